/*
 * Scroll constraint modes that the touch image view's handleScroll switches on; the constructor
 * ignores its int.
 */
package com.library.photo.frame.customview.imagezoom;

public enum DirectionType {
    DEFAULT(0),
    VERTICAL(1),
    HORIZONTAL(2),
    KEEP_INSIDE(3);

    DirectionType(int value) {}
}
