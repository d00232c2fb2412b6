package com.lorvevex.familyphotoframe.data.model

/**
 * One adjustment of a photo: its slider value 0..100 and, for the tint types, the index of the
 * chosen tint colour (FrameAssets.createColorPalette).
 */
data class AdjustValue(
    val intensity: Int?,
    val tintIndex: Int?
)
