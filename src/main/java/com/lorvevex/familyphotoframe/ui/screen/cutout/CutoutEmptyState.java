package com.lorvevex.familyphotoframe.ui.screen.cutout;

import android.graphics.Bitmap;

/**
 * Cutout state with no getters, so observers can only match on its type.
 */
public final class CutoutEmptyState extends CutoutState {
    public CutoutEmptyState(Bitmap bitmap) {
        super(null);
    }
}
