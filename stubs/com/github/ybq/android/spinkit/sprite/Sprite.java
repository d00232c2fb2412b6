// Stand-in for Android-SpinKit's Sprite (com.github.ybq:Android-SpinKit 1.4.0): a Drawable that
// loops an animation; ProgressBar starts and stops it as it would any Animatable drawable.
package com.github.ybq.android.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public abstract class Sprite extends Drawable implements Animatable {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    protected Sprite(long durationMs) {
        animator.setDuration(durationMs);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> invalidateSelf());
    }

    /** Draws the frame at {@code fraction} (0..1) of one loop inside {@code bounds}. */
    protected abstract void draw(Canvas canvas, Rect bounds, float fraction);

    /**
     * Scale of a part whose loop starts {@code delay} (0..1) later than the sprite's: grows from
     * {@code min} to 1 over the first 40% of its loop, shrinks back over the next 40%, then rests.
     */
    protected static float pulse(float fraction, float delay, float min) {
        float t = ((fraction - delay) % 1f + 1f) % 1f;
        float up = t < 0.4f ? t / 0.4f : t < 0.8f ? (0.8f - t) / 0.4f : 0f;
        return min + (1f - min) * up;
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, getBounds(), (Float) animator.getAnimatedValue());
    }

    @Override
    public void start() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        animator.end();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
