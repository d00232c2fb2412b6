/*
 * Frees a bitmap's native pixel memory, ignoring null and bitmaps that were already recycled.
 */
package com.lorvevex.familyphotoframe.utils;

import android.graphics.Bitmap;

public class BitmapRecycler {

    public static void recycleBitmap(final Bitmap bitmap, boolean mayai) {
        if (null != bitmap) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
