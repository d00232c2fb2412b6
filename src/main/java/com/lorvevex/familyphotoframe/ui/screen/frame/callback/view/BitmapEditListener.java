/*
 * Extends ImageResultListener with callbacks to show, change and save a bitmap, a reset, a query
 * for the selected index, and a filter call that takes the original bitmap, a CutMode and the
 * filter bitmap.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback.view;

import android.graphics.Bitmap;

import com.lorvevex.familyphotoframe.callback.CutMode;

public interface BitmapEditListener extends ImageResultListener {
    void showBitmap(Bitmap bitmap);

    void onReset();

    void onBitmapChanged(Bitmap bitmap);

    void onBitmapSaved(Bitmap bitmap);

    int getSelectedIndex();

    void applyBitmapFilter(Bitmap original, CutMode mode, Bitmap filterBitmap);
}
