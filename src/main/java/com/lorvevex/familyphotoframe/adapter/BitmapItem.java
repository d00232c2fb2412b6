/*
 * A GridScreenBase entry that pairs a bitmap with an integer index; both are set once in the
 * constructor and only read afterwards, and the bitmap reference is kept as passed.
 */
package com.lorvevex.familyphotoframe.adapter;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;

public final class BitmapItem extends GridScreenBase {
    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final int getIndex() {
        return this.index;
    }

    @NotNull
    private final Bitmap bitmap;
    private final int index;

    public BitmapItem(@NotNull Bitmap bitmap, int index) {

        this.bitmap = bitmap;
        this.index = index;
    }

}
