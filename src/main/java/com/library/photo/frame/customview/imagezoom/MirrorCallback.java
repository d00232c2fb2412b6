package com.library.photo.frame.customview.imagezoom;

/**
 * Told by a mirrored image view how far it panned, so its twin can follow.
 */
public interface MirrorCallback {
    void onTranslate(float byX, float byY);
}
