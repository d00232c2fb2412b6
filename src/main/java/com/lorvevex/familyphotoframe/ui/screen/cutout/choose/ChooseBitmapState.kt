/*
 * ChooseResult that carries one non-null bitmap and nothing else.
 */
package com.lorvevex.familyphotoframe.ui.screen.cutout.choose

import android.graphics.Bitmap

class ChooseBitmapState(

    val bitmap: Bitmap
) : ChooseResult()
