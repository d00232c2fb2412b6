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
import jp.co.cyberagent.android.gpuimage.e.a
import jp.co.cyberagent.android.gpuimage.e.b
import jp.co.cyberagent.android.gpuimage.e.d_2
import jp.co.cyberagent.android.gpuimage.e.e_2
import jp.co.cyberagent.android.gpuimage.e.f_2
import jp.co.cyberagent.android.gpuimage.e.h_2
import jp.co.cyberagent.android.gpuimage.e.i_2
import jp.co.cyberagent.android.gpuimage.e.j_2
import jp.co.cyberagent.android.gpuimage.e.k
import jp.co.cyberagent.android.gpuimage.e.o
import jp.co.cyberagent.android.gpuimage.e.p
import jp.co.cyberagent.android.gpuimage.e.q
import jp.co.cyberagent.android.gpuimage.e.r
import jp.co.cyberagent.android.gpuimage.e.t
import jp.co.cyberagent.android.gpuimage.e.u
import jp.co.cyberagent.android.gpuimage.e.x
import jp.co.cyberagent.android.gpuimage.e.y

class FilterChainBuilder(private val context: Context) : FilterProvider {
    private val colorTints = FrameAssets.colorTints

    // region == Main Create Function ==
    override fun createFilter(model: CacheImageModel): f_2 {
        // Entries are added in this order: blend first, then one base filter, then adjustments in
        // the map's iteration order.
        val filters = mutableListOf<e_2>()

        // Blend
        model.blend?.let { blend ->
            val blendFilter = createBlendFilter(o::class.java, blend)
            blendFilter?.let { filters += it }
        }

        // Filter
        val filterItem = model.filter
        if (filterItem == null) {
            filters += p(1f) // Màu gốc
        } else {
            // filterItem.pos indexes both FilterLoader.FilterLists.filters and
            // FilterFactory.thumbResIds, so the two lists must stay aligned. An entry that isn't a
            // FilterType2 throws ClassCastException.
            val filter = FilterFactory.createFilter(
                context,
                FilterLoader.FilterLists.filters[filterItem.pos] as FilterType2,
                filterItem.pos
            )
            if (filter is LocalLookupFilter) {
                filter.w(
                    BitmapFactory.decodeResource(
                        context.resources,
                        FilterFactory.thumbResIds[filterItem.pos]
                    )
                )
                // progress 0..100 maps to 0..1, e.g. 65 gives 0.65.
                filter.y(filterItem.progress / 100f)
            }
            filter?.let { filters += it }
        }

        // Adjustment
        model.adjust?.forEach { (type, value) ->
            val intensity = value.intensity ?: 0
            val tintIndex = value.tintIndex ?: 0
            // This runs for every entry, so a tintIndex outside colorTints throws even for types
            // that never use tint. A null tintIndex falls back to the first tint.
            val tintColor = AppUtils.toArgbColor(colorTints[tintIndex])
            // The second argument falls as intensity rises: 0 gives 1, 100 gives 0.
            val tint = AppUtils.tintColor(tintColor, 1 - (intensity / 100f))

            // Types without a case return from this lambda only, adding nothing for that entry.
            filters += when (type) {
                FilterType.BRIGHTEN -> a().apply { u(interpolate(intensity, -0.3f, 0.3f)) }
                FilterType.CONTRAST -> {
                    d_2()
                    if (intensity > 50)
                        d_2(intensity / 50f)
                    else
                        d_2(1f - (40 - intensity) / 50f)
                }
                FilterType.WARM -> y().apply { u(warmCurve(intensity)) }
                FilterType.SATURATION -> r().apply { u(interpolate(intensity, 0f, 2f)) }
                FilterType.FADE -> i_2().apply {
                    u(interpolate(intensity, 0f, -0.3f))
                    v(interpolate(intensity, 0f, -0.3f))
                }
                FilterType.HIGHLIGHT -> j_2().apply { u(interpolate(intensity, 1f, 0f)) }
                FilterType.SHADOW -> j_2().apply { v(interpolate(intensity, 0f, 1f)) }
                FilterType.TINTHL -> q().apply {
                    tint?.let {
                        w(it[0] / 255f)
                        v(it[1] / 255f)
                        u(it[2] / 255f)
                    }
                }
                FilterType.TINTSD -> b().apply {
                    x(tint)
                    // Integer division slows the later channels: intensity 75 gives 0.75, 0.37 and
                    // 0.25.
                    v(
                        floatArrayOf(
                            interpolate(intensity, 0f, 1f),
                            interpolate(intensity / 2, 0f, 1f),
                            interpolate(intensity / 3, 0f, 1f)
                        )
                    )
                }
                FilterType.HUE -> k().apply { u(interpolate(intensity, 0f, 360f)) }
                FilterType.VIGNETTE -> x(
                    PointF().apply { x = 0.5f; y = 0.5f },
                    floatArrayOf(0f, 0f, 0f),
                    0.3f,
                    1f
                ).apply { x(interpolate(intensity, 1f, 0f)) }
                FilterType.SHARPEN -> t().apply { u(interpolate(intensity, 0f, 4f)) }
                FilterType.GRAIN -> h_2().apply { C(interpolate(intensity, 0f, 1f)) }
                else -> return@forEach
            }
        }

        return f_2(filters)
    }
    // endregion

    // region == Helper Functions ==
    fun createBlendFilter(
        type: Class<out u>,
        blendItem: BlendItem
    ): e_2? {
        // Any exception from instantiation, decoding or drawing is printed and yields null, and
        // createFilter then adds no blend.
        return try {
            // type needs a public no-argument constructor.
            val filter = type.newInstance()
            // blendName "0" draws the image at alpha 0, fully transparent. Otherwise alpha is
            // progress * 1.5, e.g. 100 gives 150, and progress up to 170 stays within 0..255.
            if (blendItem.blendName.equals("0")) {
                // Blend ảnh
                val originalBitmap = BitmapFactory.decodeResource(context.resources, blendItem.blendRes ?: 0 ) // Giữ bitmap gốc không giảm alpha
                val modifiedBitmap = applyAlpha(originalBitmap, 0) // Áp dụng alpha
                modifiedBitmap?.let { filter?.w(it) }

            }
            else {
                // Blend ảnh
                val originalBitmap = BitmapFactory.decodeResource(context.resources, blendItem.blendRes ?: 0 ) // Giữ bitmap gốc không giảm alpha
                val modifiedBitmap = applyAlpha(originalBitmap, (blendItem.progress*1.5).toInt()) // Áp dụng alpha
                modifiedBitmap?.let { filter?.w(it) }
            }
            filter
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Draws onto a new ARGB_8888 bitmap of the same size, leaving the source bitmap unmodified.
     * alpha runs 0..255, and 0 yields a fully transparent result.
     */
    private fun applyAlpha(bitmap: Bitmap, alpha: Int): Bitmap {
        val resultBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)
        canvas.drawARGB(0, 0, 0, 0) // Xóa nền
        val paint = android.graphics.Paint().apply { this.alpha = alpha }
        canvas.drawBitmap(bitmap, 0f, 0f, paint) // Vẽ bitmap với alpha
        return resultBitmap
    }

    /**
     * Linear map of 0..100 onto min..max with no clamping, e.g. interpolate(25, -0.3f, 0.3f) =
     * -0.15f. Values past 100 extrapolate.
     */
    private fun interpolate(value: Int, min: Float, max: Float): Float {
        return (max - min) * value / 100f + min
    }

    /**
     * Rises from 4000 to 5000 for strength below 50, then follows 40000 * t³, which also gives
     * 5000 at 50, so there is no jump. 100 gives 40000.
     */
    private fun warmCurve(strength: Int): Float {
        val t = strength / 100f
        return if (t < 0.5f) 4000 + t * 2000 else 40000 * t * t * t
    }
    // endregion
}
