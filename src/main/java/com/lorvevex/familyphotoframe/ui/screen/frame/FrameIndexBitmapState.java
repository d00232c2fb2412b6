package com.lorvevex.familyphotoframe.ui.screen.frame;

import android.graphics.Bitmap;

/**
 * Sort state with no getters, so observers can only match on its type.
 */
public final class FrameIndexBitmapState extends FrameSortState {
    public FrameIndexBitmapState(int index, Bitmap bitmap) {
        super(null);
    }
}
