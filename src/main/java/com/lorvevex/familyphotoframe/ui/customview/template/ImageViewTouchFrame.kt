/*
 * Extends the zoomable image view with fifteen integer image adjustments. Each adjustment lives in
 * its own BoundedValue through Kotlin property delegation, so every read or write of a property
 * goes through that delegate. getAllPropertyDelegates hands out the delegates themselves.
 * getAllPropertyValue and setValueCopy turn the current values into a positional list and back, so
 * the settings of one frame can be copied onto another. applyAdjustments writes every value back
 * to its starting number.
 */
package com.lorvevex.familyphotoframe.ui.customview.template

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ui.customview.template.property.AdjustableRenderer
import com.lorvevex.familyphotoframe.ui.customview.template.property.BoundedValue
import com.library.photo.frame.customview.imagezoom.ImageViewBase
import com.library.photo.frame.customview.imagezoom.ImageViewTouch

class ImageViewTouchFrame : ImageViewTouch, AdjustableRenderer {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /*---------------------------------PROPERTIES---------------------------------*/
    private val defaultValue = 50
    private val minValue = 0
    private val maxValue = 100

    private val brightenRange = BoundedValue(defaultValue, minValue, maxValue, R.string.title_adjust_brighten)
    private val contrastRange = BoundedValue(defaultValue, minValue, maxValue, R.string.title_adjust_contrast)
    private val warmthRange = BoundedValue(defaultValue, minValue, maxValue, R.string.title_adjust_warm)
    private val saturationRange = BoundedValue(defaultValue, minValue, maxValue, R.string.title_adjust_saturation)
    private val fadeRange = BoundedValue(minValue, minValue, maxValue, R.string.title_adjust_fade)
    private val highlightsRange = BoundedValue(defaultValue, minValue, maxValue, R.string.title_adjust_highlight)
    private val shadowsRange = BoundedValue(defaultValue, minValue, maxValue, R.string.title_adjust_shadow)
    /**
     * The tint colour holders span the whole Int range because a ColorInt packs alpha and RGB into
     * all 32 bits, so an opaque colour such as 0xFF000000 is negative. Unlike the other ranges,
     * these two take no title resource.
     */
    private val tintShadowsRange = BoundedValue(minValue, Int.MIN_VALUE, Int.MAX_VALUE)
    private val tintHighlightsRange = BoundedValue(minValue, Int.MIN_VALUE, Int.MAX_VALUE)
    private val tintShadowColorRange = BoundedValue(defaultValue, minValue, maxValue, R.string.title_adjust_tint)
    private val tintHighlightColorRange = BoundedValue(defaultValue, minValue, maxValue, R.string.title_adjust_tint)
    private val hueRange = BoundedValue(minValue, minValue, maxValue, R.string.title_adjust_hue)
    private val vignetteRange = BoundedValue(minValue, minValue, maxValue, R.string.title_adjust_vignette)
    private val sharpenRange = BoundedValue(minValue, minValue, maxValue, R.string.title_adjust_sharpen)
    private val grainRange = BoundedValue(minValue, minValue, maxValue, R.string.title_adjust_grain)

    /**
     * Returns the delegates themselves, not their values. The last four entries come in a
     * different order from getAllPropertyValue, so an index in one list does not name the same
     * property in the other.
     */
    override fun getAllPropertyDelegates(): Array<BoundedValue<Int>> {
        return arrayOf(
            brightenRange,
            contrastRange,
            warmthRange,
            saturationRange,
            fadeRange,
            highlightsRange,
            shadowsRange,
            hueRange,
            vignetteRange,
            sharpenRange,
            grainRange,
            tintHighlightsRange,
            tintShadowsRange,
            tintHighlightColorRange,
            tintShadowColorRange
        )
    }

    /**
     * Snapshot of the current values in the exact order setValueCopy reads them. Passing this list
     * to setValueCopy on another frame copies all fifteen settings.
     */
    fun getAllPropertyValue(): MutableList<Any> {
        return mutableListOf(
            brightenValue,
            contrastValue,
            warmthValue,
            saturationValue,
            fadeValue,
            highlightsValue,
            shadowsValue,
            hueValue,
            vignetteValue,
            sharpenValue,
            grainValue,
            tintShadowsColor,
            tintHighlightsColor,
            tintShadowColorValue,
            tintHighlightColorValue,
        )
    }

    /**
     * Puts every value back to the numbers the delegates were built with, 50 or 0. These are
     * written out as literals, so changing defaultValue or minValue also means changing them here.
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

    override var brightenValue by brightenRange

    override var contrastValue by contrastRange

    override var warmthValue by warmthRange

    override var saturationValue by saturationRange

    override var fadeValue by fadeRange

    override var highlightsValue by highlightsRange

    override var shadowsValue by shadowsRange

    @get:ColorInt
    var tintShadowsColor by tintShadowsRange

    @get:ColorInt
    var tintHighlightsColor by tintHighlightsRange

    override var tintShadowColorValue by tintShadowColorRange

    override var tintHighlightColorValue by tintHighlightColorRange

    override var hueValue by hueRange

    override var vignetteValue by vignetteRange

    override var sharpenValue by sharpenRange

    override var grainValue by grainRange

    /**
     * Adds nothing to the inherited refresh.
     */
    override fun refresh() {
        super.refresh()
    }

    /**
     * Starts as a lambda that does nothing until a caller assigns its own.
     */
    override var renderCallback: () -> Unit = {}

    /**
     * Reads indices 0 to 14 in the order getAllPropertyValue writes them. A list with fewer than
     * 15 entries throws IndexOutOfBoundsException, a null or non-Int entry fails the cast, and
     * entries past index 14 are ignored. Each assignment goes through that property's delegate.
     */
    fun setValueCopy(listProperty: List<Any?>) {
        brightenValue = listProperty[0] as Int
        contrastValue = listProperty[1] as Int
        warmthValue = listProperty[2] as Int
        saturationValue = listProperty[3] as Int
        fadeValue = listProperty[4] as Int
        highlightsValue = listProperty[5] as Int
        shadowsValue = listProperty[6] as Int
        hueValue = listProperty[7] as Int
        vignetteValue = listProperty[8] as Int
        sharpenValue = listProperty[9] as Int
        grainValue = listProperty[10] as Int
        tintShadowsColor = listProperty[11] as Int
        tintHighlightsColor = listProperty[12] as Int
        tintShadowColorValue = listProperty[13] as Int
        tintHighlightColorValue = listProperty[14] as Int
    }

}
