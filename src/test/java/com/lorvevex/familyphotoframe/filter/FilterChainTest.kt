/*
 * Builds filter chains from a CacheImageModel with FilterChainBuilder, checks their order and
 * values, and then passes one chain through FilterProcessor. The model's blend, filter item and
 * adjustment map become a blend filter, a lookup filter, then brightness and contrast filters.
 * Values are read back from the filters' private fields by reflection. Rendering runs under
 * ShadowGPUImage, which returns an unfiltered copy and records the filter it was given, so only
 * the hand-off and the output size are checked.
 */
package com.lorvevex.familyphotoframe.filter

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import app.resources.DrawableResources
import com.library.photo.frame.filter.BlendItem
import com.library.photo.frame.filter.FilterItem
import com.library.photo.frame.filter.FilterLoader
import com.library.photo.frame.filter.FilterProcessor
import com.library.photo.frame.filter.FilterType
import com.library.photo.frame.filter.FilterType2
import com.library.photo.frame.filter.LocalLookupFilter
import com.lorvevex.familyphotoframe.data.model.AdjustValue
import com.lorvevex.familyphotoframe.data.model.`object`.model.CacheImageModel
import com.lorvevex.familyphotoframe.data.model.`object`.model.FilterType as AdjustType
import com.lorvevex.familyphotoframe.shadows.ShadowGPUImage
import com.lorvevex.familyphotoframe.ui.customview.template.render.FilterChainBuilder
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FilterChainTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    // A lookup filter at 65 %, a blend at progress 100, brightness 75 and contrast 80.
    private val model = CacheImageModel(
        null, null,
        FilterItem("1920", "ic_filter_1920", 1, 65, FilterType2.LOOKUP_TABLE),
        BlendItem("light", DrawableResources.inshot_2, 100, FilterType.BLEND),
        null,
        linkedMapOf(AdjustType.BRIGHTEN to AdjustValue(75, null), AdjustType.CONTRAST to AdjustValue(80, null))
    )

    /**
     * Runs before every test, so both entries are added ahead of each createFilter call. The
     * FilterLists instance itself is not kept.
     */
    @Before
    fun loadFilterList() {
        // As FilterLoader.loadFilters lists them: "normal" first, then one lookup table per LUT.
        FilterLoader.FilterLists().apply {
            addFilter("normal", FilterType2.NORMAL)
            addFilter("IS_1920", FilterType2.LOOKUP_TABLE)
        }
    }

    /**
     * A field name that does not exist on the filter makes the reflective read throw, rather than
     * fail an assertion.
     */
    private fun floatOf(filter: GPUImageFilter, field: String): Float = ReflectionHelpers.getField(filter, field)

    @Test
    fun chainHoldsBlendThenFilterThenAdjustmentsWithTheirValues() {
        val filters = FilterChainBuilder(context).createFilter(model).filters

        // The order is checked, not just the contents. Brightness comes before contrast, matching
        // the order of the model's linkedMapOf.
        assertEquals(
            listOf(GPUImageNormalBlendFilter::class, LocalLookupFilter::class, GPUImageBrightnessFilter::class, GPUImageContrastFilter::class),
            filters.map { it::class }
        )
        // The blend image is drawn at alpha progress * 1.5.
        val blend = (filters[0] as GPUImageTwoInputFilter).bitmap
        // Progress 100 times 1.5 gives 150, which is read from the alpha of the blend bitmap's
        // centre pixel.
        assertEquals(150, Color.alpha(blend.getPixel(blend.width / 2, blend.height / 2)))
        assertNotNull((filters[1] as LocalLookupFilter).bitmap)
        // The filter item's 65 comes out as intensity 0.65.
        assertEquals(0.65f, floatOf(filters[1], "intensity"), 1e-6f)
        // Brightness 75 comes out as 0.15.
        assertEquals(0.15f, floatOf(filters[2], "brightness"), 1e-6f)
        // Contrast 80 gives 1.6. Together with 50 giving 1.0 in the next test, this pins the
        // contrast mapping at two points.
        assertEquals(1.6f, floatOf(filters[3], "contrast"), 1e-6f)
    }

    @Test
    fun contrastAtItsDefaultOf50LeavesThePhotoAsItIs() {
        val atDefault = CacheImageModel(null, null, null, null, null, linkedMapOf(AdjustType.CONTRAST to AdjustValue(50, null)))
        val filters = FilterChainBuilder(context).createFilter(atDefault).filters

        // The model holds only a contrast entry, so the contrast filter is taken as the last one
        // in the chain.
        assertEquals(1f, floatOf(filters.last(), "contrast"), 1e-6f)
    }

    @Test
    fun renderingHandsTheChainToGpuImage() {
        val chain = FilterChainBuilder(context).createFilter(model)
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }

        val processor = FilterProcessor(context)
        // Here prepare() runs before setFilter, while PhotoFilterTest calls setFilter without it.
        processor.prepare()
        processor.setFilter(chain)
        val result = processor.process(photo)

        // assertSame checks that the chain object itself, not an equal one, reached GPUImage's
        // filter field.
        assertSame(chain, ShadowGPUImage.lastFilter)
        // The shadow returns a copy of the input, so the output keeps its 40 × 30 size.
        assertEquals(40 to 30, result.width to result.height)
    }
}
