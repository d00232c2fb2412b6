/*
 * ChooseResult pairing a non-null bitmap with a non-null CutMode.
 */
package com.lorvevex.familyphotoframe.ui.screen.cutout.choose

import android.graphics.Bitmap

import com.lorvevex.familyphotoframe.callback.CutMode

class ChooseCutState(

    val bitmap: Bitmap,

    val cutType: CutMode
) : ChooseResult()
