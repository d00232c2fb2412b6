/*
 * Contract for a renderer of photo adjustments: it exposes each adjustment as an Int, hands all of
 * them back as BoundedValue delegates, and holds a settable render callback.
 */
package com.lorvevex.familyphotoframe.ui.customview.template.property

interface AdjustableRenderer {
    fun applyAdjustments()

    fun getAllPropertyDelegates(): Array<BoundedValue<Int>>

    val brightenValue: Int

    val contrastValue: Int

    val fadeValue: Int

    val grainValue: Int

    val highlightsValue: Int

    val hueValue: Int

    var renderCallback: () -> Unit

    val saturationValue: Int

    val shadowsValue: Int

    val sharpenValue: Int

    val tintHighlightColorValue: Int

    val tintShadowColorValue: Int

    val vignetteValue: Int

    val warmthValue: Int
}
