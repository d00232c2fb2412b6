/*
 * setCropRect and setAspectRatio store the bounds, and applyRatio then rebuilds the frame from
 * them. On touch, ACTION_DOWN picks a drag mode through hitTest. Each ACTION_MOVE then either
 * shifts the frame with moveBy or reshapes it with resizeTo, and both keep it inside the bounds.
 * onDraw paints only from cropRect. The bounds, the frame, the drag mode and the last touch point
 * make up all the state that is shared between calls.
 */
package com.library.photo.frame.customview.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Crop frame laid over an image. The area outside the frame is dimmed; the frame shows a border,
 * a thirds grid and corner handles. Dragging inside the frame moves it, dragging near an edge or a
 * corner resizes it. The frame always stays within the bounds (the image's rect in this view) and
 * keeps the aspect ratio (width / height) when one is set; -1 means free.
 */
public class CropImageView extends View {

    /**
     * A sentinel value; setAspectRatio maps any ratio of zero or below to it.
     */
    private static final float FREE = -1f;
    /**
     * The edge flags are separate bits, so a corner is two flags together, for example LEFT | TOP
     * = 3. MOVE uses a bit of its own and never mixes with them.
     */
    private static final int LEFT = 1;
    private static final int TOP = 2;
    private static final int RIGHT = 4;
    private static final int BOTTOM = 8;
    private static final int MOVE = 16;

    private final RectF bounds = new RectF();
    private final RectF cropRect = new RectF();
    private float aspectRatio = FREE;

    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * touchRadius is how far from an edge a touch still grabs that edge, and it is also the full
     * length of a corner handle. minSize is the smallest side a resize allows. At density 2 these
     * are 48 and 96 pixels.
     */
    private final float touchRadius;
    private final float minSize;

    /**
     * A value of 0 means no drag is in progress; otherwise this holds edge flags or MOVE.
     */
    private int dragMode;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minSize = 48 * density;
        dimPaint.setColor(Color.argb(140, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        gridPaint.setColor(Color.argb(170, 255, 255, 255));
        gridPaint.setStrokeWidth(density);
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStrokeWidth(4 * density);
    }

    /**
     * The frame covers the whole given rect, which also becomes its bounds. Null clears both.
     */
    public void setCropRect(RectF rect) {
        // With null, the empty bounds make the frame empty as well. onDraw and onTouchEvent then
        // treat the view as having no frame.
        if (rect == null) {
            bounds.setEmpty();
        } else {
            bounds.set(rect);
        }
        applyRatio();
    }

    /**
     * A copy of the frame in this view's coordinates.
     */
    public RectF getCropRect() {
        return new RectF(cropRect);
    }

    /**
     * Sets the bounds and the ratio (width / height, -1 = free), then restarts the frame as the
     * largest one of that ratio centred in the bounds.
     */
    public void setAspectRatio(RectF rect, float ratio) {
        aspectRatio = ratio > 0 ? ratio : FREE;
        setCropRect(rect);
    }

    private void applyRatio() {
        cropRect.set(bounds);
        // Takes the largest frame of the ratio that fits. With bounds 0,0,1000,500: ratio 1 gives
        // width min(1000, 500) = 500, so the frame is 250,0,750,500. Ratio 4 gives width min(1000,
        // 2000) = 1000 and height 250, so the frame is 0,125,1000,375.
        if (aspectRatio != FREE && !bounds.isEmpty()) {
            float width = Math.min(bounds.width(), bounds.height() * aspectRatio);
            float height = width / aspectRatio;
            float cx = bounds.centerX();
            float cy = bounds.centerY();
            cropRect.set(cx - width / 2f, cy - height / 2f, cx + width / 2f, cy + height / 2f);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) return;
        float w = getWidth();
        float h = getHeight();
        // There are four dim strips. The top and bottom strips span the full width. The side
        // strips span only between the frame's top and bottom, so no area is darkened twice.
        canvas.drawRect(0, 0, w, cropRect.top, dimPaint);
        canvas.drawRect(0, cropRect.bottom, w, h, dimPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, w, cropRect.bottom, dimPaint);
        for (int i = 1; i < 3; i++) {
            float x = cropRect.left + cropRect.width() * i / 3f;
            float y = cropRect.top + cropRect.height() * i / 3f;
            canvas.drawLine(x, cropRect.top, x, cropRect.bottom, gridPaint);
            canvas.drawLine(cropRect.left, y, cropRect.right, y, gridPaint);
        }
        canvas.drawRect(cropRect, borderPaint);
        // A handle shrinks to a third of the frame's shorter side on small frames. For example, a
        // 60-pixel frame with a 48-pixel radius gets 20-pixel handles, so the handles never meet.
        float len = Math.min(touchRadius, Math.min(cropRect.width(), cropRect.height()) / 3f);
        float[] xs = {cropRect.left, cropRect.right};
        float[] ys = {cropRect.top, cropRect.bottom};
        for (float x : xs) {
            for (float y : ys) {
                // The sign points each handle's arms inward from its corner.
                float dx = x == cropRect.left ? len : -len;
                float dy = y == cropRect.top ? len : -len;
                canvas.drawLine(x, y, x + dx, y, handlePaint);
                canvas.drawLine(x, y, x, y + dy, handlePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no frame, returning false at ACTION_DOWN leaves the whole gesture to other views.
        if (cropRect.isEmpty()) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = hitTest(x, y);
                lastX = x;
                lastY = y;
                if (dragMode != 0 && getParent() != null) {
                    // Once a drag starts, the parent is told not to take over the gesture, for
                    // example with a scroll.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A miss returns false, so this view receives none of the rest of that gesture.
                return dragMode != 0;
            case MotionEvent.ACTION_MOVE:
                // A move uses the change since the last event, while a resize places the grabbed
                // edges at the absolute touch point.
                if (dragMode == MOVE) {
                    moveBy(x - lastX, y - lastY);
                } else if (dragMode != 0) {
                    resizeTo(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = 0;
                return true;
            default:
                return dragMode != 0;
        }
    }

    /**
     * The edges within reach of the touch (a corner gives two), else MOVE inside the frame, else 0.
     */
    private int hitTest(float x, float y) {
        // The touch must first fall inside the frame grown by touchRadius on every side.
        boolean inX = x > cropRect.left - touchRadius && x < cropRect.right + touchRadius;
        boolean inY = y > cropRect.top - touchRadius && y < cropRect.bottom + touchRadius;
        if (!inX || !inY) return 0;
        int edges = 0;
        // Because of else-if, when the frame is narrower than twice touchRadius and both edges are
        // within reach, LEFT wins over RIGHT. In the same way, TOP wins over BOTTOM.
        if (Math.abs(x - cropRect.left) <= touchRadius) edges |= LEFT;
        else if (Math.abs(x - cropRect.right) <= touchRadius) edges |= RIGHT;
        if (Math.abs(y - cropRect.top) <= touchRadius) edges |= TOP;
        else if (Math.abs(y - cropRect.bottom) <= touchRadius) edges |= BOTTOM;
        // An edge wins over MOVE, so a touch just inside an edge resizes instead of moving the
        // frame.
        if (edges != 0) return edges;
        return cropRect.contains(x, y) ? MOVE : 0;
    }

    private void moveBy(float dx, float dy) {
        // The change is clamped so that the frame stops at the bounds. For example, with frame
        // left at 10, bounds left at 0 and dx -30, dx becomes -10.
        dx = Math.max(bounds.left - cropRect.left, Math.min(dx, bounds.right - cropRect.right));
        dy = Math.max(bounds.top - cropRect.top, Math.min(dy, bounds.bottom - cropRect.bottom));
        cropRect.offset(dx, dy);
    }

    /**
     * Moves the grabbed edges to the touch. The opposite edges stay put; with a fixed ratio, an
     * axis with no grabbed edge stays centred.
     */
    private void resizeTo(float x, float y) {
        boolean horizontal = (dragMode & (LEFT | RIGHT)) != 0;
        boolean vertical = (dragMode & (TOP | BOTTOM)) != 0;
        // The anchor is the edge opposite a grabbed edge, or the centre on an axis that has no
        // grabbed edge.
        float anchorX = (dragMode & LEFT) != 0 ? cropRect.right : (dragMode & RIGHT) != 0 ? cropRect.left : cropRect.centerX();
        float anchorY = (dragMode & TOP) != 0 ? cropRect.bottom : (dragMode & BOTTOM) != 0 ? cropRect.top : cropRect.centerY();
        // On a grabbed axis, the room runs from the anchor to the bounds edge on the grabbed side.
        // On the other axis, it is twice the nearer distance from the centre, so growing around
        // the centre stays inside the bounds.
        float maxWidth = horizontal ? ((dragMode & LEFT) != 0 ? anchorX - bounds.left : bounds.right - anchorX)
                : 2 * Math.min(anchorX - bounds.left, bounds.right - anchorX);
        float maxHeight = vertical ? ((dragMode & TOP) != 0 ? anchorY - bounds.top : bounds.bottom - anchorY)
                : 2 * Math.min(anchorY - bounds.top, bounds.bottom - anchorY);
        float width;
        float height;
        if (aspectRatio == FREE) {
            // In free mode, an axis with no grabbed edge keeps its current size.
            width = horizontal ? clamp(Math.abs(x - anchorX), minSize, maxWidth) : cropRect.width();
            height = vertical ? clamp(Math.abs(y - anchorY), minSize, maxHeight) : cropRect.height();
        } else {
            // A corner drag is driven by x alone. A top or bottom drag turns its height into a
            // width through the ratio.
            float wanted = horizontal ? Math.abs(x - anchorX) : Math.abs(y - anchorY) * aspectRatio;
            // The minimum keeps both sides at least minSize. The maximum keeps the width within
            // maxWidth and the height within maxHeight. For example, ratio 2 with minSize 96 gives
            // a minimum width of 192 and a height of 96.
            width = clamp(wanted, Math.max(minSize, minSize * aspectRatio), Math.min(maxWidth, maxHeight * aspectRatio));
            height = width / aspectRatio;
        }
        float left = (dragMode & LEFT) != 0 ? anchorX - width : (dragMode & RIGHT) != 0 ? anchorX : anchorX - width / 2f;
        float top = (dragMode & TOP) != 0 ? anchorY - height : (dragMode & BOTTOM) != 0 ? anchorY : anchorY - height / 2f;
        // In free mode, an axis with no grabbed edge keeps its old left or top exactly, instead of
        // a value recomputed from the centre.
        if (aspectRatio == FREE && !horizontal) left = cropRect.left;
        if (aspectRatio == FREE && !vertical) top = cropRect.top;
        cropRect.set(left, top, left + width, top + height);
    }

    private static float clamp(float value, float min, float max) {
        // When min is above max, max wins. For example, with maxWidth 50 and minSize 96 the width
        // becomes 50, so the frame can go below minSize but never leaves the bounds.
        return Math.max(Math.min(value, max), Math.min(min, max));
    }
}
