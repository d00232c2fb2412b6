/*
 * Pixel width and height of the display, read from the given context's resource display metrics.
 */
package com.lorvevex.familyphotoframe.utils

import android.content.Context

object ScreenUtils {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
