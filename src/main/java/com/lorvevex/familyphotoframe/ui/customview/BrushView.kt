/*
 * A touch-driven drawing overlay that records freehand strokes, glitter stamps and dragged shapes
 * and repaints them on top of one another. Touch events go through startStroke, continueStroke and
 * endStroke, which build the in-progress currentPath or push finished items onto drawnItems.
 * onDraw replays drawnItems oldest first, then draws currentPath with the shared drawingPaint.
 * setBrushConfig picks the paint mode and color, and each route that enables drawing ends in
 * configurePaint, which discards the in-progress path and reapplies stroke width and alpha. The
 * view starts hidden and ignores touches until drawing mode is switched on; an
 * EditorActionListener hears when strokes start and end.
 */
package com.lorvevex.familyphotoframe.ui.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.annotation.VisibleForTesting
import app.image.effect.RegularPolygonPath
import com.lorvevex.familyphotoframe.callback.EditorActionListener
import com.lorvevex.familyphotoframe.data.model.StrokePath
import com.lorvevex.familyphotoframe.data.model.LayoutModel.BrushSettings
import com.lorvevex.familyphotoframe.data.model.LayoutModel.BrushType
import com.lorvevex.familyphotoframe.data.model.LayoutModel.GlitterStamp
import com.lorvevex.familyphotoframe.data.model.LayoutModel.LabelInfo
import com.lorvevex.familyphotoframe.data.model.LayoutModel.ShapeStroke
import com.lorvevex.familyphotoframe.data.model.LayoutModel.ShapeType
import com.lorvevex.familyphotoframe.utils.MediaHelper
import timber.log.Timber
import java.util.Random
import java.util.Stack
import kotlin.math.abs

class BrushView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? =
        null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Current brush settings; setBrushConfig, setBrushSize and setCurrentGlitter write size and
     * glitter back into this object, so the caller's instance is changed.
     */
    private var brushConfig: BrushSettings? = null
    /**
     * Shape recorded into each ShapeStroke at endStroke; only setBrushConfig sets it, in the
     * ordinal 0 branch, falling back to CIRCLE.
     */
    private var shape: ShapeType? = null
    private var brushDrawMode: Boolean = false
    private lateinit var currentPath: Path
    private var shapePath: Path? = null
    /**
     * Last accepted touch point. Freehand and glitter advance it as the finger travels; shape mode
     * leaves it at the ACTION_DOWN point, where it serves as the anchor corner.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Offscreen bitmap made on the first measure and recycled on detach; bitmapCurrent renders
     * into it.
     */
    private var paintBitmap: Bitmap? = null
    private var brushViewChangeListener: EditorActionListener? = null

    /**
     * Alpha computed by applyBrushStyle; it reaches drawingPaint only when configurePaint runs.
     */
    private var alpha = 255

    /**
     * Finished StrokePath, GlitterStamp and ShapeStroke items in push order; iterating a
     * java.util.Stack runs from bottom to top, so onDraw paints the oldest item first.
     */
    private val drawnItems = Stack<Any>()
    /**
     * In this file it is only cleared, at the start of every stroke.
     */
    private val undoStack = Stack<Any>()

    /**
     * Side count for the polygon path. It persists between addShape calls, so a shape type without
     * its own branch reuses the last value, 3 at first.
     */
    private var polygonSides = 3
    /**
     * Set to 200 in init; addShape overwrites it with half the drag width.
     */
    private var radius = 0

    private val shapeDrawer = RegularPolygonPath()

    @VisibleForTesting
    val drawingPaint: Paint = Paint()
    private val random = Random()
    var cachedTypeDraw = BrushType.BRUSH
    val MIN_RADIUS = 100

    var mBrushDrawMode: Boolean
        get() = brushDrawMode
        set(mode) {
            brushDrawMode = mode
        }

    val brushDrawingMode: Boolean get() = mBrushDrawMode

    private fun applyBrushStyle(config: BrushSettings, type: BrushType) {
        when (type) {
            BrushType.GLITER -> {
                // SRC_IN keeps each glitter pixel's coverage but replaces its color with the brush
                // color, tinting the stamp bitmaps.
                val filter = PorterDuffColorFilter(config.brushColor.color, PorterDuff.Mode.SRC_IN);
                drawingPaint.colorFilter = filter
            }

            else -> {
                drawingPaint.colorFilter = null
                // Setting color also replaces the paint's alpha with the color's own alpha, which
                // is why the computed alpha is kept in a field and applied later in
                // configurePaint.
                drawingPaint.color = config.brushColor.color
                // Opacity is raised by 0.2 before scaling: opacity 0.5 gives (0.7 * 255).toInt() =
                // 178, and opacities above 0.8 exceed 255 and are clamped.
                val computedAlpha: Int = ((config.opacity + 0.2f) * 255).toInt()
                alpha = if (computedAlpha <= 255) computedAlpha else 255

            }
        }
    }

    val bitmapFromView: Bitmap
        get() {
            // Renders the whole view, in-progress path included, into a new bitmap on every call;
            // createBitmap throws if width or height is still 0.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            draw(Canvas(bitmap))
            return bitmap
        }

    init {
        // A hardware layer gives the view its own offscreen buffer, so the CLEAR xfermode set for
        // ordinal 4 erases only pixels within this layer.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        drawingPaint.color = Color.BLACK
        radius = MIN_RADIUS * 2
        configurePaint()
        // Hidden until setBrushDrawingMode(true) makes it visible.
        visibility = GONE
    }

    val paintBit: Bitmap?
        get() = paintBitmap

    val bitmapCurrent: Bitmap?
        get() {
            val r = paintBitmap
            if (r != null) {
                if (!r.isRecycled) {
                    // Draws over whatever paintBitmap already holds without clearing it; null is
                    // returned before the first measure or once detach has recycled the bitmap.
                    draw(Canvas(paintBitmap!!))
                    return paintBitmap
                }
            }
            return null
        }

    private fun createPaintBitmap() {
        // Uses the size from the first onMeasure; nothing in this class resizes the bitmap
        // afterwards.
        paintBitmap = Bitmap.createBitmap(
            measuredWidth,
            measuredHeight, Bitmap.Config.ARGB_8888
        )
    }

    private fun enableDrawing() {
        mBrushDrawMode = true
        configurePaint()
    }

    private fun configurePaint() {
        // Any in-progress path is discarded here. Every setBrushDrawingMode(true), including those
        // from setBrushSize and setCurrentGlitter, restarts the current path.
        currentPath = Path()
        shapePath = Path()

        drawingPaint.isAntiAlias = true
        drawingPaint.isDither = true
        drawingPaint.style = Paint.Style.STROKE
        drawingPaint.strokeJoin = Paint.Join.ROUND
        drawingPaint.strokeCap = Paint.Cap.ROUND
        // Falls back to 25 when no settings are set; alpha comes from the last applyBrushStyle,
        // 255 at first.
        drawingPaint.strokeWidth = brushConfig?.size ?: DEFAULT_BRUSHSIZE
        drawingPaint.alpha = alpha
    }

    private fun continueStroke(x: Float, y: Float) {
        when (brushConfig?.type) {
            BrushType.GLITER -> {
                val dx = x - lastX
                val dy = y - lastY

                // Glitter stamps only after at least 6 px of movement on both axes: from (100,100)
                // to (110,102) dy is 2, so nothing is stamped and lastX/lastY stay put, letting
                // the distance build up.
                val minStep = 6f
                if (abs(dx) >= minStep && abs(dy) >= minStep) {
                    addGlitter(x.toInt(), y.toInt())
                    lastX = x
                    lastY = y
                }
                return
            }

            BrushType.SHAPE -> {
                // Shape mode rebuilds the whole outline on every move from the fixed ACTION_DOWN
                // anchor, so the paths are reset first and lastX/lastY are never advanced here.
                currentPath.reset()
                shapePath?.reset()

                val dx = x - lastX
                val dy = y - lastY

                val minStep = 4f
                // Under 4 px on either axis the path stays empty, so a nearly flat drag shows
                // nothing.
                if (abs(dx) >= minStep && abs(dy) >= minStep) {
                    addShape(dx, dy)
                }
                return
            }

            else -> {}
        }

        val dx = abs(x - lastX)
        val dy = abs(y - lastY)
        // Freehand needs 4 px on just one axis. The previous point is the control and the midpoint
        // the end: from (10,10) to (20,14) this adds quadTo(10,10,15,12), smoothing corners
        // between samples.
        if (dx >= 4 || dy >= 4) {
            currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
            lastX = x
            lastY = y
        }
    }

    private fun startStroke(x: Float, y: Float) {
        undoStack.clear()
        currentPath.reset()
        currentPath.moveTo(x, y)
        shapePath?.moveTo(0f, 0f)
        lastX = x
        lastY = y
        // onApply fires on every touch-down, whatever the brush type.
        brushViewChangeListener?.onApply()
    }

    private fun endStroke() {
        when (brushConfig?.type) {
            // Glitter stamps were already pushed during moves, so only onClear is sent;
            // onBrushChanged is sent only for freehand strokes.
            BrushType.GLITER -> {
                brushViewChangeListener?.onClear()
                return
            }

            BrushType.SHAPE -> {
                // Without a listener the shape is dropped: nothing is pushed.
                val listener = brushViewChangeListener ?: return
                shape?.let { shape ->
                    drawnItems.push(
                        ShapeStroke(
                            currentPath,
                            drawingPaint,
                            shape
                        )
                    )
                }
                listener.onClear()
                return
            }

            else -> {}
        }
        // Extends the stroke to the last accepted point, so a tap with no moves ends where it
        // began.
        currentPath.lineTo(lastX, lastY)
        Log.d("PRONA", "paint mode: ${drawingPaint.xfermode}")
        drawnItems.push(StrokePath(currentPath, drawingPaint))
        // A new Path is assigned so the stored StrokePath keeps its geometry when startStroke next
        // resets currentPath.
        currentPath = Path()
        brushViewChangeListener?.onClear()
        brushViewChangeListener?.onBrushChanged(this)
    }

    /**
     * Builds a ten-point star in a size-wide box with top-left (x, y) and tip at top centre, using
     * integer division: size 90 gives side 10 and side1 22, so points run (x+45,y), (x+55,y+22),
     * (x+90,y+22), (x+65,y+56), (x+75,y+90), (x+45,y+68), (x+15,y+90), (x+25,y+56), (x,y+22),
     * (x+35,y+22). Coordinates are truncated to whole pixels.
     */
    fun addStarPath(x: Float, y: Float, size: Int, path: Path) {
        val side = size / 9
        val side1 = size / 4
        val starCenter = x + size / 2
        val point0 = Point(starCenter.toInt(), y.toInt())
        val point1 = Point((starCenter + side).toInt(), (y + side1).toInt())
        val point2 = Point((x + size).toInt(), (y + side1).toInt())
        val point3 =
            Point((starCenter + side * 2).toInt(), (y + (size / 2) + (side1 / 2)).toInt())
        val point4 = Point((starCenter + side * 3).toInt(), (y + size).toInt())
        val point5 = Point((starCenter).toInt(), (y + size - side1).toInt())
        val point6 = Point((starCenter - side * 3).toInt(), (y + size).toInt())
        val point7 = Point((starCenter - side * 2).toInt(), (y + (size / 2) + (side1 / 2)).toInt())
        val point8 = Point(x.toInt(), (y + side1).toInt())
        val point9 = Point((starCenter - side).toInt(), (y + side1).toInt())
        path.moveTo(point0.x.toFloat(), point0.y.toFloat());
        path.lineTo(point1.x.toFloat(), point1.y.toFloat());
        path.lineTo(point2.x.toFloat(), point2.y.toFloat());
        path.lineTo(point3.x.toFloat(), point3.y.toFloat());
        path.lineTo(point4.x.toFloat(), point4.y.toFloat());
        path.lineTo(point5.x.toFloat(), point5.y.toFloat());
        path.lineTo(point5.x.toFloat(), point5.y.toFloat());
        path.lineTo(point6.x.toFloat(), point6.y.toFloat());
        path.lineTo(point7.x.toFloat(), point7.y.toFloat());
        path.lineTo(point8.x.toFloat(), point8.y.toFloat());
        path.lineTo(point9.x.toFloat(), point9.y.toFloat());
        path.lineTo(point0.x.toFloat(), point0.y.toFloat());
        path.close();
    }

    /**
     * Traces a heart in boundRect with four cubic curves mirrored about the centre line: from the
     * top dip at height/5 over the left lobe, down to the bottom tip, up the right side and back
     * over the right lobe. For a 280 by 300 rect at the origin the curves pass (140,60), (10,120),
     * (140,300), (270,120) and return to (140,60).
     */
    fun addHeartPath(path: Path, boundRect: RectF) {
        val sWidth = boundRect.width()
        val sHeight = boundRect.height()
        path.moveTo(boundRect.centerX(), boundRect.top + sHeight / 5)
        Timber.d("getHeartFromPath: width" + sWidth + "height" + sHeight + "center" + boundRect.centerX())
        path.cubicTo(
            boundRect.left + 5 * sWidth / 14, boundRect.top, boundRect.left, boundRect.top + sHeight / 15,
            boundRect.left + sWidth / 28, boundRect.top + 2 * sHeight / 5
        )
        path.cubicTo(
            boundRect.left + sWidth / 14, boundRect.top + 2 * sHeight / 3,
            boundRect.left + 3 * sWidth / 7, boundRect.top + 5 * sHeight / 6,
            boundRect.left + sWidth / 2, boundRect.top + sHeight
        )
        path.cubicTo(
            boundRect.left + 4 * sWidth / 7, boundRect.top + 5 * sHeight / 6,
            boundRect.left + 13 * sWidth / 14, boundRect.top + 2 * sHeight / 3,
            boundRect.left + 27 * sWidth / 28, boundRect.top + 2 * sHeight / 5
        )
        path.cubicTo(
            boundRect.left + sWidth, boundRect.top + sHeight / 15, boundRect.left + 9 * sWidth / 14,
            boundRect.top, boundRect.centerX(), boundRect.top + sHeight / 5
        )
    }

    /**
     * Appends the configured shape's outline to currentPath, sized by the rectangle from the
     * anchor (lastX, lastY) to the anchor plus (dx, dy); nothing is added unless shapeInfo and its
     * source are set. Dragging (120, 80) from (100,100) gives bounds (100,100,220,180), centre
     * (160,140) and radius 60.
     */
    fun addShape(dx: Float, dy: Float) {
        brushConfig?.shapeInfo?.let { shapeInfo ->
            shapeInfo.source?.let {
                val bounds = RectF(lastX, lastY, lastX + dx, lastY + dy)
                radius = abs(bounds.centerX() - bounds.left).toInt()
                val rect = RectF(0f, 0f, 0f + dx, 0f + dy)
                when (brushConfig?.shapeInfo?.shapeType) {
                    ShapeType.SQUARE -> {
                        currentPath.addRoundRect(bounds, 0f, 0f, Path.Direction.CCW);
                        return
                    }

                    // The circle uses only the horizontal extent: its radius is half the width,
                    // whatever the height.
                    ShapeType.CIRCLE -> {
                        currentPath.addCircle(
                            bounds.centerX(),
                            bounds.centerY(),
                            radius.toFloat(),
                            Path.Direction.CW
                        );
                        return
                    }

                    // Polygon types only set polygonSides and fall through to createPolygonPath
                    // below; the other shape branches return early.
                    ShapeType.POLYGON_5 -> polygonSides = 5
                    ShapeType.POLYGON_6 -> polygonSides = 6
                    ShapeType.POLYGON_7 -> polygonSides = 7
                    ShapeType.STAR -> {
                        // The star takes the box width as its size, so its height also follows the
                        // horizontal drag.
                        addStarPath(lastX, lastY, bounds.width().toInt(), currentPath)
                        return
                    }

                    ShapeType.HEART -> {
                        addHeartPath(currentPath, bounds)
                        return
                    }

                    ShapeType.TRIANGE -> polygonSides = 3
                    else -> {}
                }
                // matrix here is the View's own transform matrix, passed along with 0f.
                shapeDrawer.createPolygonPath(
                    currentPath,
                    polygonSides,
                    bounds.centerX(),
                    bounds.centerY(),
                    radius.toFloat(),
                    0f,
                    matrix
                )

            }
        }

    }


    /**
     * Pushes zero to two randomly rotated glitter stamps around (x, y); nextInt(3) can return 0,
     * so some qualifying moves add nothing.
     */
    fun addGlitter(x: Int, y: Int) {
        val counts = Random().nextInt(3)
        for (k in 0 until counts) {
            val glitterType = random.nextInt(2);
            val angles = random.nextInt(360);
            var tx: Int
            var ty: Int;
            if (glitterType == 0) {
                // Type 0 jitters the stamp by up to brushSize / 10 px, at least 1: with size 25,
                // rand is 2 and tx lands at x - 24 or x - 23.
                var rand =
                    (brushSize.toInt() / 10).toFloat();
                if (rand < 1) rand = 1f;
                tx = (x + 1 + random.nextInt((rand).toInt()) - brushSize.toInt());
                ty = (y + 1 + random.nextInt((rand).toInt()) - brushSize.toInt());
            } else {
                // Type 1 offsets by exactly brushSize, half of the brushSize * 2 passed to
                // loadAssetBitmap.
                tx = (x - brushSize.toInt())
                ty = (y - brushSize.toInt())
            }
            val matrix = Matrix()
            // A scale of 1 leaves the matrix unchanged; only the random rotation shapes the copied
            // bitmap, whose bounds grow to hold the rotated image.
            matrix.postScale(1f, 1f, x.toFloat(), y.toFloat())
            matrix.postRotate(angles.toFloat())
            // Each stamp gets a random alpha of 0.2 plus nextFloat(), set on drawingPaint, the
            // paint handed to the stamp.
            val alpha = random.nextFloat() + 0.2f;
            drawingPaint.alpha = (alpha * 255).toInt()
            // The glitter asset is loaded by name for every stamp; a null result skips that stamp.
            val bm = MediaHelper.loadAssetBitmap(context, currentGlitter, brushSize * 2)
            if (bm != null) {
                val copiedGlitterBitmap = Bitmap.createBitmap(
                    bm,
                    0,
                    0,
                    bm.width,
                    bm.height,
                    matrix,
                    true
                )

                drawnItems.push(
                    GlitterStamp(
                        copiedGlitterBitmap,
                        tx,
                        ty,
                        drawingPaint
                    )
                )
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Recycling leaves paintBitmap non-null, so onMeasure does not recreate it and
        // bitmapCurrent returns null from then on.
        val r = paintBitmap
        if (r != null) {
            if (!r.isRecycled) {
                r.recycle()
            }
        }

    }

    override fun onDraw(canvas: Canvas) {
        // Committed items are painted oldest first, then the in-progress path on top with the
        // current paint; items of any other type are skipped.
        for (item in drawnItems) {
            when (item) {
                is StrokePath -> canvas.drawPath(item.path, item.paint)
                is GlitterStamp -> canvas.drawBitmap(item.bitmap, item.x.toFloat(), item.y.toFloat(), item.paint)
                is ShapeStroke -> canvas.drawPath(item.path, item.paint)
            }
        }
        canvas.drawPath(currentPath, drawingPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (paintBitmap == null) {
            createPaintBitmap()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val r = paintBitmap
        if (r != null) {
            Canvas(r)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With drawing mode off the event is declined, so touches reach the views underneath.
        if (mBrushDrawMode) {
            val x = event.x
            val y = event.y
            when (event.action) {
                MotionEvent.ACTION_DOWN -> startStroke(
                    x,
                    y
                )

                MotionEvent.ACTION_MOVE -> continueStroke(x, y)
                // Other actions, such as ACTION_CANCEL, start or end nothing but still cause a
                // redraw.
                MotionEvent.ACTION_UP -> endStroke()
            }
            invalidate()
            return true
        } else {
            return false
        }
    }

    fun setBrushConfig(config: BrushSettings) {
        brushConfig = config
        // A size of 0 is raised to 1 in the caller's object before anything else.
        if (config.size == 0f) {
            config.size = 1f
        }
        // Dispatch on the brush type's position in its enum.
        val typeIndex = config.type.ordinal
        when (typeIndex) {
            1 -> {
                brushDrawMode = true
                setCurrentGlitter(config.glitter.name)
                drawingPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
            }

            0 -> {
                brushDrawMode = true
                drawingPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
                drawingPaint.style = Paint.Style.STROKE
                drawingPaint.strokeCap = Paint.Cap.SQUARE
                // Falls back to CIRCLE when shapeInfo or its type is null.
                shape = brushConfig?.shapeInfo?.shapeType ?: ShapeType.CIRCLE
            }

            4 -> {
                brushDrawMode = true
                // CLEAR erases pixels under the stroke instead of painting, within this view's
                // hardware layer.
                drawingPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            }

            else -> {
                brushDrawMode = true
                // This branch enables drawing, and resets the path, before picking the xfermode;
                // setBrushSize below does so again.
                setBrushDrawingMode(true)
                when (typeIndex) {
                    2 -> {
                        drawingPaint.colorFilter = null
                        drawingPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
                    }

                    else -> {
                        drawingPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
                    }
                }
            }
        }
        // Style and size come last: setBrushSize reaches configurePaint, which applies the alpha
        // computed by applyBrushStyle and the stroke width.
        applyBrushStyle(config, config.type)
        setBrushSize(config.size)
    }

    fun setCurrentGlitter(glitter: String?) {
        // With no settings the name is dropped, but drawing is still enabled and the in-progress
        // path reset.
        brushConfig?.glitter = LabelInfo(glitter)
        setBrushDrawingMode(true)
    }


    fun setBrushDrawingMode(brushDrawMode: Boolean) {
        // Passing false only clears the flag: the view stays visible and the current path is kept.
        mBrushDrawMode = brushDrawMode
        if (brushDrawMode) {
            visibility = VISIBLE
            enableDrawing()
        }
    }


    fun setDrawing(brushDrawMode: Boolean) {
    }

    fun setmBrushDrawMode(mode: Boolean) {
        // Sets the flag directly, skipping the visibility change and path reset done by
        // setBrushDrawingMode.
        brushDrawMode = mode
    }

    fun setBrushViewChangeListener(listener: EditorActionListener?) {
        brushViewChangeListener = listener
    }

    val brushSize: Float get() = brushConfig?.size ?: DEFAULT_BRUSHSIZE

    fun setBrushSize(size: Float) {
        // Without settings the size is not stored, so configurePaint falls back to
        // DEFAULT_BRUSHSIZE.
        brushConfig?.size = size
        setBrushDrawingMode(true)
    }

    val currentGlitter: String get() = brushConfig?.glitter?.name ?: ""

    companion object {
        const val DEFAULT_BRUSHSIZE = 25f
    }
}
