package com.lorvevex.familyphotoframe.ui.screen.cutout.effect;

import android.graphics.Bitmap;

/**
 * Effect state carrying one bitmap, stored by reference as passed.
 */
public final class EffectBitmapState extends CutoutEffectState {
    private final Bitmap bitmap;

    public EffectBitmapState(Bitmap bitmap) {
        super(null);
        this.bitmap = bitmap;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }
}
