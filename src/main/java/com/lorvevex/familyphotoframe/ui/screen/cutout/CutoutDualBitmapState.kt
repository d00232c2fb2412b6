/*
 * Cutout state carrying two optional bitmaps and an optional CutMode. Each getter returns its
 * constructor value unchanged, so any of the three may be null.
 */
package com.lorvevex.familyphotoframe.ui.screen.cutout

import android.graphics.Bitmap

import com.lorvevex.familyphotoframe.callback.CutMode

class CutoutDualBitmapState(
    private val firstBitmap: Bitmap?,
    private val secondBitmap: Bitmap?,
    private val cutType: CutMode?
) : CutoutState() {

    fun getSecondBitmap(): Bitmap? {
        return secondBitmap
    }

    fun getFirstBitmap(): Bitmap? {
        return firstBitmap
    }

    fun getCutType(): CutMode? {
        return cutType
    }
}
