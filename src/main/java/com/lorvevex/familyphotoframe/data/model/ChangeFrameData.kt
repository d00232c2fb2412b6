package com.lorvevex.familyphotoframe.data.model

import android.graphics.Bitmap

/**
 * bitmaps holds null for an empty slot; listAdjustPos entries are untyped nullable values.
 */
data class ChangeFrameData(
    val bitmaps: List<Bitmap?>,
    val listAdjustPos: List<List<Any?>>
)
