/*
 * Cutout state carrying one non-null bitmap, read through its bitmap property.
 */
package com.lorvevex.familyphotoframe.ui.screen.cutout

import android.graphics.Bitmap

class CutoutImageState(

    val bitmap: Bitmap
) : CutoutState()
