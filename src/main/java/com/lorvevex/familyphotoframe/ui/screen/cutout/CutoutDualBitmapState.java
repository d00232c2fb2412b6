package com.lorvevex.familyphotoframe.ui.screen.cutout;

import android.graphics.Bitmap;

import com.lorvevex.familyphotoframe.callback.CutMode;

/**
 * Cutout state pairing two bitmaps with one CutMode. All three values are stored unchecked, so any
 * getter may return null.
 */
public final class CutoutDualBitmapState extends CutoutState {
    private final Bitmap firstBitmap;
    private final Bitmap secondBitmap;
    private final CutMode cutType;

    public CutoutDualBitmapState(Bitmap firstBitmap,Bitmap secondBitmap, CutMode cutType) {
        super(null);
        this.firstBitmap = firstBitmap;
        this.secondBitmap = secondBitmap;
        this.cutType = cutType;
    }

    public final Bitmap getSecondBitmap() {
        return secondBitmap;
    }

    public final Bitmap getFirstBitmap() {
        return firstBitmap;
    }

    public final CutMode getCutType() {
        return cutType;
    }
}
