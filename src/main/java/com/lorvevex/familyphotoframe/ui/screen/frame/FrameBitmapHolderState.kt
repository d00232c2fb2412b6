/*
 * FrameSortState carrying one non-null bitmap as a readable property.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame

import android.graphics.Bitmap

class FrameBitmapHolderState(

    val bitmap: Bitmap
) : FrameSortState()
