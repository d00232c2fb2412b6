/*
 * FrameSortState built from an index and a non-null bitmap; it exposes no properties.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame

import android.graphics.Bitmap

class FrameIndexBitmapState(index: Int, bitmap: Bitmap) : FrameSortState()
