/*
 * Makes single filters with FilterFactory, sets their strength with FilterAdjuster and renders one
 * of them through FilterProcessor under ShadowGPUImage. Strength values are read back from private
 * fields by reflection.
 */
package com.lorvevex.familyphotoframe.filter

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.library.photo.frame.filter.FilterFactory
import com.library.photo.frame.filter.FilterProcessor
import com.library.photo.frame.filter.FilterType2
import com.library.photo.frame.filter.LocalLookupFilter
import com.lorvevex.familyphotoframe.shadows.ShadowGPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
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
class PhotoFilterTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun floatOf(filter: GPUImageFilter, field: String): Float = ReflectionHelpers.getField(filter, field)

    @Test
    fun photoFilterTakesItsStrengthAndRendersThroughGpuImage() {
        val lookup = FilterFactory.createFilter(context, FilterType2.LOOKUP_TABLE, 3) as LocalLookupFilter
        // Strength 65 comes out as intensity 0.65.
        FilterFactory.FilterAdjuster(lookup).adjust(65)
        // After creation and adjusting, the lookup filter must hold a bitmap.
        assertNotNull(lookup.bitmap)
        assertEquals(0.65f, floatOf(lookup, "intensity"), 1e-6f)

        // As BitmapCache.applyFilterItem renders a photo-mix filter: gamma at 50 % is 1.6.
        val gamma = FilterFactory.createFilter(context, FilterType2.GAMMA, 4) as GPUImageGammaFilter
        FilterFactory.FilterAdjuster(gamma).adjust(50)
        assertEquals(1.6f, floatOf(gamma, "gamma"), 1e-6f)
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // Unlike FilterChainTest, no prepare() call comes before setFilter here, and the gamma
        // filter still reaches GPUImage.
        val processor = FilterProcessor(context)
        processor.setFilter(gamma)
        val result = processor.process(photo)

        // The recorded filter must be this gamma object, and the output keeps the photo's 40 × 30
        // because the shadow hands back a copy.
        assertSame(gamma, ShadowGPUImage.lastFilter)
        assertEquals(40 to 30, result.width to result.height)
    }
}
