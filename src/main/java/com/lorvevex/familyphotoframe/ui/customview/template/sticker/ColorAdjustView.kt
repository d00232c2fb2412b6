/*
 * A sticker view that keeps fifteen bounded integer adjustment values as delegated properties of
 * an AdjustableRenderer. The values can be reset to their declared starting values, exported as an
 * ordered list and restored from one. The sticker's bitmap can be placed with a stored scale,
 * rotation and translation. The list built by getAllPropertyValue and the one read by setValueCopy
 * share one index order, so a change to either must be made in both.
 */
package com.lorvevex.familyphotoframe.ui.customview.template.sticker

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet

import androidx.annotation.ColorInt

import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.data.model.`object`.model.MatrixModel
import com.lorvevex.familyphotoframe.ui.customview.StickerView
import com.lorvevex.familyphotoframe.ui.customview.template.property.AdjustableRenderer
import com.lorvevex.familyphotoframe.ui.customview.template.property.BoundedValue

//调整颜色的模板view
class ColorAdjustView : StickerView, AdjustableRenderer {

    /**
     * Starts as a no-op until a caller assigns a callback.
     */
    override var renderCallback: () -> Unit = {}

    private val brightenState = BoundedValue(50, 0, 100, R.string.title_adjust_brighten)
    private val contrastState = BoundedValue(50, 0, 100, R.string.title_adjust_contrast)
    private val warmthState = BoundedValue(50, 0, 100, R.string.title_adjust_warm)
    private val saturationState = BoundedValue(50, 0, 100, R.string.title_adjust_saturation)
    private val fadeState = BoundedValue(0, 0, 100, R.string.title_adjust_fade)
    private val highlightsState = BoundedValue(50, 0, 100, R.string.title_adjust_highlight)
    private val shadowsState = BoundedValue(50, 0, 100, R.string.title_adjust_shadow)
    /**
     * The bounds cover every Int, so a packed ARGB colour such as 0xFF336699, which is negative as
     * an Int, still fits. No title resource is passed for either colour state.
     */
    private val tintShadowsColorState = BoundedValue(0, Int.MIN_VALUE, Int.MAX_VALUE)
    private val tintHighlightsColorState = BoundedValue(0, Int.MIN_VALUE, Int.MAX_VALUE)
    private val tintShadowColorValueState = BoundedValue(50, 0, 100, R.string.title_adjust_tint)
    private val tintHighlightColorValueState = BoundedValue(50, 0, 100, R.string.title_adjust_tint)
    private val hueState = BoundedValue(0, 0, 100, R.string.title_adjust_hue)
    private val vignetteState = BoundedValue(0, 0, 100, R.string.title_adjust_vignette)
    private val sharpenState = BoundedValue(0, 0, 100, R.string.title_adjust_sharpen)
    private val grainState = BoundedValue(0, 0, 100, R.string.title_adjust_grain)

    override var brightenValue by brightenState
    override var contrastValue by contrastState
    override var warmthValue by warmthState
    override var saturationValue by saturationState
    override var fadeValue by fadeState
    override var highlightsValue by highlightsState
    override var shadowsValue by shadowsState
    override var hueValue by hueState
    override var vignetteValue by vignetteState
    override var sharpenValue by sharpenState
    override var grainValue by grainState
    @get:ColorInt
    var tintShadowsColor by tintShadowsColorState
    @get:ColorInt
    var tintHighlightsColor by tintHighlightsColorState
    override var tintShadowColorValue by tintShadowColorValueState
    override var tintHighlightColorValue by tintHighlightColorValueState

    /**
     * Index 5 of the nine Matrix values is the Y translation, so this returns the sticker's
     * current vertical offset.
     */
    fun getDyValue(): Float {
        val mEnd = FloatArray(9)
        matrix.getValues(mEnd)
        return mEnd[5]
    }

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    /**
     * Sets every value back to the same value its state is declared with above, so after this call
     * each property matches a freshly built view.
     */
    override fun applyAdjustments() {
        brightenValue = 50
        contrastValue = 50
        warmthValue = 50
        saturationValue = 50
        fadeValue = 0
        highlightsValue = 50
        shadowsValue = 50
        tintShadowsColor = 0
        tintHighlightsColor = 0
        tintShadowColorValue = 50
        tintHighlightColorValue = 50
        hueValue = 0
        vignetteValue = 0
        sharpenValue = 0
        grainValue = 0
    }

    /**
     * The order differs from getAllPropertyValue: here the highlights colour state comes before
     * the shadows one, and likewise for the tint value states. Callers must not index one array by
     * the other.
     */
    override fun getAllPropertyDelegates(): Array<BoundedValue<Int>> {
        return arrayOf(
            brightenState, contrastState, warmthState, saturationState,
            fadeState, highlightsState, shadowsState, hueState, vignetteState,
            sharpenState, grainState, tintHighlightsColorState, tintShadowsColorState,
            tintHighlightColorValueState, tintShadowColorValueState
        )
    }

    /**
     * Index order is the layout setValueCopy reads, with the shadows colour at 11 and the
     * highlights colour at 12.
     */
    fun getAllPropertyValue(): MutableList<Any> {
        return mutableListOf(
            brightenValue, contrastValue, warmthValue,
            saturationValue, fadeValue, highlightsValue, shadowsValue, hueValue,
            vignetteValue, sharpenValue, grainValue, tintShadowsColor,
            tintHighlightsColor, tintShadowColorValue, tintHighlightColorValue
        )
    }

    /**
     * Expects at least fifteen entries in getAllPropertyValue order. A shorter list throws
     * IndexOutOfBoundsException, and a null or non-Int entry makes its cast throw, so passing the
     * result of getAllPropertyValue round-trips every value.
     */
    fun setValueCopy(values: List<Any?>) {
        brightenValue = values[0] as Int
        contrastValue = values[1] as Int
        warmthValue = values[2] as Int
        saturationValue = values[3] as Int
        fadeValue = values[4] as Int
        highlightsValue = values[5] as Int
        shadowsValue = values[6] as Int
        hueValue = values[7] as Int
        vignetteValue = values[8] as Int
        sharpenValue = values[9] as Int
        grainValue = values[10] as Int
        tintShadowsColor = values[11] as Int
        tintHighlightsColor = values[12] as Int
        tintShadowColorValue = values[13] as Int
        tintHighlightColorValue = values[14] as Int
    }

    /**
     * Frees the sticker's bitmap once the editor lets go of its stickers.
     */
    fun release() {
        // The check lets release be called more than once without recycling the bitmap again.
        if (!bitmap.isRecycled) bitmap.recycle()
    }

    fun setBitmap2(bitmap: Bitmap, matrixModel: MatrixModel) {
        // Resetting first keeps the previous bitmap's transform from stacking onto the new one.
        this.matrix.reset() //先重置
        this.bitmap = bitmap
        calcDiagonal()
        initBitmaps()
        baseSize = this.bitmap.width.toFloat()
        // A zero scaleSize falls back to 6, and any other value is kept.
        if (scaleSize == 0) {
            scaleSize = 6
        }
        // Starting from identity, the two preConcat calls and one postConcat call give T·S·R. Each
        // point is therefore rotated first, then scaled, then translated.
        matrix?.preConcat(matrixModel.matrixScale)
        matrix?.preConcat(matrixModel.matrixRotate)
        matrix?.postConcat(matrixModel.matrixTranslate)
        invalidate()
    }
}
