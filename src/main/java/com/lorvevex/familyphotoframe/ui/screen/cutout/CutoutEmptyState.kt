/*
 * Cutout state with no readable fields, built from an optional bitmap.
 */
package com.lorvevex.familyphotoframe.ui.screen.cutout

import android.graphics.Bitmap

class CutoutEmptyState(bitmap: Bitmap?) : CutoutState()
