// Stand-in for ColorSeekBar (com.rtugeek.android.colorseekbar 1.7.x): a horizontal bar painted with
// a gradient through the seed colours, and a thumb; touching it moves the thumb and reports the
// position and the colour under it.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ArrayRes;

public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    private int[] colorSeeds = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};
    private int maxPosition = 100;
    private int colorBarPosition;
    private float barHeight = 10f;
    private int barRadius;
    private float barMargin = 5f;
    private float thumbHeight = 30f;
    private OnColorChangeListener onColorChangeListener;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();

    public ColorSeekBar(Context context) {
        super(context);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        onColorChangeListener = listener;
    }

    public void setColorSeeds(@ArrayRes int resId) {
        TypedArray array = getContext().getResources().obtainTypedArray(resId);
        int[] colors = new int[array.length()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = array.getColor(i, Color.BLACK);
        }
        array.recycle();
        if (colors.length > 0) {
            colorSeeds = colors;
            barPaint.setShader(null);
            invalidate();
        }
    }

    public int getMaxPosition() {
        return maxPosition;
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = Math.max(1, maxPosition);
        invalidate();
    }

    public int getColorBarPosition() {
        return colorBarPosition;
    }

    /**
     * The listener is not told of the new position, unlike the library's setColorBarPosition,
     * which reports position and colour to it.
     */
    public void setColorBarPosition(int position) {
        colorBarPosition = Math.max(0, Math.min(maxPosition, position));
        invalidate();
    }

    public void setBarHeight(float height) {
        barHeight = height;
        requestLayout();
        invalidate();
    }

    public void setBarRadius(int radius) {
        barRadius = radius;
        invalidate();
    }

    public void setBarMargin(float margin) {
        barMargin = margin;
        barPaint.setShader(null);
        invalidate();
    }

    public float getThumbHeight() {
        return thumbHeight;
    }

    public void setThumbHeight(float height) {
        thumbHeight = height;
        requestLayout();
        invalidate();
    }

    /**
     * The colour at the current position, blended between the two nearest seeds.
     */
    private int colorAt() {
        if (colorSeeds.length == 1) return colorSeeds[0];
        float at = (float) colorBarPosition / maxPosition * (colorSeeds.length - 1);
        int i = Math.min((int) at, colorSeeds.length - 2);
        float f = at - i;
        int from = colorSeeds[i];
        int to = colorSeeds[i + 1];
        return Color.argb(
                Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f),
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(Math.max(barHeight, thumbHeight) + 2 * barMargin);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    private void layoutBar() {
        float inset = barMargin + thumbHeight / 2f;
        float centerY = getHeight() / 2f;
        barRect.set(inset, centerY - barHeight / 2f, getWidth() - inset, centerY + barHeight / 2f);
        barPaint.setShader(new LinearGradient(barRect.left, 0f, barRect.right, 0f, colorSeeds, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        barPaint.setShader(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (barPaint.getShader() == null) layoutBar();
        canvas.drawRoundRect(barRect, barRadius, barRadius, barPaint);
        float x = barRect.left + barRect.width() * colorBarPosition / maxPosition;
        thumbPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, barRect.centerY(), thumbHeight / 2f, thumbPaint);
        thumbPaint.setColor(colorAt());
        canvas.drawCircle(x, barRect.centerY(), thumbHeight / 2f * 0.7f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (barPaint.getShader() == null) layoutBar();
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                float fraction = barRect.width() > 0 ? (event.getX() - barRect.left) / barRect.width() : 0f;
                setColorBarPosition(Math.round(Math.max(0f, Math.min(1f, fraction)) * maxPosition));
                if (onColorChangeListener != null) {
                    onColorChangeListener.onColorChangeListener(colorBarPosition, 0, colorAt());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
