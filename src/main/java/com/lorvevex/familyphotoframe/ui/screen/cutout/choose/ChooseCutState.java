package com.lorvevex.familyphotoframe.ui.screen.cutout.choose;

import android.graphics.Bitmap;

import com.lorvevex.familyphotoframe.callback.CutMode;

/**
 * Choice result pairing one bitmap with its CutMode. Neither value is null-checked.
 */
public final class ChooseCutState extends ChooseResult {
    private final Bitmap bitmap;
    private final CutMode cutType;

    public ChooseCutState(Bitmap bitmap, CutMode cutType) {
        super(null);
        this.bitmap = bitmap;
        this.cutType = cutType;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final CutMode getCutType() {
        return cutType;
    }
}
