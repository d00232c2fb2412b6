package com.library.photo.frame.customview.imagezoom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows its image through two matrices: the base matrix lays the image out in the
 * view (or in the full size set by setFullSize) by DisplayType, and imageMatrix holds the user's
 * zoom, pan, rotation and flips on top of it. Scales are those of imageMatrix, so 1 is the laid-out
 * size.
 */
public class ImageViewBase extends AppCompatImageView {

    /**
     * FIT_TO_SCREEN fits the whole image in; HORIZONTAL and VERTICAL fill the other axis so the
     * image pans along this one.
     */
    public enum DisplayType {
        FIT_TO_SCREEN,
        HORIZONTAL,
        VERTICAL
    }

    private static final float DEFAULT_MAX_SCALE = 3f;

    protected Matrix baseMatrix = new Matrix();
    protected Matrix imageMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    protected RectF displayRect = new RectF();
    private final PointF center = new PointF();
    /**
     * Set once the user has zoomed or panned the image.
     */
    protected boolean userChanged;
    private float minScale = -1f;
    private float maxScale = -1f;
    private DisplayType displayType = DisplayType.FIT_TO_SCREEN;
    private int fullWidth;
    private int fullHeight;
    private int viewWidth;
    private int viewHeight;
    private boolean layoutPending = true;
    private ValueAnimator animator;

    public ImageViewBase(Context context) {
        super(context);
        init();
    }

    public ImageViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap, null, -1f, -1f);
    }

    /**
     * Shows the bitmap with the given user matrix (null: none) and scale limits (-1: defaults).
     */
    public void setImageBitmap(Bitmap bitmap, Matrix matrix, float minZoom, float maxZoom) {
        setImageDrawableInternal(bitmap != null ? new BitmapDrawable(getResources(), bitmap) : null, matrix, minZoom, maxZoom);
    }

    public void setImageBitmapWithMatrix(Bitmap bitmap, Matrix matrix, float minZoom, float maxZoom) {
        setImageBitmap(bitmap, matrix, minZoom, maxZoom);
    }

    /**
     * Replaces the bitmap and keeps the current zoom, pan and rotation.
     */
    public void setImageBitmapKeepstate(Bitmap bitmap) {
        setImageBitmap(bitmap, new Matrix(imageMatrix), minScale, maxScale);
    }

    protected void setImageDrawableInternal(Drawable drawable, Matrix initialMatrix, float minZoom, float maxZoom) {
        super.setImageDrawable(drawable);
        imageMatrix.reset();
        if (initialMatrix != null) {
            imageMatrix.set(initialMatrix);
        }
        if (minZoom != -1f && maxZoom != -1f) {
            minScale = Math.min(minZoom, maxZoom);
            maxScale = Math.max(minZoom, maxZoom);
        } else {
            minScale = -1f;
            maxScale = -1f;
        }
        userChanged = false;
        relayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = right - left;
        viewHeight = bottom - top;
        center.set(viewWidth / 2f, viewHeight / 2f);
        if (changed || layoutPending) {
            layoutImage();
        }
    }

    /**
     * Builds the base matrix for the current drawable and view, then lets a mirroring view move it.
     */
    private void layoutImage() {
        layoutPending = false;
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float w = drawable.getIntrinsicWidth();
            float h = drawable.getIntrinsicHeight();
            float boxWidth = fullWidth > 0 ? fullWidth : getWidth();
            float boxHeight = fullHeight > 0 ? fullHeight : getHeight();
            if (displayType == DisplayType.FIT_TO_SCREEN) {
                float scale = Math.min(boxWidth / w, boxHeight / h);
                baseMatrix.postScale(scale, scale);
                baseMatrix.postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
            } else {
                float scale = displayType == DisplayType.HORIZONTAL ? boxHeight / h : boxWidth / w;
                baseMatrix.postScale(scale, scale);
            }
        }
        applyMatrix();
        if (drawable != null && displayType != DisplayType.FIT_TO_SCREEN) {
            applyMirrorTranslate(displayType, baseMatrix, 0f, 0f);
            applyMatrix();
        }
    }

    /**
     * A subclass hook for a change of the image's layout; this class never calls it (ImageViewTouch
     * overrides it empty).
     */
    protected void onLayoutChanged(DisplayType displayType, Matrix matrix, float minScale, float currentScale) {
    }

    /**
     * Lets a mirroring view move the freshly laid-out image on its axis; the default does nothing.
     */
    protected void applyMirrorTranslate(DisplayType type, Matrix matrix, float translationX, float translationY) {
    }

    protected void onZoomAnimationCompleted(float currentScale) {
    }

    protected Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(imageMatrix);
        return displayMatrix;
    }

    private void applyMatrix() {
        setImageMatrix(new Matrix(getImageViewMatrix()));
    }

    public void refresh() {
        applyMatrix();
        invalidate();
    }

    /**
     * imageMatrix may be changed directly by subclasses, so it is applied on every draw.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (!getImageMatrix().equals(getImageViewMatrix())) {
            applyMatrix();
        }
        super.onDraw(canvas);
    }

    /**
     * A copy of the user matrix (zoom, pan, rotation, flips).
     */
    public Matrix getDisplayMatrix() {
        return new Matrix(imageMatrix);
    }

    public DisplayType getDisplayType() {
        return displayType;
    }

    public void setDisplayType(DisplayType type) {
        if (type != displayType) {
            displayType = type;
            relayout();
        }
    }

    /**
     * Lays the image out in a box of this size instead of the view's own.
     */
    public void setFullSize(int width, int height) {
        fullWidth = width;
        fullHeight = height;
        relayout();
    }

    private void relayout() {
        if (getWidth() > 0 && getHeight() > 0) {
            layoutImage();
        } else {
            layoutPending = true;
        }
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public PointF getCenter() {
        return center;
    }

    /**
     * The image's bounds in the view, or null without an image.
     */
    public RectF getBitmapRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) return null;
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageViewMatrix().mapRect(displayRect);
        return displayRect;
    }

    public float getScale() {
        imageMatrix.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float skewY = matrixValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    public float getMinScale() {
        return minScale != -1f ? minScale : 1f;
    }

    public float getMaxScale() {
        return maxScale != -1f ? maxScale : DEFAULT_MAX_SCALE;
    }

    /**
     * The rotation of the given matrix in degrees.
     */
    public float getMatrixRotation(Matrix matrix) {
        matrix.getValues(matrixValues);
        return (float) Math.toDegrees(Math.atan2(matrixValues[Matrix.MSKEW_Y], matrixValues[Matrix.MSCALE_X]));
    }

    public void postRotate(float degrees, float centerX, float centerY) {
        imageMatrix.postRotate(degrees, centerX, centerY);
        applyMatrix();
    }

    public void rotateTo(float degrees, float centerX, float centerY) {
        postRotate(degrees - getMatrixRotation(imageMatrix), centerX, centerY);
    }

    public void postScaleAt(float scale, float centerX, float centerY) {
        imageMatrix.postScale(scale, scale, centerX, centerY);
        applyMatrix();
    }

    public void zoomTo(float scale, float centerX, float centerY) {
        scale = Math.min(scale, getMaxScale());
        float current = getScale();
        if (current > 0f) {
            postScaleAt(scale / current, centerX, centerY);
        }
    }

    public void zoomTo(float scale) {
        zoomTo(scale, center.x, center.y);
    }

    public void animateZoomTo(float scale, long durationMs) {
        zoomToAnimated(scale, center.x, center.y, durationMs);
    }

    public void zoomToAnimated(final float scale, final float centerX, final float centerY, long durationMs) {
        final float target = Math.min(scale, getMaxScale());
        final float start = getScale();
        startAnimation(durationMs, new Step() {
            @Override
            public void onStep(float fraction) {
                zoomTo(start + (target - start) * fraction, centerX, centerY);
            }

            @Override
            public void onEnd() {
                onZoomAnimationCompleted(target);
            }
        });
    }

    protected void translate(float dx, float dy) {
        imageMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    public void translateBy(float dx, float dy) {
        translate(dx, dy);
    }

    public void panBy(float dx, float dy) {
        translate(dx, dy);
    }

    public void animatePanBy(final float dx, final float dy, long durationMs) {
        final float[] done = new float[2];
        startAnimation(durationMs, new Step() {
            @Override
            public void onStep(float fraction) {
                float x = dx * fraction;
                float y = dy * fraction;
                translate(x - done[0], y - done[1]);
                done[0] = x;
                done[1] = y;
            }

            @Override
            public void onEnd() {
            }
        });
    }

    private interface Step {
        void onStep(float fraction);

        void onEnd();
    }

    private void startAnimation(long durationMs, final Step step) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private boolean ended;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (ended) return;
                float fraction = (float) animation.getAnimatedValue();
                step.onStep(fraction);
                invalidate();
                if (fraction >= 1f) {
                    ended = true;
                    step.onEnd();
                }
            }
        });
        animator.start();
    }
}
