/*
 * Turns a CacheImageModel into one GPUImageFilterGroup whose filters apply in list order. The list
 * holds an optional blend overlay first, then either a preset filter or a pass-through opacity
 * filter, then one filter for each adjustment entry in the map's iteration order. Adjustment
 * intensities are 0–100 ints that interpolate maps linearly into each GPUImage filter's own range,
 * and tint colors come from a palette built once per builder. The blend helper draws a copy of a
 * resource bitmap at a reduced alpha and uses it as the second input of a two-input filter.
 */
package com.lorvevex.familyphotoframe.ui.customview.template.render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PointF
import com.lorvevex.familyphotoframe.data.model.`object`.model.CacheImageModel
import com.lorvevex.familyphotoframe.data.model.`object`.model.FilterType
import com.lorvevex.familyphotoframe.utils.AppUtils
import com.lorvevex.familyphotoframe.utils.assets.FrameAssets
import com.library.photo.frame.filter.BlendItem
import com.library.photo.frame.filter.FilterFactory
import com.library.photo.frame.filter.FilterLoader
import com.library.photo.frame.filter.FilterType2
import com.library.photo.frame.filter.LocalLookupFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter

class FilterChainBuilder(private val context: Context) : FilterProvider {
    /**
     * This palette is built once per instance; tintIndex indexes it, and an index out of range
     * throws, which createFilter does not catch.
     */
    private val colorTints = FrameAssets.createColorPalette()

    // region == Main Create Function ==
    override fun createFilter(model: CacheImageModel): GPUImageFilterGroup {
        // The order in which filters are added is the order the group applies them.
        val filters = mutableListOf<GPUImageFilter>()

        // Blend
        model.blend?.let { blend ->
            val blendFilter = createBlendFilter(GPUImageNormalBlendFilter::class.java, blend)
            // The blend is skipped when createBlendFilter returns null, for example if decoding or
            // instantiation failed.
            blendFilter?.let { filters += it }
        }

        // Filter
        val filterItem = model.filter
        if (filterItem == null) {
            // An opacity of 1 leaves the image unchanged, and it keeps the group from being empty
            // when no adjustments exist.
            filters += GPUImageOpacityFilter(1f) // Màu gốc
        } else {
            // filterItem.pos must be a valid index in both FilterLoader.FilterLists.filters and
            // FilterFactory.thumbResIds, and the cast requires that list entry to be a
            // FilterType2.
            val filter = FilterFactory.createFilter(
                context,
                FilterLoader.FilterLists.filters[filterItem.pos] as FilterType2,
                filterItem.pos
            )
            if (filter is LocalLookupFilter) {
                filter.setBitmap(
                    BitmapFactory.decodeResource(
                        context.resources,
                        FilterFactory.thumbResIds[filterItem.pos]
                    )
                )
                // Progress is scaled to 0..1, so a progress of 75 gives an intensity of 0.75.
                filter.setIntensity(filterItem.progress / 100f)
            }
            filter?.let { filters += it }
        }

        // Adjustment
        model.adjust?.forEach { (type, value) ->
            val intensity = value.intensity ?: 0
            val tintIndex = value.tintIndex ?: 0
            val tintColor = AppUtils.toArgbColor(colorTints[tintIndex])
            // The tint factor falls as intensity rises: intensity 0 gives 1 and intensity 100
            // gives 0.
            val tint = AppUtils.tintColor(tintColor, 1 - (intensity / 100f))

            // Unhandled types hit return@forEach, which skips only that entry, much like a
            // continue.
            filters += when (type) {
                // Intensity 0 gives -0.3, 50 gives 0 and 100 gives 0.3.
                FilterType.BRIGHTEN -> GPUImageBrightnessFilter().apply { setBrightness(interpolate(intensity, -0.3f, 0.3f)) }
                FilterType.CONTRAST -> {
                    GPUImageContrastFilter()
                    // Both branches work out to intensity/50: for example 80 gives 1.6, 20 gives 1
                    // - 30/50 = 0.4, and 50 gives 1, which leaves the contrast unchanged.
                    if (intensity > 50)
                        GPUImageContrastFilter(intensity / 50f)
                    else
                        GPUImageContrastFilter(1f - (50 - intensity) / 50f)
                }
                // The temperature comes from warmCurve, which rises steeply above half strength.
                FilterType.WARM -> GPUImageWhiteBalanceFilter().apply { setTemperature(warmCurve(intensity)) }
                FilterType.SATURATION -> GPUImageSaturationFilter().apply { setSaturation(interpolate(intensity, 0f, 2f)) }
                // Distance and slope both move from 0 toward -0.3 as intensity rises.
                FilterType.FADE -> GPUImageHazeFilter().apply {
                    setDistance(interpolate(intensity, 0f, -0.3f))
                    setSlope(interpolate(intensity, 0f, -0.3f))
                }
                // Highlights fall from 1 to 0 as intensity rises, while the shadow branch below
                // rises from 0 to 1.
                FilterType.HIGHLIGHT -> GPUImageHighlightShadowFilter().apply { setHighlights(interpolate(intensity, 1f, 0f)) }
                FilterType.SHADOW -> GPUImageHighlightShadowFilter().apply { setShadows(interpolate(intensity, 0f, 1f)) }
                FilterType.TINTHL -> GPUImageRGBFilter().apply {
                    // When tint is null, the RGB filter keeps its default channel values;
                    // otherwise the first three tint components are divided by 255.
                    tint?.let {
                        setRed(it[0] / 255f)
                        setGreen(it[1] / 255f)
                        setBlue(it[2] / 255f)
                    }
                }
                FilterType.TINTSD -> GPUImageColorBalanceFilter().apply {
                    setShowdows(tint)
                    // intensity/2 and intensity/3 use integer division, so intensity 90 gives
                    // midtones of 0.9, 0.45 and 0.3.
                    setMidtones(
                        floatArrayOf(
                            interpolate(intensity, 0f, 1f),
                            interpolate(intensity / 2, 0f, 1f),
                            interpolate(intensity / 3, 0f, 1f)
                        )
                    )
                }
                // This maps intensity to a hue rotation from 0 to 360.
                FilterType.HUE -> GPUImageHueFilter().apply { setHue(interpolate(intensity, 0f, 360f)) }
                // The vignette is centred, black, with start 0.3 and end 1, and the start is then
                // replaced by a value that falls from 1 to 0 as intensity rises.
                FilterType.VIGNETTE -> GPUImageVignetteFilter(
                    PointF().apply { x = 0.5f; y = 0.5f },
                    floatArrayOf(0f, 0f, 0f),
                    0.3f,
                    1f
                ).apply { setVignetteStart(interpolate(intensity, 1f, 0f)) }
                // Sharpness goes from 0 at intensity 0 to 4 at intensity 100.
                FilterType.SHARPEN -> GPUImageSharpenFilter().apply { setSharpness(interpolate(intensity, 0f, 4f)) }
                // GRAIN is rendered as a Gaussian blur whose size goes from 0 to 1.
                FilterType.GRAIN -> GPUImageGaussianBlurFilter().apply { setBlurSize(interpolate(intensity, 0f, 1f)) }
                else -> return@forEach
            }
        }

        return GPUImageFilterGroup(filters)
    }
    // endregion

    // region == Helper Functions ==
    fun createBlendFilter(
        type: Class<out GPUImageTwoInputFilter>,
        blendItem: BlendItem
    ): GPUImageFilter? {
        return try {
            // newInstance needs a public no-argument constructor; any failure here or below is
            // caught, and the method returns null.
            val filter = type.newInstance()
            // When blendName is "0", the overlay is drawn at alpha 0, so the blend input is fully
            // transparent.
            if (blendItem.blendName.equals("0")) {
                // Blend ảnh
                val originalBitmap = BitmapFactory.decodeResource(context.resources, blendItem.blendRes ?: 0 ) // Giữ bitmap gốc không giảm alpha
                val modifiedBitmap = applyAlpha(originalBitmap, 0) // Áp dụng alpha
                modifiedBitmap?.let { filter?.setBitmap(it) }

            }
            else {
                // Blend ảnh
                val originalBitmap = BitmapFactory.decodeResource(context.resources, blendItem.blendRes ?: 0 ) // Giữ bitmap gốc không giảm alpha
                // Alpha is progress × 1.5 truncated to an int, so a progress of 40 gives 60 and
                // 100 gives 150.
                val modifiedBitmap = applyAlpha(originalBitmap, (blendItem.progress*1.5).toInt()) // Áp dụng alpha
                modifiedBitmap?.let { filter?.setBitmap(it) }
            }
            filter
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun applyAlpha(bitmap: Bitmap, alpha: Int): Bitmap {
        // A new ARGB_8888 bitmap of the same size is returned, and the source bitmap is left
        // unchanged.
        val resultBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)
        canvas.drawARGB(0, 0, 0, 0) // Xóa nền
        // The Paint alpha, from 0 to 255, scales the source pixels' alpha as they are drawn.
        val paint = android.graphics.Paint().apply { this.alpha = alpha }
        canvas.drawBitmap(bitmap, 0f, 0f, paint) // Vẽ bitmap với alpha
        return resultBitmap
    }

    private fun interpolate(value: Int, min: Float, max: Float): Float {
        // This is a linear map from 0–100 onto min..max, so interpolate(25, 0f, 2f) = 0.5; for
        // example, with min greater than max the result falls as the value rises.
        return (max - min) * value / 100f + min
    }

    private fun warmCurve(strength: Int): Float {
        val t = strength / 100f
        // Below half strength, t gives 4000 + 2000t (t = 0.25 gives 4500); from t = 0.5 upward it
        // gives 40000t³, which is 5000 at 0.5 and 40000 at 1, so the two pieces meet at 5000.
        return if (t < 0.5f) 4000 + t * 2000 else 40000 * t * t * t
    }
    // endregion
}
