package com.library.photo.frame.customview.imagezoom;

/**
 * A transform of the image: a horizontal or vertical flip, a free rotation, a 90-degree turn, or a
 * reset.
 */
public enum ImageTransformType {
    HORIZON,
    VERTICAL,
    ROTATE,
    RESET,
    ROTATE90
}
