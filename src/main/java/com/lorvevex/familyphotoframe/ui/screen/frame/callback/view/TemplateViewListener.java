/*
 * Template view callbacks on ImageResultListener: the implementer supplies an ImageViewTouchFrame
 * for an edited flag, and receives path and bitmap changes, a bitmap added at an index, and a
 * reset.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback.view;

import android.graphics.Bitmap;

import com.lorvevex.familyphotoframe.ui.customview.template.ImageViewTouchFrame;

public interface TemplateViewListener extends ImageResultListener {
    ImageViewTouchFrame getTemplateView(boolean isEdited);

    void onPathChanged(String path);

    void onBitmapChanged(Bitmap bitmap);

    void onBitmapAdded(Bitmap bitmap, int index);

    void onReset();
}
