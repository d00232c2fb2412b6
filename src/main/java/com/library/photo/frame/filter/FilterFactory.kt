/*
 * Builds GPUImage filters and the list of filter entries shown to the user. getFilterItems pairs
 * each lookup thumbnail with a name and icon by position. createFilter turns a FilterType2 and
 * that position into a filter, loading the lookup bitmap from thumbResIds. FilterAdjuster maps a
 * 0..100 slider value onto the matching filter's parameter. Position 0 is the plain entry, and
 * positions 1 and up use thumbResIds at position minus one.
 */
package com.library.photo.frame.filter

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Log
import app.resources.DrawableResources
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter

object FilterFactory {
    /**
     * 21 lookup bitmaps; entry k serves filter position k + 1 in createFilter.
     */
    val thumbResIds: ArrayList<Int> = arrayListOf(
        DrawableResources.inshot_1,
        DrawableResources.inshot_2,
        DrawableResources.inshot_3,
        DrawableResources.inshot_4,
        DrawableResources.inshot_5,
        DrawableResources.inshot_6,
        DrawableResources.inshot_7,
        DrawableResources.inshot_8,
        DrawableResources.inshot_9,
        DrawableResources.inshot_10,
        DrawableResources.inshot_11,
        DrawableResources.inshot_12,
        DrawableResources.inshot_13,
        DrawableResources.inshot_14,
        DrawableResources.inshot_15,
        DrawableResources.inshot_16,
        DrawableResources.inshot_17,
        DrawableResources.inshot_18,
        DrawableResources.inshot_19,
        DrawableResources.inshot_20,
        DrawableResources.inshot_21
    )

    private val thumbResPaths: ArrayList<String> =
        arrayListOf(
            "Original",
            "R.drawable.inshot_1",
            "R.drawable.inshot_2",
            "R.drawable.inshot_3",
            "R.drawable.inshot_4",
            "R.drawable.inshot_5",
            "R.drawable.inshot_6",
            "R.drawable.inshot_7",
            "R.drawable.inshot_8",
            "R.drawable.inshot_9",
            "R.drawable.inshot_10",
            "R.drawable.inshot_11",
            "R.drawable.inshot_12",
            "R.drawable.inshot_13",
            "R.drawable.inshot_14",
            "R.drawable.inshot_15",
            "R.drawable.inshot_16",
            "R.drawable.inshot_17",
            "R.drawable.inshot_18",
            "R.drawable.inshot_19",
            "R.drawable.inshot_20",
            "R.drawable.inshot_21"
        )

    /**
     * Indexed by filter position; position 0 is the unfiltered entry.
     */
    private val filterNames: ArrayList<String> =
        arrayListOf(
            "Original",
            "1920",
            "Ancient",
            "Bleached",
            "Bleached Blue",
            "Blues",
            "Blue Shadows",
            "Breeze",
            "Celsius",
            "Chest",
            "Classic",
            "Gysmo",
            "Cool",
            "Creamy",
            "Eighties",
            "Elder",
            "Evening",
            "Fall",
            "Fixie",
            "Lenin",
            "Lomo",
            "Mellow"
        )

    /**
     * Resource names, not ids, stored in FilterItem.filterRes by position.
     */
    private val filterIconNames: ArrayList<String> =
        arrayListOf(
            "ic_filter_original",
            "ic_filter_1920",
            "ic_filter_ancient",
            "ic_filter_bleached",
            "ic_filter_bleached_blue",
            "ic_filter_blues",
            "ic_filter_blue_shadows",
            "ic_filter_breeze",
            "ic_filter_celsius",
            "ic_filter_chest",
            "ic_filter_classic",
            "ic_filter_gysmo",
            "ic_filter_cool",
            "ic_filter_creamy",
            "ic_filter_eighties",
            "ic_filter_elder",
            "ic_filter_evening",
            "ic_filter_fall",
            "ic_filter_fixie",
            "ic_filter_lenin",
            "ic_filter_lomo"
        )

    private val filterNamesPhotoMix: ArrayList<String> =
        arrayListOf(
            "None",
            "Contrast",
            "Luminance",
            "Hue",
            "Gamma",
            "Sepia"
        )

    /**
     * For LOOKUP_TABLE, index must be 1..21: index 0 reads thumbResIds[-1] and throws, and other
     * types ignore index. Any type without a branch throws IllegalStateException.
     */
    fun createFilter(context: Context, type: FilterType2, index: Int): GPUImageFilter {
        Log.d("DEVLOG", "createFilterForType: $type index: $index")
        return when (type) {
            // Opacity 1.0 leaves the image unchanged.
            FilterType2.NORMAL -> GPUImageOpacityFilter(1.0f)
            FilterType2.LOOKUP_TABLE -> {
                val realFilter = LocalLookupFilter()
                val thumbResId = thumbResIds[index - 1]
                // Decodes a fresh bitmap from the context's resources on every call and hands it
                // to the filter.
                val bmp = BitmapFactory.decodeResource(context.resources, thumbResId)
                realFilter.setBitmap(bmp)
                // Returns from createFilter directly rather than yielding the when value.
                return realFilter
            }
            FilterType2.CONTRAST -> GPUImageContrastFilter()
            FilterType2.GAMMA -> GPUImageGammaFilter()
            FilterType2.HUE -> GPUImageHueFilter()
            FilterType2.LUMINANCE -> GPUImageLuminanceFilter()
            // These filters start with the library's default parameters until a FilterAdjuster
            // changes them.
            FilterType2.SEPIA -> GPUImageSepiaToneFilter()
            else -> throw IllegalStateException("No filter of that type!")
        }
    }

    /**
     * Picks the adjuster by the filter's runtime class; any filter with no matching branch gets
     * null, and adjust then does nothing.
     */
    class FilterAdjuster(filter: GPUImageFilter) {
        private val adjuster: AdjusterBase<out GPUImageFilter>? = when (filter) {
            is LocalLookupFilter -> FilterAdjuster.LookupAdjuster(filter)
            is GPUImageSepiaToneFilter -> FilterAdjuster.SepiaAdjuster(filter)
            is GPUImageContrastFilter -> FilterAdjuster.ContrastAdjuster(filter)
            is GPUImageHueFilter -> FilterAdjuster.HueAdjuster(filter)
            is GPUImageLuminanceThresholdFilter -> FilterAdjuster.RangeAdjuster(filter)
            is GPUImageGammaFilter -> FilterAdjuster.GammaAdjuster(filter)
            else -> null
        }

        /**
         * percentage is meant to be 0..100, but range does not clamp, so values outside it
         * extrapolate past the end points.
         */
        fun adjust(percentage: Int) {
            adjuster?.adjust(percentage)
        }

        /**
         * T ties each subclass to one filter class, so adjust can call that class's setter without
         * a cast.
         */
        private abstract class AdjusterBase<T : GPUImageFilter>(protected val filter: T) {
            abstract fun adjust(percentage: Int)

            // maps a 0..100 percentage linearly onto start..end
            protected fun range(percentage: Int, start: Float, end: Float): Float {
                // Example: percentage 50, start 0.2, end 2.0 gives 1.8 × 50 / 100 + 0.2 = 1.1.
                return (end - start) * percentage / 100.0f + start
            }
        }

        private class LookupAdjuster(filter: LocalLookupFilter) :
            AdjusterBase<LocalLookupFilter>(filter) {
            override fun adjust(percentage: Int) {
                // 50 sets intensity 0.5.
                filter.setIntensity(range(percentage, 0.0f, 1.0f))
            }
        }

        private class SepiaAdjuster(filter: GPUImageSepiaToneFilter) : AdjusterBase<GPUImageSepiaToneFilter>(filter) {
            override fun adjust(percentage: Int) {
                // 100 gives 2.0, and 25 gives 0.5.
                filter.setIntensity(range(percentage, 0.0f, 2.0f))
            }
        }

        private class ContrastAdjuster(filter: GPUImageContrastFilter) : AdjusterBase<GPUImageContrastFilter>(filter) {
            override fun adjust(percentage: Int) {
                // 0 gives 0.2, so the slider never sets contrast to zero.
                filter.setContrast(range(percentage, 0.2f, 2.0f))
            }
        }

        private class HueAdjuster(filter: GPUImageHueFilter) : AdjusterBase<GPUImageHueFilter>(filter) {
            override fun adjust(percentage: Int) {
                // 25 gives 75.0, and 100 gives 300.0.
                filter.setHue(range(percentage, 0.0f, 300.0f))
            }
        }

        private class RangeAdjuster(filter: GPUImageLuminanceThresholdFilter) : AdjusterBase<GPUImageLuminanceThresholdFilter>(filter) {
            override fun adjust(percentage: Int) {
                // 50 gives 0.5, the midpoint of 0.2..0.8.
                filter.setThreshold(range(percentage, 0.2f, 0.8f))
            }
        }

        private class GammaAdjuster(filter: GPUImageGammaFilter) : AdjusterBase<GPUImageGammaFilter>(filter) {
            override fun adjust(percentage: Int) {
                // 100 gives 3.0, and 0 gives 0.2.
                filter.setGamma(range(percentage, 0.2f, 3.0f))
            }
        }

    }

    /**
     * Makes one FilterItem per thumbResIds entry, 21 in all, with positions 0..20 and progress
     * 100. Position 0 becomes NORMAL and the rest LOOKUP_TABLE, and a LOOKUP_TABLE position i
     * resolves in createFilter to thumbResIds[i - 1].
     */
    fun getFilterItems(): ArrayList<FilterItem> {
        val filters = ArrayList<FilterItem>()
        for (id in thumbResIds) {
            // The list size before adding is the current position, starting at 0.
            val i = filters.size
            val filterName = filterNames[i] //filterName
            val filterIconName = filterIconNames[i]
            filters.add(
                FilterItem(
                    filterName,
                    filterIconName,
                    i,
                    100,
                    if (i == 0) FilterType2.NORMAL else FilterType2.LOOKUP_TABLE
                )
            )
        }

        return filters
    }

}
