/*
 * FrameSortState whose only property is a non-null bitmap set at construction.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame

import android.graphics.Bitmap

class FrameBitmapState(

    val bitmap: Bitmap
) : FrameSortState()
