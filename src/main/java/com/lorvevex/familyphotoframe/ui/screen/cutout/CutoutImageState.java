package com.lorvevex.familyphotoframe.ui.screen.cutout;

import android.graphics.Bitmap;

/**
 * Cutout state carrying one bitmap, kept by reference as passed, not copied.
 */
public final class CutoutImageState extends CutoutState {
    private final Bitmap bitmap;

    public CutoutImageState(Bitmap bitmap) {
        super(null);
        this.bitmap = bitmap;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }
}
