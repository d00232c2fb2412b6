// Robolectric stand-in for the RenderScript step of app.image.effect.Blur: RenderScript doesn't
// run under Robolectric, and its output bitmap stays transparent. This shadow scales the picture
// as Blur does and hands it back unblurred.
package com.lorvevex.familyphotoframe.shadows;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import app.image.effect.Blur;

@Implements(Blur.class)
public class ShadowBlur {

    @RealObject
    private Blur realBlur;

    @Implementation
    protected Bitmap blur(Bitmap original) {
        if (realBlur.getMaxSize() > 0) {
            original = realBlur.scaleBitmap(original);
        }
        return original.copy(Bitmap.Config.ARGB_8888, true);
    }
}
