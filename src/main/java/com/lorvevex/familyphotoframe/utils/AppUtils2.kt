package com.lorvevex.familyphotoframe.utils

import android.content.Context
import android.util.TypedValue

/**
 * Size helpers for the sticker frame and the freestyle layout.
 */
class AppUtils2 {

    companion object {
        fun dpToPx(context: Context, dp: Float): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

    object Helper {
        /** The side that a layout of photos shares out: the screen width in pixels. */
        fun getPhotoSize(context: Context): Int = context.resources.displayMetrics.widthPixels
    }
}
