/*
 * Sticker editing callbacks built on ImageResultListener and TemplateProvider. The implementer
 * supplies a ColorAdjustView for a display flag. It receives loaded bitmaps with their MatrixModel
 * list, stickers as they are added or removed, text input, ratio and zoom changes, and a reset.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback.view;

import android.graphics.Bitmap;

import com.lorvevex.familyphotoframe.data.model.object.model.MatrixModel;
import com.lorvevex.familyphotoframe.data.model.object.model.RatioType;
import com.lorvevex.familyphotoframe.ui.customview.template.sticker.ColorAdjustView;
import com.library.photo.frame.customview.imagezoom.ImageTransformType;

import java.util.List;

public interface StickerEditListener extends ImageResultListener, TemplateProvider {
    ColorAdjustView getStickerPanel(boolean isDisplay);

    void onReset();

    void onImagesLoaded(List<Bitmap> bitmapList, List<MatrixModel> modelList);

    void onStickerAdded(Bitmap bitmap);

    void onStickerRemoved(Bitmap bitmap);

    void onTextInput(String text);

    void onRatioChanged(RatioType ratio);

    /**
     * This one-argument form differs from MultiSelectListener's two-argument onZoomChanged, so
     * ComboEditListener implementers must provide both overloads.
     */
    void onZoomChanged(ImageTransformType type);
}
