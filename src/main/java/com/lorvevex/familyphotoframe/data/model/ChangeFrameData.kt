package com.lorvevex.familyphotoframe.data.model

import android.graphics.Bitmap

/**
 * Either list may be null, and listAdjustPos entries are untyped nullable values.
 */
data class ChangeFrameData(
    val bitmaps: List<Bitmap>?,
    val listAdjustPos: List<List<Any?>>?
)
