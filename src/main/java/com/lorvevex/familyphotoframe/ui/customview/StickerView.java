/*
 * Draws a bitmap sticker through a transformation matrix and lets the user move it, pinch-scale
 * it, rotate and scale it with a corner handle, flip it and select it by touch. Each loader resets
 * the matrix, sets the bitmap, derives scale limits from the bitmap size and the view width, then
 * places the sticker. onDraw maps the bitmap's four corners, paints the bitmap and, in edit mode,
 * a dashed outline and icons, and stores each icon's hit rectangle. onTouchEvent reads those
 * rectangles from the last draw to choose one gesture per press, changes the shared matrix and
 * redraws. The bounds checks read that same matrix together with the bitmap size, viewWidth and
 * viewHeight.
 */
package com.lorvevex.familyphotoframe.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

import com.lorvevex.familyphotoframe.R;
import com.lorvevex.familyphotoframe.data.model.TextItem;
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode;
import com.lorvevex.familyphotoframe.utils.AppUtils2;

public class StickerView extends EditableImageView {
    /**
     * Running rotation total in degrees, kept by addAngle; it is bookkeeping only and does not
     * rotate the matrix.
     */
    public float angle;
    /**
     * Maps bitmap coordinates to view coordinates; every corner, hit-test and bounds calculation
     * in the class reads this matrix.
     */
    public Matrix matrix;

    /**
     * Paint alpha from 0 to 255, applied in onDraw only while useAlpha is true.
     */
    public int alpha;

    public boolean useAlpha;

    /**
     * Touch angle in degrees at the previous rotate event, measured by getTouchAngle; each move
     * rotates by the change since then.
     */
    public float startAngle;

    public TextItem textItem;

    public Bitmap bitmap;
    Paint bitmapPaint;

    /**
     * Icon sizes below are set in initBitmaps to 70% of each decoded drawable and size the hit
     * rectangles built in onDraw.
     */
    private int zoomWidth;

    private int zoomHeight;

    private int deleteWidth;

    private int deleteHeight;

    private int flipWidth;
    private int flipHeight;

    private int editWidth;
    private int editHeight;

    /**
     * Hit rectangles are rebuilt on every onDraw around the mapped corners, so touch handling
     * tests positions from the last frame.
     */
    private Rect zoomRect;

    private Rect flipRect;

    private Rect deleteRect;

    private Rect editRect;

    /**
     * Placed at the same mapped corner as editRect and gets no icon of its own; a press there
     * brings the view to the front.
     */
    private Rect frontRect;

    private boolean isMoving;

    private float lastTouchX;

    private float lastTouchY;

    /**
     * Two-finger spacing at ACTION_POINTER_DOWN; it stays fixed for the whole pinch, so each
     * move's factor is measured against the start of the pinch.
     */
    private float pinchStartDistance;

    /**
     * Distance from the first pointer to midPoint at the last accepted rotate step; the next
     * step's scale is the ratio of the new distance to this one.
     */
    private float lastDistance;

    /**
     * Pivot for rotate-and-scale, set by updateMidPoint when the gesture begins.
     */
    private PointF midPoint;

    private boolean isRotating;

    private boolean isScaling;

    // Visual Elements

    private Bitmap closeBitmap, flipBitmap, zoomBitmap, editBitmap;

    private Paint dashPaint;

    private Paint borderPaint;

    private boolean showEditIcon;

    private boolean inEdit;

    // Callback interface
    private EditableImageView.EditListener operationListener;

    private DisplayMetrics displayMetrics;

    protected int viewWidth;
    /**
     * Starts at 0 and is set only through setHeight; limitMatrix does nothing while it is 0, and
     * canMove rejects any centre below the top edge.
     */
    private float viewHeight;

    /**
     * Half the bitmap's diagonal, from calcDiagonal; the rotate gesture divides the handle
     * distance by it to compare against minScale and maxScale.
     */
    private double diagonal;

    /**
     * Scale limits, reset by initBitmaps for each new bitmap and changed by some editor modes in
     * setBitmapWithType.
     */
    protected float minScale, maxScale;

    /**
     * Width of the bitmap in bitmap pixels; isScaleValid compares the mapped top-edge length
     * against minScale and maxScale times this value.
     */
    protected float baseSize;

    private boolean isFlipped;

    /**
     * Divisor for the starting scale, (minScale + maxScale) / scaleSize; the loaders put 6 back in
     * place of 0 before dividing.
     */
    protected int scaleSize;


    /**
     * Double-tap state: presses on the image within the double-tap timeout of each other raise
     * clickCount, and ACTION_UP adds each hold time to accumulatedClickTime.
     */
    int clickCount;
    long accumulatedClickTime;
    long downTime;

    /**
     * All four constructors set the same defaults and then call initView, which sets viewWidth to
     * the display width.
     */
    public StickerView(Context context) {
        super(context);
        midPoint = new PointF();
        isScaling = false;
        useAlpha = false;
        matrix = new Matrix();
        bitmapPaint = new Paint();
        alpha = 0;
        inEdit = true;
        minScale = 0.5f;
        maxScale = 1.2f;
        baseSize = 0;
        isRotating = false;
        isFlipped = false;
        scaleSize = 6;
        initView();
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        midPoint = new PointF();
        isScaling = false;
        useAlpha = false;
        matrix = new Matrix();
        bitmapPaint = new Paint();
        alpha = 0;
        inEdit = true;
        minScale = 0.5f;
        maxScale = 1.2f;
        baseSize = 0;
        isRotating = false;
        isFlipped = false;
        scaleSize = 6;
        initView();
    }

    public StickerView(Context context, boolean b) {
        super(context);
        midPoint = new PointF();
        isScaling = false;
        useAlpha = false;
        matrix = new Matrix();
        bitmapPaint = new Paint();
        alpha = 0;
        inEdit = true;
        minScale = 0.5f;
        maxScale = 1.2f;
        baseSize = 0;
        isRotating = false;
        isFlipped = false;
        scaleSize = 6;
        initView();
    }

    public StickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        midPoint = new PointF();
        isScaling = false;
        useAlpha = false;
        matrix = new Matrix();
        bitmapPaint = new Paint();
        alpha = 0;
        inEdit = true;
        minScale = 0.5f;
        maxScale = 1.2f;
        baseSize = 0;
        isRotating = false;
        isFlipped = false;
        scaleSize = 6;
        initView();
    }

    /**
     * Builds a trial matrix with the move applied and accepts the move only when the centre of the
     * mapped bitmap's bounding box stays within 0..viewWidth by 0..viewHeight, both ends included.
     */
    private boolean canMove(float dx, float dy) {
        // Check if new position would keep sticker within view bounds
        Matrix testMatrix = new Matrix(matrix);
        testMatrix.postTranslate(dx, dy);

        android.graphics.RectF bounds = new android.graphics.RectF(
                0, 0, bitmap.getWidth(), bitmap.getHeight());
        testMatrix.mapRect(bounds);

        // The sticker's center has to stay inside the view
        float centerX = bounds.centerX();
        float centerY = bounds.centerY();

        if (centerX < 0
                || centerY < 0
                || centerX > viewWidth
                || centerY > viewHeight) {
            Log.d("ROWAN", "can not Move: x " + centerX + "y " + centerY);
            return  false;
        } else {
            Log.d("ROWAN", "canMove: x " + centerX + "y " + centerY);
            return true;
        }
    }

    /**
     * Measures from the first pointer to midPoint, not between two pointers; the rotate handle
     * uses this distance for its scale ratio.
     */
    private float getDistance(MotionEvent event) {
        return (float) Math.hypot(
                event.getX(0) - midPoint.x,
                event.getY(0) - midPoint.y);
    }

    /**
     * Builds the paints and hit rectangles and sets viewWidth to the display's pixel width, which
     * the loaders use to centre the sticker until setViewSize replaces it.
     */
    private void initView() {
        bitmapPaint = new Paint();

        deleteRect = new Rect();
        zoomRect = new Rect();
        flipRect = new Rect();
        frontRect = new Rect();
        editRect = new Rect();

        dashPaint = new Paint();
        borderPaint = new Paint();
        showEditIcon = false; // Default to hidden
        // The dash pattern of 15 on and 20 off with round caps draws the outline that onDraw shows
        // while inEdit is true.
        dashPaint.setStrokeWidth(AppUtils2.Companion.dpToPx(getContext(), 2.0f));
        dashPaint.setColor(ContextCompat.getColor(getContext(),
                R.color.black_sticker));
        dashPaint.setPathEffect(new android.graphics.DashPathEffect(
                new float[]{15, 20}, 0));
        dashPaint.setStrokeCap(Paint.Cap.ROUND);

        displayMetrics = getResources().getDisplayMetrics();
        viewWidth = displayMetrics.widthPixels;
        int h = displayMetrics.heightPixels;

        // Software layer; the outline and icons are drawn with plain Canvas calls on it.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setClickable(true);
        setFocusable(true);

    }

    /**
     * Pads editRect by 20 pixels on each side, so a 40 by 40 icon gives an 80 by 80 target around
     * the same centre.
     */
    private boolean isInEditRect(MotionEvent event) {
        // Add a small buffer to make selection easier
        int buffer = 20;
        int leftBound = editRect.left - buffer;
        int topBound = editRect.top - buffer;
        int rightBound = editRect.right + buffer;
        int bottomBound = editRect.bottom + buffer;

        return event.getX(0) >= leftBound
                && event.getX(0) <= rightBound
                && event.getY(0) >= topBound
                && event.getY(0) <= bottomBound;
    }

    /**
     * Maps the four bitmap corners through the matrix and passes them in perimeter order,
     * top-left, top-right, bottom-right, bottom-left, so that isInPolygon sees consecutive
     * vertices.
     */
    private boolean isInImageArea(MotionEvent event) {
        float[] values = new float[9];
        matrix.getValues(values);

        // Calculate image bounds after transformation
        float x1 = values[0] * 0 + values[1] * 0 + values[2];
        float y1 = values[3] * 0 + values[4] * 0 + values[5];

        float x2 = values[0] * bitmap.getWidth() + values[1] * 0 + values[2];
        float y2 = values[3] * bitmap.getWidth() + values[4] * 0 + values[5];

        float x3 = values[0] * 0 + values[1] * bitmap.getHeight() + values[2];
        float y3 = values[3] * 0 + values[4] * bitmap.getHeight() + values[5];

        float x4 = values[0] * bitmap.getWidth()
                + values[1] * bitmap.getHeight() + values[2];
        float y4 = values[3] * bitmap.getWidth()
                + values[4] * bitmap.getHeight() + values[5];

        // Check if touch is within the transformed image bounds
        float[] xPoints = {x1, x2, x4, x3};
        float[] yPoints = {y1, y2, y4, y3};

        return isInPolygon(xPoints, yPoints, event.getX(0), event.getY(0));
    }

    /**
     * Inclusive test on the first pointer with no padding, unlike isInEditRect and isInZoomArea.
     */
    private boolean isInRect(MotionEvent event, Rect rect) {
        int leftBound = rect.left;
        int rightBound = rect.right;
        int topBound = rect.top;
        int bottomBound = rect.bottom;

        return event.getX(0) >= leftBound
                && event.getX(0) <= rightBound
                && event.getY(0) >= topBound
                && event.getY(0) <= bottomBound;
    }

    /**
     * Pads the zoom handle by 20 pixels on each side, like isInEditRect; it also decides in
     * ACTION_MOVE whether rotation continues once a scale limit is reached.
     */
    private boolean isInZoomArea(MotionEvent event) {
        int buffer = 20;
        int leftBound = zoomRect.left - buffer;
        int topBound = zoomRect.top - buffer;
        int rightBound = zoomRect.right + buffer;
        int bottomBound = zoomRect.bottom + buffer;

        return event.getX(0) >= leftBound
                && event.getX(0) <= rightBound
                && event.getY(0) >= topBound
                && event.getY(0) <= bottomBound;
    }

    /**
     * Sets midPoint halfway between the mapped top-left corner (the matrix translation) and the
     * first touch point; for example, a corner at (100, 100) and a touch at (300, 300) give (200,
     * 200).
     */
    private void updateMidPoint(MotionEvent event) {
        final float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);

        final float p1X = matrixValues[0]
                * 0 + matrixValues[1] * 0 + matrixValues[2];
        final float p1Y = matrixValues[3]
                * 0 + matrixValues[4] * 0 + matrixValues[5];

        final float p2X = p1X + event.getX(0);
        final float p2Y = p1Y + event.getY(0);

        midPoint.set(p2X / 2, p2Y / 2);
    }

    /**
     * Compares the sum of the four triangles the point forms with the sides against the quad's
     * area, taken as side 0-1 times side 1-2, which holds because the mapped bitmap stays a
     * rectangle under rotation, scaling and flipping.
     */
    private boolean isInPolygon(float[] xCoords, float[] yCoords, float x, float y) {
        /*
        Lengths of the quad's sides
         */
        double cir = Math.hypot(xCoords[0] - xCoords[1],
                yCoords[0] - yCoords[1]);
        double cir1 = Math.hypot(xCoords[1] - xCoords[2],
                yCoords[1] - yCoords[2]);
        double cir2 = Math.hypot(xCoords[3] - xCoords[2],
                yCoords[3] - yCoords[2]);
        double cir3 = Math.hypot(xCoords[0] - xCoords[3],
                yCoords[0] - yCoords[3]);
        /*
        Distances from the point to each vertex
         */
        double cir4 = Math.hypot(x - xCoords[0], y - yCoords[0]);
        double cir5 = Math.hypot(x - xCoords[1], y - yCoords[1]);
        double cir6 = Math.hypot(x - xCoords[2], y - yCoords[2]);
        double cir7 = Math.hypot(x - xCoords[3], y - yCoords[3]);

        // Heron's formula: the point is inside when the four triangles
        // it forms with the sides add up to the quad's area
        double delta = (cir + cir4 + cir5) / 2;
        double delta1 = (cir1 + cir5 + cir6) / 2;
        double delta2 = (cir2 + cir6 + cir7) / 2;
        double delta3 = (cir3 + cir7 + cir4) / 2;

        double area = Math.sqrt((delta - cir) * delta * (delta - cir4)
                * (delta - cir5))
                + Math.sqrt(
                (delta1 - cir1) * delta1 * (delta1 - cir5)
                        * (delta1 - cir6))
                + Math.sqrt(
                (delta2 - cir2) * delta2 * (delta2 - cir6)
                        * (delta2 - cir7))
                + Math.sqrt(
                (delta3 - cir3) * delta3 * (delta3 - cir7)
                        * (delta3 - cir4));

        // Allows 3 square pixels of rounding error, so points on the outline still count as
        // inside.
        return Math.abs(cir * cir1 - area) < 3;
    }

    /**
     * Angle in degrees from the mapped top-left corner (the matrix translation) to the first
     * pointer, from atan2, so the range is -180 to 180.
     */
    private float getTouchAngle(MotionEvent event) {
        float[] values = new float[9];
        matrix.getValues(values);

        float centerX = values[0] * 0 + values[1] * 0 + values[2];
        float centerY = values[3] * 0 + values[4] * 0 + values[5];

        double radians = Math.atan2(event.getY(0) - centerY,
                event.getX(0) - centerX);

        return (float) Math.toDegrees(radians);
    }

    /**
     * Pulls the sticker back when its bounding box drifts too far past a view edge by rewriting
     * the translation entries of the matrix; it needs viewHeight from setHeight and otherwise
     * returns without change.
     */
    private void limitMatrix() {
        if (viewHeight == 0) {
            return;
        }

        float[] values = new float[9];
        matrix.getValues(values);

        float leftTopX = values[0] * 0 + values[1] * 0 + values[2];
        float leftTopY = values[3] * 0 + values[4] * 0 + values[5];

        float rightTopX = values[0] * bitmap.getWidth()
                + values[1] * 0 + values[2];
        float rightTopY = values[3] * bitmap.getWidth()
                + values[4] * 0 + values[5];

        float leftBottomX = values[0] * 0 + values[1]
                * bitmap.getHeight() + values[2];
        float leftBottomY = values[3] * 0 + values[4]
                * bitmap.getHeight() + values[5];

        float rightBottomX = values[0] * bitmap.getWidth()
                + values[1] * bitmap.getHeight() + values[2];
        float rightBottomY = values[3] * bitmap.getWidth()
                + values[4] * bitmap.getHeight() + values[5];

        // Axis-aligned bounding box of the four mapped corners.
        float minX = Math.min(Math.min(leftTopX, leftBottomX),
                Math.min(rightTopX, rightBottomX));
        float maxX = Math.max(Math.max(leftTopX, leftBottomX),
                Math.max(rightTopX, rightBottomX));
        float minY = Math.min(Math.min(leftTopY, leftBottomY),
                Math.min(rightTopY, rightBottomY));
        float maxY = Math.max(Math.max(leftTopY, leftBottomY),
                Math.max(rightTopY, rightBottomY));

        // The names scaleX and scaleY hold matrix entries 0 and 1; scale and scale1 come from half
        // the mapped width and height terms of the first and second columns.
        float scaleX = values[0];
        float scaleY = values[1];
        float scale = Math.max(scaleX * bitmap.getWidth() / 2,
                values[3] * bitmap.getWidth() / 2);
        float scale1 = Math.max(scaleY * bitmap.getHeight() / 2,
                values[4] * bitmap.getHeight() / 2);
        // A width term above 100 is replaced with 50, for example 120 becomes 50.
        if (scale > 100) {
            scale = 50;
        }
        float maxSize = Math.max(scale, scale1);
        float minSize = Math.min(scale, scale1);
        // Halves the larger margin until it is at most twice the smaller; for example, 300 against
        // 60 becomes 150 and then 75.
        while ((maxSize / minSize) > 2) {
            maxSize = Math.max(maxSize / 2, minSize);
        }

        // Keep at least maxSize of the sticker inside each edge of the view
        if (maxX < maxSize) {
            float tmp0 = maxSize - scaleX * 0 - scaleY * 0;
            float tmp1 = maxSize - scaleY * 0 - scaleX * bitmap.getWidth();
            float tmp2 = maxSize - scaleX * 0 - scaleY * bitmap.getHeight();
            float tmp3 = maxSize - scaleX * bitmap.getWidth()
                    - scaleY * bitmap.getHeight();
            values[2] = Math.min(Math.min(tmp0, tmp1),
                    Math.min(tmp2, tmp3));
            if (values[2] < -maxSize) {
                values[2] = -maxSize;
            }
        }
        // Sticker too far right: the x translation is set to the largest candidate and then raised
        // to at least viewWidth - maxSize.
        if (minX > viewWidth - maxSize) {
            float tmp0 = viewWidth - maxSize - scaleX * 0 - scaleY * 0;
            float tmp1 = viewWidth - maxSize - scaleY * 0
                    - scaleX * bitmap.getWidth();
            float tmp2 = viewWidth - maxSize - scaleX * 0
                    - scaleY * bitmap.getHeight();
            float tmp3 = viewWidth - maxSize - scaleX * bitmap.getWidth()
                    - scaleY * bitmap.getHeight();
            values[2] = Math.max(Math.max(tmp0, tmp1),
                    Math.max(tmp2, tmp3));
            if (values[2] < viewWidth - maxSize) {
                values[2] = viewWidth - maxSize;
            }
        }
        // The top and bottom edges use the same candidates built from entries 3 and 4, with no
        // extra clamp.
        if (maxY < maxSize) {
            float tmp0 = maxSize - values[3] * 0 - values[4] * 0;
            float tmp1 = maxSize - values[3] * bitmap.getWidth() - values[4]
                    * 0;
            float tmp2 = maxSize - values[3] * 0 - values[4]
                    * bitmap.getHeight();
            float tmp3 = maxSize - values[3] * bitmap.getWidth() - values[4]
                    * bitmap.getHeight();
            values[5] = Math.min(Math.min(tmp0, tmp1), Math.min(tmp2, tmp3));
        }
        if (minY > viewHeight - maxSize) {
            float tmp0 = viewHeight - maxSize - values[3] * 0 - values[4] * 0;
            float tmp1 = viewHeight - maxSize - values[3] * bitmap.getWidth()
                    - values[4] * 0;
            float tmp2 = viewHeight - maxSize - values[3] * 0 - values[4]
                    * bitmap.getHeight();
            float tmp3 = viewHeight - maxSize - values[3] * bitmap.getWidth()
                    - values[4] * bitmap.getHeight();
            values[5] = Math.max(Math.max(tmp0, tmp1), Math.max(tmp2, tmp3));
        }

        // Writes the adjusted translation back; postInvalidate schedules the redraw.
        matrix.setValues(values);
        postInvalidate();
    }

    /**
     * Returns 0 unless exactly two pointers are down, so a third finger sends the ACTION_MOVE
     * scale factor back to 1.
     */
    private float getPinchDistance(MotionEvent event) {
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }
        return 0;
    }

    /**
     * Wraps only when the total reaches 360 or more, by a single subtraction: 350 plus 20 gives
     * 10, while negative totals stay negative.
     */
    public void addAngle(float angle) {
        Log.d("StickerView", "addAngle: " + this.angle);
        this.angle = this.angle + angle;
        if (this.angle >= 360f) {
            this.angle = this.angle - 360f;
        }
    }

    /**
     * Scales a copy of the matrix about its origin and checks the mapped top-edge length; with
     * baseSize 400, minScale 0.5 and maxScale 1.2 it must lie strictly between 200 and 480.
     */
    public boolean isScaleValid(float scaleFactor) {
        // Temporary apply scale to check bounds
        Matrix testMatrix = new Matrix(matrix);
        testMatrix.postScale(scaleFactor, scaleFactor);

        // Get corners after scaling
        float[] values = new float[9];
        testMatrix.getValues(values);

        float leftTopX = values[0] * 0 + values[1] * 0 + values[2];
        float leftTopY = values[3] * 0 + values[4] * 0 + values[5];

        float rightTopX = values[0] * bitmap.getWidth()
                + values[1] * 0 + values[2];
        float rightTopY = values[3] * bitmap.getWidth()
                + values[4] * 0 + values[5];

        float leftBottomX = values[0] * 0 + values[1]
                * bitmap.getHeight() + values[2];
        float leftBottomY = values[3] * 0 + values[4]
                * bitmap.getHeight() + values[5];

        float rightBottomX = values[0] * bitmap.getWidth()
                + values[1] * bitmap.getHeight() + values[2];
        float rightBottomY = values[3] * bitmap.getWidth()
                + values[4] * bitmap.getHeight() + values[5];

        // Calculate current size
        double d14 = Math.hypot(
                rightTopX - leftTopX, rightTopY - leftTopY);
        double d12 = Math.hypot(
                rightBottomX - rightTopX,
                rightBottomY - rightTopY);
        double d34 = Math.hypot(
                leftBottomX - rightBottomX,
                leftBottomY - rightBottomY);
        double d13 = Math.hypot(
                leftBottomX - leftTopX,
                leftBottomY - leftTopY);

        // Only the top edge decides; the other three edge lengths are computed but not compared.
        double currentSize = d14; // Length of the top edge

        return currentSize < maxScale * baseSize
                && currentSize > baseSize * minScale;
    }

    /**
     * Mirrors around the current centre from calcCenter, so the sticker stays in place while
     * isFlipped toggles.
     */
    public void flipHorizontal() {
        PointF center = new PointF();
        calcCenter(center);
        matrix.postScale(-1, 1, center.x, center.y);
        isFlipped = !isFlipped;
        invalidate();
    }

    public android.graphics.Bitmap getBitmap() {
        return bitmap;
    }

    public Matrix getCurrentMatrix() {
        return matrix;
    }

    public TextItem getTextItem() {
        return textItem;
    }

    /**
     * Sets the scale limits from the bitmap's longer side and the view width. With viewWidth 1080
     * and a 600 by 400 bitmap, one sixth is 180, so minScale is 180/600 = 0.3 and maxScale is
     * 1080/600 = 1.8.
     */
    protected void initBitmaps() {
        int viewWidth = this.viewWidth / 6;

        if (bitmap.getWidth() >= bitmap.getHeight()) {
            // A side already below one sixth of the view gets minScale 1, and a side wider than
            // the view gets maxScale 1.
            minScale = (bitmap.getWidth() < viewWidth ? 1
                    : viewWidth * 1.0f / bitmap.getWidth());
            maxScale = (bitmap.getWidth() > this.viewWidth) ? 1
                    : this.viewWidth * 1.0f / bitmap.getWidth();
        } else {
            minScale = (bitmap.getHeight() < viewWidth ? 1
                    : viewWidth * 1.0f / bitmap.getHeight());
            maxScale = (bitmap.getHeight() > this.viewWidth) ? 1
                    : this.viewWidth * 1.0f / bitmap.getHeight();
        }

        // Decodes the icon drawables on every call, so each new bitmap loads them again.
        editBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_sticker_edit);

        closeBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.sticker_del);

        flipBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.sticker_flip);

        zoomBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.sticker_zoom);

        // Icons are drawn at 70% of their decoded size.
        deleteWidth = (int) (closeBitmap.getWidth() * 0.7f);
        deleteHeight = (int) (closeBitmap.getHeight() * 0.7f);

        editWidth = (int) (editBitmap.getWidth() * 0.7f);
        editHeight = (int) (editBitmap.getHeight() * 0.7f);

        zoomWidth = (int) (zoomBitmap.getWidth() * 0.7f);
        zoomHeight = (int) (zoomBitmap.getHeight() * 0.7f);

        flipWidth = (int) (flipBitmap.getWidth() * 0.7f);
        flipHeight = (int) (flipBitmap.getHeight() * 0.7f);
    }

    /**
     * Sets the point to the midpoint of the mapped top-left and bottom-right corners, which is the
     * centre of the rectangle even when rotated or flipped.
     */
    protected void calcCenter(PointF pointF) {
        float[] matrixValue = new float[9];
        matrix.getValues(matrixValue);
        float x0 = matrixValue[Matrix.MSCALE_X] * 0
                + matrixValue[Matrix.MSKEW_X] * 0
                + matrixValue[Matrix.MTRANS_X];
        float y0 = matrixValue[Matrix.MSKEW_Y] * 0
                + matrixValue[Matrix.MSCALE_Y] * 0
                + matrixValue[Matrix.MTRANS_Y];
        float x3 = matrixValue[Matrix.MSCALE_X] * bitmap.getWidth()
                + matrixValue[Matrix.MSKEW_X] * bitmap.getHeight()
                + matrixValue[Matrix.MTRANS_X];
        float y3 = matrixValue[Matrix.MSKEW_Y] * bitmap.getWidth()
                + matrixValue[Matrix.MSCALE_Y] * bitmap.getHeight()
                + matrixValue[Matrix.MTRANS_Y];

        pointF.set((x0 + x3) / 2, (y0 + y3) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws nothing and leaves the hit rectangles unchanged until a bitmap is set.
        if (bitmap != null) {


        // newX/newY, x2/y2, x3/y3 and x4/y4 are the mapped top-left, top-right, bottom-left and
        // bottom-right corners.
        float[] values = new float[9];
        matrix.getValues(values);

        float newX = values[0] * 0 + values[1] * 0
                + values[2];
        float newY = values[3] * 0 + values[4] * 0
                + values[5];

        float x2 = values[0] * bitmap.getWidth()
                + values[1] * 0 + values[2];
        float y2 = values[3] * bitmap.getWidth()
                + values[4] * 0 + values[5];

        float x3 = values[0] * 0 + values[1] * bitmap.getHeight()
                + values[2];
        float y3 = values[3] * 0 + values[4] * bitmap.getHeight()
                + values[5];

        float x4 = values[0] * bitmap.getWidth()
                + values[1] * bitmap.getHeight() + values[2];
        float y4 = values[3] * bitmap.getWidth()
                + values[4] * bitmap.getHeight() + values[5];

        canvas.save();

        if (useAlpha) {
            bitmapPaint.setAlpha(alpha);
            canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        } else {
            canvas.drawBitmap(bitmap, matrix, null);
        }

        // frontRect uses the delete icon's size; deleteWidth / 2 is integer division, so an odd
        // width loses a pixel.
        frontRect.left = (int) (x2 - deleteWidth / 2);
        frontRect.right = (int) (x2 + deleteWidth / 2);
        frontRect.top = (int) (y2 - deleteHeight / 2);
        frontRect.bottom = (int) (y2 + deleteHeight / 2);

        zoomRect.left = (int) (x4 - zoomWidth / 2);
        zoomRect.right = (int) (x4 + zoomWidth / 2);
        zoomRect.top = (int) (y4 - zoomHeight / 2);
        zoomRect.bottom = (int) (y4 + zoomHeight / 2);

        deleteRect.left = (int) (newX - deleteWidth / 2);
        deleteRect.right = (int) (newX + deleteWidth / 2);
        deleteRect.top = (int) (newY - deleteHeight / 2);
        deleteRect.bottom = (int) (newY + deleteHeight / 2);

        flipRect.left = (int) (x3 - flipWidth / 2);
        flipRect.right = (int) (x3 + flipWidth / 2);
        flipRect.top = (int) (y3 - flipHeight / 2);
        flipRect.bottom = (int) (y3 + flipHeight / 2);

        // editRect shares the top-right corner with frontRect; onTouchEvent tests edit first, so
        // while the edit icon shows, a press there never reaches frontRect.
        editRect.left = (int) (x2 - editWidth / 2);
        editRect.right = (int) (x2 + editWidth / 2);
        editRect.top = (int) (y2 - editHeight / 2);
        editRect.bottom = (int) (y2 + editHeight / 2);

        // The outline and icons are drawn only in edit mode, but the hit rectangles above are
        // updated either way.
        if (inEdit) {
            canvas.drawLine(newX, newY, x2, y2, dashPaint);
            canvas.drawLine(x2, y2, x4, y4, dashPaint);
            canvas.drawLine(x3, y3, x4, y4, dashPaint);
            canvas.drawLine(x3, y3, newX, newY, dashPaint);

            canvas.drawBitmap(zoomBitmap, null, zoomRect, null);
            canvas.drawBitmap(closeBitmap, null, deleteRect, null);
            canvas.drawBitmap(flipBitmap, null, flipRect, null);

            if (showEditIcon) {
                canvas.drawBitmap(editBitmap, null, editRect, null);
            }
        }

        canvas.restore();
        }
    }

    /**
     * Each ACTION_DOWN picks exactly one action in a fixed order: delete, edit, zoom handle, flip,
     * front, then the image body. Pointer and move events then drive pinch scaling, handle
     * rotation or dragging.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = true;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // With a listener, a press on delete calls onSelectionCleared and returns false,
                // so this view receives no further events of the gesture.
                if (isInRect(event, deleteRect) && inEdit) {
                    if (operationListener != null) {
                        operationListener.onSelectionCleared();
                        handled = false;
                    }
                } else if (isInEditRect(event) && inEdit && showEditIcon) {
                    if (operationListener != null) {
                        operationListener.onItemMoved(this);
                    }
                } else if (isInZoomArea(event) && inEdit) {
                    isRotating = true;
                    startAngle = getTouchAngle(event);
                    updateMidPoint(event);

                    lastDistance = getDistance(event);
                } else if (isInRect(event, flipRect) && inEdit) {
                    flipHorizontal();
                } else if (isInRect(event, frontRect) && inEdit) {
                    bringToFront();
                } else if (isInImageArea(event)) {
                    isMoving = true;
                    lastTouchX = event.getX(0);
                    lastTouchY = event.getY(0);
                    long pressTime = System.currentTimeMillis();
                    // A press that comes too long after the previous one starts a new count.
                    if (pressTime - downTime > ViewConfiguration.getDoubleTapTimeout()) {
                        clickCount = 0;
                        accumulatedClickTime = 0;
                    }
                    downTime = pressTime;
                    clickCount++;
                } else {
                    // Returning false for a missed ACTION_DOWN lets the touch pass to views
                    // underneath and stops further events for this gesture.
                    handled = false;
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger closer than 20 pixels to the first does not start a pinch;
                // either way, dragging and handle rotation stop.
                if (getPinchDistance(event) > 20) {
                    pinchStartDistance = getPinchDistance(event);
                    isScaling = true;
                    updateMidPoint(event);
                } else {
                    isScaling = false;
                }
                isMoving = false;
                isRotating = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (isScaling) {
                    float scaleFactor = getPinchDistance(event);

                    if (scaleFactor == 0 || scaleFactor < 20) {
                        scaleFactor = 1;
                    } else {
                        // Damps the pinch ratio: fingers at 300 against a start of 200 give (1.5 -
                        // 1) * 0.09 + 1 = 1.045, applied again on every move event.
                        scaleFactor = (scaleFactor / pinchStartDistance - 1) * 0.09f + 1;
                    }

                    // The factor is applied about the sticker's centre only when the scaled top
                    // edge stays within the limits.
                    if (isScaleValid(scaleFactor)) {
                        lastDistance = getDistance(event);
                        PointF center = new PointF();
                        calcCenter(center);
                        matrix.postScale(scaleFactor, scaleFactor, center.x, center.y);
                    }
                } else if (isRotating) {
                    // The bookkeeping angle takes the difference truncated to whole degrees and
                    // then doubled, while the matrix rotates by the exact doubled difference
                    // around midPoint.
                    addAngle((int) (getTouchAngle(event) - startAngle) * 2);
                    matrix.postRotate((getTouchAngle(event) - startAngle) * 2, midPoint.x, midPoint.y);
                    startAngle = getTouchAngle(event);

                    float scale = getDistance(event) / lastDistance;
                    // Stops the handle scaling at the limits: with diagonal 500 and minScale 0.3,
                    // a distance of 140 gives 0.28 and stops further shrinking. If the finger has
                    // also left the padded handle, rotation ends.
                    if ((getDistance(event) / diagonal <= minScale && scale < 1)
                            || (getDistance(event) / diagonal >= maxScale && scale > 1)) {
                        scale = 1;
                        if (!isInZoomArea(event)) {
                            isRotating = false;
                        }
                    } else {
                        lastDistance = getDistance(event);
                    }

                    if (isScaleValid(scale)) {
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                } else {
                    // The drag branch breaks before the shared limitMatrix and invalidate below,
                    // running its own copy only when canMove accepts the step; a rejected step
                    // keeps the old anchor point.
                    if (isMoving) {
                        float currentTouchX = event.getX(0);
                        float currentTouchY = event.getY(0);
                        float deltaX = currentTouchX - lastTouchX;
                        float deltaY = currentTouchY - lastTouchY;

                        if (canMove(deltaX, deltaY)) {
                            matrix.postTranslate(deltaX, deltaY);
                            limitMatrix();

                            lastTouchX = currentTouchX;
                            lastTouchY = currentTouchY;
                            invalidate();
                        }
                    }
                    break;
                }

                // After a pinch or a rotate step, the sticker is pulled back toward the view and
                // redrawn.
                limitMatrix();
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isRotating = false;
                isMoving = false;
                isScaling = false;
                // Hold time since the last recorded press; it is added on every release, including
                // releases of gestures that did not begin on the image.
                long currentTime = System.currentTimeMillis();
                long clickDuration = currentTime - downTime;

                // The 500 ms budget sums only the time each of the two presses was held, from
                // downTime to UP, not the gap between them. The counters reset when the
                // second press arrives, or on a press that comes too late after the previous one.
                accumulatedClickTime += clickDuration;
                // Example: holds of 120 and 150 ms sum to 270, which is within 500, so
                // onItemSelected fires; the counters reset after any second tap.
                if (clickCount == 2) {
                    if (accumulatedClickTime <= 500 && operationListener != null) {
                        operationListener.onItemSelected(this);
                    }
                    clickCount = 0;
                    accumulatedClickTime = 0;
                }
                break;
        }

        // Every handled ACTION_DOWN, whatever it hit, also calls onItemRemoved on the listener.
        if (handled && operationListener != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                operationListener.onItemRemoved(this);
            }
        }

        return handled;
    }

    /**
     * Resets the matrix and loads the bitmap; editor modes adjust the scale limits and the
     * starting position before the sticker is placed.
     */
    public void setBitmapWithType(
            Bitmap bitmap,
            EditorMode editorMode) {
        matrix.reset();

        this.bitmap = bitmap;
        calcDiagonal();
        initBitmaps();

        int bitmapWidth = this.bitmap.getWidth();
        int bitmapHeight = this.bitmap.getHeight();
        // baseSize is set after initBitmaps and before the mode changes, so isScaleValid measures
        // against the new width.
        baseSize = bitmapWidth;

        if (scaleSize == 0) {
            scaleSize = 6;
        }

        switch (editorMode) {
            case CUTOUT:
            case CUTOUTSTYLE:
                // The lower limit also lowers the starting scale: with maxScale 1.8, (0.05 + 1.8)
                // / 6 is about 0.31.
                minScale = 0.05f;

                break;
            case CUTOUTEFFECT:
                maxScale = 2.0f;
                break;
        }

        // Scaling about the bitmap's centre leaves that centre at (bitmapWidth / 2, bitmapHeight /
        // 2), so the translation below moves it straight to its target.
        float scaleFactor = (minScale + maxScale) / scaleSize;
        matrix.postScale(scaleFactor, scaleFactor,
                bitmapWidth / 2, bitmapHeight / 2);

        switch (editorMode) {
            case CUTOUT:
                // CUTOUT centres horizontally and places the centre one eighth of the view width
                // down.
                matrix.postTranslate(
                        viewWidth / 2 - bitmapWidth / 2, viewWidth / 8
                                - bitmapHeight / 2);
                break;
            case CUTOUTEFFECT:
                // CUTOUTEFFECT turns on alpha drawing and falls through to the default placement,
                // which puts the centre at (viewWidth / 2, viewWidth / 2).
                useAlpha = true;
            default:
                matrix.postTranslate(viewWidth / 2
                                - bitmapWidth / 2,
                        viewWidth / 2 - bitmapHeight / 2);
                break;
        }

        invalidate();
    }

    /**
     * Returns on a null bitmap. The true path loads in FRAME mode and resets placement; the false
     * path swaps the bitmap and keeps the current matrix.
     */
    public void setBitmapWithFlag(Bitmap bitmap, boolean isNeedToSetFirstRatio) {
        if (bitmap == null)
            return;
        if (isNeedToSetFirstRatio) {
            setBitmapWithType(bitmap, EditorMode.FRAME);
        } else {
            this.bitmap = bitmap;
            baseSize = bitmap.getWidth();
            calcDiagonal();
            initBitmaps();
            invalidate();
        }
    }

    /**
     * Same steps as setBitmapWithType with no mode changes: the starting scale is (minScale +
     * maxScale) / scaleSize about the centre, then the centre moves to (viewWidth / 2, viewWidth /
     * 2).
     */
    public void setBitmap(android.graphics.Bitmap bitmap) {
        matrix.reset();

        this.bitmap = bitmap;
        calcDiagonal();
        initBitmaps();

        int bitmapWidth = this.bitmap.getWidth();
        int bitmapHeight = this.bitmap.getHeight();

        baseSize = bitmapWidth;

        if (scaleSize == 0) {
            scaleSize = 6;
        }

        float scaleFactor = (minScale + maxScale) / scaleSize;
        matrix.postScale(scaleFactor, scaleFactor, bitmapWidth / 2, bitmapHeight / 2);

        matrix.postTranslate(viewWidth / 2
                        - bitmapWidth / 2,
                viewWidth / 2 - bitmapHeight / 2);

        invalidate();
    }

    /**
     * Swaps in a new bitmap at the old translation. A bitmap must already be loaded, since the old
     * size is read first.
     */
    public void setBitmapChangeFreeStyle(android.graphics.Bitmap bitmap) {
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        float x3 = matrixValues[2];
        float y3 = matrixValues[5];

        // The old bitmap's size is kept as the scale pivot; rotation, flip and earlier scaling
        // from the old matrix are dropped by the reset.
        int bitmapWidth = this.bitmap.getWidth();
        int bitmapHeight = this.bitmap.getHeight();

        this.bitmap = bitmap;
        baseSize = bitmap.getWidth();

        matrix.reset();
        calcDiagonal();
        initBitmaps();

        if (scaleSize == 0) {
            scaleSize = 6;
        }

        float scaleFactor = (minScale + maxScale) / scaleSize;
        matrix.postScale(scaleFactor, scaleFactor, bitmapWidth / 2, bitmapHeight / 2);
        matrix.postTranslate(x3, y3);
        invalidate();
    }

    /**
     * Sets the stroke width of borderPaint, which onDraw does not use.
     */
    public void setBorder(float borderWidth) {
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    /**
     * Supplies the height that canMove and limitMatrix depend on; limitMatrix does nothing until
     * it is non-zero.
     */
    public void setHeight(float viewHeight) {
        this.viewHeight = viewHeight;
        invalidate();
    }

    @Override
    public void setImageResource(int resId) {
        // Decodes the resource and loads it through setBitmap, replacing any current placement.
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    /**
     * Only hides or shows the outline and icons; icon presses are refused while it is false, but
     * the image body can still be dragged.
     */
    @Override
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(EditableImageView.EditListener listener) {
        operationListener = listener;
    }

    public EditableImageView.EditListener getOperationListener() {
        return operationListener;
    }

    public void setScaleSize(int scaleSize) {
        this.scaleSize = scaleSize;
    }

    /**
     * Assigning a text item also turns on the edit icon, though the redraw waits for the next
     * invalidate.
     */
    public void setTextItem(TextItem textItem) {
        this.textItem = textItem;
        showEditIcon = true;
    }

    public void setTextStyle(boolean showEditIcon) {
        this.showEditIcon = showEditIcon;
        invalidate();
    }

    /**
     * Rebuilds placement from an array read as target width, target height, scale pivot x and y,
     * and angle. The angle adds to the current total in angle rather than replacing it.
     */
    public void setBitmapWithMatrix(Bitmap bitmap, float[] matrixValues) {
        if (matrixValues == null || matrixValues.length == 0)
            return;
        // An array with fewer than five entries throws inside this block after the matrix is reset
        // and the bitmap replaced; the exception is only printed.
        try {
            matrix.reset();

            this.bitmap = bitmap;
            calcDiagonal();
            initBitmaps();

            baseSize = this.bitmap.getWidth();

            PointF center = new PointF();
            // Right after the reset, the centre is (bitmapWidth / 2, bitmapHeight / 2), so the
            // rotation pivots on the bitmap's own middle.
            calcCenter(center);
            addAngle(matrixValues[4]);
            matrix.postRotate(matrixValues[4], center.x, center.y);

            // Scales each axis toward the target size; a target width of 300 on a 600-pixel bitmap
            // gives 0.5.
            matrix.postScale(
                    matrixValues[0] * 1.0f / bitmap.getWidth(),
                    matrixValues[1] * 1.0f / bitmap.getHeight(),
                    matrixValues[2], matrixValues[3]);

            int bitmapWidth = this.bitmap.getWidth();
            int bitmapHeight = this.bitmap.getHeight();

            baseSize = bitmapWidth;
            matrix.postTranslate(
                    viewWidth / 2 - bitmapWidth / 2, viewWidth / 2
                            - bitmapHeight / 2);

            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: a 600 by 800 bitmap has diagonal 1000, so this stores 500.
     */
    protected void calcDiagonal() {
        diagonal = Math.hypot(bitmap.getWidth(), bitmap.getHeight()) / 2.0f;
    }

    /**
     * Stores only the width, which the loaders and the bounds checks read; the height argument is
     * not stored.
     */
    public void setViewSize(int width, int height) {
        viewWidth = width;
        invalidate();
    }
}
