package com.lorvevex.familyphotoframe.ui.screen.cutout.choose;

import android.graphics.Bitmap;

/**
 * Choice result carrying only a bitmap, with no CutMode attached.
 */
public final class ChooseBitmapState extends ChooseResult {
    private final Bitmap bitmap;

    public ChooseBitmapState(Bitmap bitmap) {
        super(null);
        this.bitmap = bitmap;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }
}
