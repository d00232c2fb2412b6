/*
 * CutoutEffectState carrying one non-null bitmap as its bitmap property.
 */
package com.lorvevex.familyphotoframe.ui.screen.cutout.effect

import android.graphics.Bitmap

class EffectBitmapState(

    val bitmap: Bitmap
) : CutoutEffectState()
