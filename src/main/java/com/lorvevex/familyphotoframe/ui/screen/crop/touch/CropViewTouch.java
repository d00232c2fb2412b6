package com.lorvevex.familyphotoframe.ui.screen.crop.touch;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.library.photo.frame.customview.imagezoom.ImageViewTouch;

/**
 * The image under the crop frame (activity_crop): an ImageViewTouch whose display matrix the crop
 * screen reads to map the frame back onto the bitmap.
 */
public class CropViewTouch extends ImageViewTouch {

    public CropViewTouch(Context context) {
        super(context);
    }

    public CropViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Matrix getImageViewMatrix() {
        return super.getImageViewMatrix();
    }
}
