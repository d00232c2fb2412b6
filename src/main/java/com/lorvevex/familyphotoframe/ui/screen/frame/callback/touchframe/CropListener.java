/*
 * Crop callbacks that deliver a loaded bitmap list, a bitmap added at an index, a cropped bitmap,
 * and a zoom result pairing scale, bitmap and transform type, plus reset and close signals.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback.touchframe;

import android.graphics.Bitmap;

import com.library.photo.frame.customview.imagezoom.ImageTransformType;

import java.util.List;

public interface CropListener {
    void onImagesLoaded(List<Bitmap> bitmapList);

    void onBitmapAdded(Bitmap bitmap, int index);

    void onReset();

    void onClose();

    void onCropped(Bitmap bitmap);

    void onZoomApplied(float scale, Bitmap bitmap, ImageTransformType type);
}
