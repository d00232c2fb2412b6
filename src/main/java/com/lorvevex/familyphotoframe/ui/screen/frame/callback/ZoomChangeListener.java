/*
 * Zoom callbacks: a start signal, each change with its scale and ImageTransformType, and an end
 * signal.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback;

import com.library.photo.frame.customview.imagezoom.ImageTransformType;

public interface ZoomChangeListener {
    void onZoomStart();

    void onZoomChanged(float scale, ImageTransformType type);

    void onZoomEnd();
}
