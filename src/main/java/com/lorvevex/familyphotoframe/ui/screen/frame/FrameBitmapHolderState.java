package com.lorvevex.familyphotoframe.ui.screen.frame;

import android.graphics.Bitmap;

/**
 * Sort state holding one bitmap by reference, without copying it.
 */
public final class FrameBitmapHolderState extends FrameSortState {
    private final Bitmap bitmap;

    public FrameBitmapHolderState(Bitmap bitmap) {
        super(null);
        this.bitmap = bitmap;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }
}
