package com.lorvevex.familyphotoframe.ui.screen.frame;

import android.graphics.Bitmap;

/**
 * Sort state carrying one bitmap, stored by reference as passed.
 */
public final class FrameBitmapState extends FrameSortState {
    private final Bitmap bitmap;

    public FrameBitmapState(Bitmap bitmap) {
        super(null);
        this.bitmap = bitmap;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }
}
