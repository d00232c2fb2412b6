// Stand-in for Android-SpinKit's ThreeBounce style (com.github.ybq:Android-SpinKit 1.4.0): three dots
// in a row that grow and shrink one after another.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class ThreeBounce extends Sprite {
    public ThreeBounce() {
        super(1400);
    }

    @Override
    protected void draw(Canvas canvas, Rect bounds, float fraction) {
        float radius = Math.min(bounds.width() / 6f, bounds.height() / 2f);
        for (int i = 0; i < 3; i++) {
            float cx = bounds.left + bounds.width() * (2 * i + 1) / 6f;
            canvas.drawCircle(cx, bounds.exactCenterY(), radius * pulse(fraction, i * 0.16f, 0f), paint);
        }
    }
}
