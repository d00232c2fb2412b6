/*
 * Base callback that passes a selected background item, and a ready bitmap together with its
 * index.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback.view;

import android.graphics.Bitmap;

public interface ImageResultListener {
    void onItemSelected(app.background.BaseBackground item);

    void onBitmapReady(Bitmap bitmap, int index);
}
