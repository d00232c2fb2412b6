/*
 * Cutout state holding a single non-null bitmap as its only property.
 */
package com.lorvevex.familyphotoframe.ui.screen.cutout

import android.graphics.Bitmap

class CutoutMaskState(

    val bitmap: Bitmap
) : CutoutState()
