package com.lorvevex.familyphotoframe.ui.screen.cutout;

import android.graphics.Bitmap;

/**
 * Cutout state holding one bitmap, stored by reference without any check.
 */
public final class CutoutMaskState extends CutoutState {
    private final Bitmap bitmap;

    public CutoutMaskState(Bitmap bitmap) {
        super(null);
        this.bitmap = bitmap;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }
}
