package com.lorvevex.familyphotoframe.utils

import android.content.Context

object PrefUtils {
    /** How many images were saved, as SpinnerViews stores it. */
    fun getSaveCount(context: Context): Int = SpinnerViews.getSaveNumber(context)
}
