/*
 * Template editing callbacks on top of TemplateProvider. The implementer supplies an
 * ImageViewTouchFrame and an index. It receives frame key clicks with a fill flag, changes to the
 * path, bitmap and text, and refresh, close, reset and apply signals.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback.view;

import android.graphics.Bitmap;

import com.lorvevex.familyphotoframe.data.model.transform.FrameRes;
import com.lorvevex.familyphotoframe.ui.customview.template.ImageViewTouchFrame;

public interface TemplateEditListener extends TemplateProvider {
    ImageViewTouchFrame getTemplateView(boolean isEdited);

    int getIndex();

    void onKeyClicked(FrameRes key, boolean isFill);

    void onPathChanged(String path);

    void onBitmapChanged(Bitmap bitmap);

    void onTextInput(String text);

    void onRefresh();

    void onClose();

    void onReset();

    void onApply();
}
