package com.lorvevex.familyphotoframe.data.model

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Path

/**
 * The editors' small models: what an edit applies to, the brush settings of the draw and cutout
 * tools, and the items the brush leaves on its canvas.
 */
class LayoutModel {

    /**
     * What a change of a cached photo applies to; the DEFAULT ones clear the blend or the filter.
     */
    enum class BlendFilterMode {
        ADJUST,
        FILTER,
        BLEND,
        BITMAP,
        DEFAULTBLEND,
        DEFAULTFILTER
    }

    /**
     * BrushView.setBrushConfig dispatches on the ordinal: 0 shape, 1 glitter, 2 brush, 4 eraser.
     */
    enum class BrushType {
        SHAPE,
        GLITER,
        BRUSH,
        ZOOM,
        ERASER
    }

    enum class ShapeType {
        SQUARE,
        CIRCLE,
        POLYGON_5,
        POLYGON_6,
        POLYGON_7,
        STAR,
        HEART,
        TRIANGE
    }

    data class ColorItem(var color: Int)

    /**
     * A glitter by its asset name.
     */
    data class LabelInfo(val name: String?, val thumb: String? = null)

    /**
     * The shape brush's source and shape.
     */
    data class CutoutSource(val source: String?, val shapeType: ShapeType? = null)

    /**
     * One brush, shared by the draw panel and the cutout screen and changed in place: strength is
     * the stroke width, opacity the colour's strength.
     */
    class BrushSettings(
        var type: BrushType,
        label: LabelInfo,
        source: CutoutSource,
        color: ColorItem,
        strokeWidth: Float,
        maskAlpha: Float
    ) {
        var glitter: LabelInfo = label
        var shapeInfo: CutoutSource? = source
        var brushColor: ColorItem = color
        var size: Float = strokeWidth
        var opacity: Float = maskAlpha

        var strength: Float
            @JvmName("strength") get() = size
            set(value) {
                size = value
            }

        fun getStrength(): Float = size

        fun setStrength(progress: Int) {
            size = progress.toFloat()
        }

        fun setBrushType(type: BrushType) {
            this.type = type
        }

        fun setColor(color: ColorItem) {
            brushColor = color
        }

        fun setColorStrength(strength: Float) {
            opacity = strength
        }
    }

    /**
     * One glitter bitmap stamped at x, y; the paint is copied since each stamp has its own alpha.
     */
    class GlitterStamp(val bitmap: Bitmap, val x: Int, val y: Int, paint: Paint) {
        val paint: Paint = Paint(paint)
    }

    /**
     * One finished shape. Path and paint are copied, since the brush reuses its live path.
     */
    class ShapeStroke(path: Path, paint: Paint, val shape: ShapeType) {
        val path: Path = Path(path)
        val paint: Paint = Paint(paint)
    }
}
