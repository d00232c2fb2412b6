// Stand-in for Android-SpinKit's Wave style (com.github.ybq:Android-SpinKit 1.4.0): five bars whose
// heights rise and fall one after another, as a wave passing through.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Wave extends Sprite {
    public Wave() {
        super(1200);
    }

    @Override
    protected void draw(Canvas canvas, Rect bounds, float fraction) {
        float slot = bounds.width() / 5f;
        for (int i = 0; i < 5; i++) {
            float half = bounds.height() / 2f * pulse(fraction, i * 0.1f, 0.4f);
            float left = bounds.left + slot * i + slot * 0.15f;
            canvas.drawRect(left, bounds.exactCenterY() - half, left + slot * 0.7f,
                    bounds.exactCenterY() + half, paint);
        }
    }
}
