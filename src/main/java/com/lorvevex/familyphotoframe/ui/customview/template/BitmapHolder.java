/*
 * Immutable holder for one nullable Bitmap. The constructor sets it once from its second argument,
 * and getBitmap reads it.
 */
package com.lorvevex.familyphotoframe.ui.customview.template;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public final class BitmapHolder {

    @Nullable
    private final Bitmap bitmap;

    public BitmapHolder(@Nullable Bitmap bitmap, Bitmap bitmap2) {
        this.bitmap = bitmap2;
    }

    @Nullable
    public final Bitmap getBitmap() {
        return this.bitmap;
    }

}
