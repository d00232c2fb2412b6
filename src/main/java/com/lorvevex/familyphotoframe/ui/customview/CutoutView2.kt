/*
 * Lets the user paint strokes over a photo and turns those strokes into a mask that cuts the
 * photo. fitBitmap stores the source and builds transformMatrix, and computeBitmapRect maps the
 * source into mBitmapRect in view coordinates. Touch handling grows mPath only inside that rect
 * and commits each finished stroke to undoStack. onDraw draws the photo and then the strokes, and
 * renderMask composites the strokes with the photo into a new bitmap. Brush settings arrive
 * through the ProcessListener callbacks and go through applySettings. Touches do nothing until
 * fitBitmap has run, because an empty rect contains no point.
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
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.VisibleForTesting
import com.lorvevex.familyphotoframe.data.model.StrokePath
import com.lorvevex.familyphotoframe.data.model.LayoutModel.BrushSettings
import com.lorvevex.familyphotoframe.data.model.LayoutModel.BrushType
import com.lorvevex.familyphotoframe.adapter.FrameViewModel
import com.lorvevex.familyphotoframe.adapter.ModelBaseActivity
import com.lorvevex.familyphotoframe.callback.CutListener
import com.lorvevex.familyphotoframe.callback.CutMode
import com.lorvevex.familyphotoframe.callback.ProcessListener
import app.util.BitmapUtils.ImageMath
import java.util.Random
import java.util.Stack

open class CutoutView2 @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?= null, defStyleAttr: Int = 0)
    : View(context, attributeSet, defStyleAttr), ProcessListener{
        /**
         * Taken from the hosting activity; touchUp uses it to mark the result as not confirmed
         * after each new stroke.
         */
        private val frameViewModel: FrameViewModel
        /**
         * Applied to the stroke paint by resetPaint; 255 draws strokes fully opaque inside the
         * layer.
         */
        private var alpha = 255


        private var sourceBitmap: Bitmap? = null
        private var brushSettings: BrushSettings? = null
        private var brushDrawingMode = false


        protected var mBitmapRect = RectF() // bounds of the source bitmap after the transform matrix
        /**
         * The stroke being drawn. touchUp replaces it with a new Path after committing it, so each
         * committed stroke keeps its own path.
         */
        private lateinit var mPath: Path
        private var mTempPath: Path? = null
        private var lastX = 0f
        private var lastY = 0f


        private val paint = Paint()
        private var listener: CutListener? = null
        private var paintBitmap: Bitmap? = null


        private val minRadius = 100

        /**
         * Committed strokes, oldest at the bottom; onDraw and renderMask draw them in that order,
         * skipping null entries.
         */
        private val undoStack = Stack<StrokePath?>()
        /**
         * canUndo pops from here only when undoStack is empty.
         */
        private var backupStack = Stack<StrokePath>()
        private val redoStack = Stack<StrokePath?>()

        /**
         * Maps source pixels to view pixels. Reassigning it from outside does not refresh
         * mBitmapRect until getBitmapRect or fitBitmap recomputes it.
         */
        var transformMatrix = Matrix()







        init {
            // The context must be a ModelBaseActivity, or this cast throws ClassCastException.
            frameViewModel = (context as ModelBaseActivity<*, *>).viewModel3
            var random = Random()
            init()
        }


        /**
         * Resets the shared rect to the source size, or to 0x0 with no source, then maps it.
         * Example: a 200x100 source, scaled by 2 and moved down 50, gives (0, 50, 400, 250). The
         * same RectF instance is returned on every call.
         */
        private fun computeBitmapRect(matrix: Matrix?): RectF {

            mBitmapRect.set(0f, 0f, sourceBitmap?.width?.toFloat() ?: 0f, sourceBitmap?.height?.toFloat() ?: 0f)
            if (matrix != null) {
                matrix.mapRect(mBitmapRect)
            }
            return mBitmapRect
        }

        /**
         * Sized from the measured size, so it must run after measuring has given non-zero
         * dimensions.
         */
        private fun createPaintBitmap() {
            paintBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight,
                Bitmap.Config.ARGB_8888)
        }


        /**
         * A size of 0 is changed to 1 on the caller's object. ERASER, BRUSH and other types turn
         * drawing on, which also resets the paint and drops the stroke in progress. ZOOM only
         * clears the flag, keeping the current visibility and xfermode.
         */
        fun applySettings(settings: BrushSettings){
            brushSettings = settings
            if (settings.size == 0.0f) {
                settings.size = 1.0f
            }

            when(settings.type){
                BrushType.ERASER -> {
                    brushDrawingMode = true
                    setBrushDrawingMode(true);
                    // CLEAR strokes erase earlier strokes inside the layer that onDraw opens, not
                    // the photo beneath it.
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR);
                }
                BrushType.BRUSH -> {
                    brushDrawingMode = true
                    setBrushDrawingMode(true);
                    paint.colorFilter = null;
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
                }
                BrushType.ZOOM -> {
                    setBrushDrawingMode(false);
                    brushDrawingMode = false;
                    setmBrushDrawMode(false);
                }
                else -> {
                    brushDrawingMode = true
                    setBrushDrawingMode(true);
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
                }
            }
            brushSize = settings.size

        }

        private fun enableDrawing() {
            brushDrawingMode = true;
            resetPaint();
        }

        /**
         * The view stays GONE until setBrushDrawingMode(true) shows it.
         */
        private fun init() {
            setLayerType(LAYER_TYPE_HARDWARE, null)
            paint.color = Color.RED
            resetPaint();
            visibility = GONE;
        }




        private var cachedTypeDraw = BrushType.BRUSH

        fun getCachedTypeDraw(): BrushType {
            return cachedTypeDraw
        }

        fun setCachedTypeDraw(type: BrushType){
            cachedTypeDraw = type;
        }



        /**
         * Passing false only clears the flag; the view stays visible and the paint is left as it
         * is.
         */
        fun setBrushDrawingMode(enabled: Boolean){
            brushDrawingMode = enabled;
            if(brushDrawingMode){

                this.visibility = View.VISIBLE;
                enableDrawing();
            }
        }

        fun getBrushDrawingMode(): Boolean {
            return brushDrawingMode
        }

        /**
         * The listener gets onCutEnd on a touch down inside the bitmap, onCutStart and
         * onCutItemAdded when a stroke is committed, and the added or removed calls on redo and
         * undo.
         */
        fun setCutoutViewChangeListener(listener: CutListener?) {
            this.listener = listener
        }

        fun setDrawing(drawing: Boolean) {}

        /**
         * Recomputes from the current transformMatrix and returns the shared rect, so callers that
         * change it also change the touch bounds.
         */
        fun getBitmapRect(): RectF {
            return computeBitmapRect(transformMatrix)
        }

        @VisibleForTesting
        fun getDrawingPaint(): Paint {
            return paint
        }

        fun getMIN_RADIUS(): Int {
            return minRadius
        }

        fun getPaintBit(): Bitmap? {
            return paintBitmap
        }

        /**
         * Drops all committed strokes; the redo stack and the stroke in progress are left alone.
         */
        override fun onCancel() {
            undoStack.clear()
            if (!undoStack.empty()) {
                undoStack.clear()
            }
            invalidate()
        }

        override fun onAddItem(settings: BrushSettings) {
            setmBrushDrawMode(true);
            applySettings(settings);
        }

        override fun onRemoveItem(settings: BrushSettings) {

            applySettings(settings)
        }

        /**
         * Falls back to 25 with no settings, the same default width that resetPaint uses.
         */
        var brushSize: Float
            get() = brushSettings?.size ?: 25.0f
            set(value) {
                brushSettings?.size = value
            }

        override fun onUpdateItem(settings: BrushSettings) {
            applySettings(settings);
        }

        override fun onSelectItem(settings: BrushSettings) {
            applySettings(settings)
        }



        /**
         * Returns null with no source or no strokes. The strokes are drawn with their own paints
         * onto a transparent bitmap the size of the view, and their alpha becomes the mask. DST_IN
         * keeps photo pixels under the strokes, DST_OUT removes them, and any other mode leaves no
         * xfermode, so the strokes are painted over the photo.
         */
        override fun renderMask(type: CutMode): Bitmap? {
            if(sourceBitmap == null)
                return null;

            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            val tempCanvas = Canvas(bitmap);
            val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG);

            when(type){

                CutMode.CUT_INSIDE, CutMode.CUT_ADD_MORE -> {
                    maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                }

                CutMode.CUT_OUTSIDE -> {
                    maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                }
                else -> {}
            }

            if(undoStack.isEmpty())
                return null;

            // Strokes are in view coordinates, and the source below is drawn with transformMatrix,
            // so both line up at view size, not source size.
            for (path in undoStack) {
                if (path != null) {
                    tempCanvas.drawPath(path.path, path.paint);
                }
            }



            val maskedBitmap = Bitmap.createBitmap(bitmap.width,
                bitmap.height,
                Bitmap.Config.ARGB_8888);
            val imageCanvas = Canvas(maskedBitmap);
            // Drawn with the same matrix as onDraw, so the photo sits where the user saw it under
            // the strokes.
            imageCanvas.drawBitmap(this.sourceBitmap!!, transformMatrix, null);
            imageCanvas.drawBitmap(bitmap, 0f, 0f, maskPaint);
            // maskPaint is local, so this only clears it after its single use.
            maskPaint.xfermode = null;

            return ImageMath.applyMask(maskedBitmap);
        }

        /**
         * The strokes go into a layer at alpha 90 out of 255, so the photo stays visible through
         * them. The stroke in progress is drawn last, on top of the committed ones.
         */
        override fun onDraw(canvas: Canvas) {
            if(sourceBitmap != null){
                canvas.drawBitmap(sourceBitmap!!, transformMatrix , null);
            }
            canvas.saveLayerAlpha(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                90
            )

            for (strokePath in undoStack) {
                if (strokePath != null) {
                    canvas.drawPath(strokePath.path, strokePath.paint)
                }
            }

            canvas.drawPath(mPath, paint)
        }

        /**
         * Carries out the undo: the top stroke moves to redoStack, taken from backupStack when
         * undoStack is empty. The listener is notified even when nothing moved. Returns whether
         * strokes remain to undo.
         */
        override fun canUndo(): Boolean {
            if (!undoStack.empty()) {
                redoStack.push(undoStack.pop())
                invalidate()
            } else if (!backupStack.empty()) {
                redoStack.push(backupStack.pop())
                invalidate()
            }
            listener?.onCutItemRemoved(this)
            return !undoStack.empty();
        }

        /**
         * Carries out the redo and returns whether more strokes are left to redo; the listener is
         * notified either way.
         */
        override fun canRedo(): Boolean {
            if (!redoStack.empty()) {
                undoStack.push(redoStack.pop())
                invalidate()
            }
            listener?.onCutItemAdded(this)
            return !redoStack.empty();
        }

        fun getMBrushDrawMode(): Boolean {
            return brushDrawingMode
        }

        /**
         * Unlike setBrushDrawingMode, these setters change neither visibility nor the paint.
         */
        fun setMBrushDrawMode(mBrushDrawMode: Boolean) {
            this.brushDrawingMode = mBrushDrawMode
        }

        fun setmBrushDrawMode(mBrushDrawMode: Boolean) {
            this.brushDrawingMode = mBrushDrawMode
        }





        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The bitmap is made at the first non-empty measured size, and again after a
            // detach. Later size changes keep the old one.
            if (paintBitmap == null && measuredWidth > 0 && measuredHeight > 0) {
                createPaintBitmap();
            }
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh);

            val bitmap = paintBitmap
            if (bitmap != null) {
                Canvas(bitmap)
            }

        }

        /**
         * Remakes the bitmap dropped on detach if a size is already known.
         */
        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            if (paintBitmap == null && measuredWidth > 0 && measuredHeight > 0) {
                createPaintBitmap()
            }
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            // The reference is dropped after recycling, so the bitmap is made again on the next
            // attach or measure.
            if (paintBitmap != null) {
                if (!paintBitmap!!.isRecycled) {
                    paintBitmap!!.recycle()
                }
                paintBitmap = null
            }
        }

        /**
         * New Path objects are made each time, so strokes already in undoStack keep their
         * geometry.
         */
        private fun resetPaint() {
            mPath = Path()
            mTempPath = Path()
            paint.isAntiAlias = true
            paint.isDither = true
            paint.style = Paint.Style.STROKE
            paint.strokeJoin = Paint.Join.ROUND
            paint.strokeCap = Paint.Cap.ROUND
            paint.strokeWidth = brushSettings?.size ?: 25f;
            paint.alpha = alpha
        }


        /**
         * Extends the stroke only while its last point is inside the rect and clamps the new point
         * to the rect's edges. Moves under 4 px on both axes are ignored without updating the last
         * point. Example: last (10,10) and move (20,10) give quadTo(10,10,15,10) with last =
         * (20,10); a move to (12,11) from (10,10) is ignored.
         */
        private fun touchMove(pX: Float, pY: Float) {
            var pX = pX
            var pY = pY

            // only continue a stroke that started inside the bitmap
            if (lastX >= mBitmapRect.left && lastX <= mBitmapRect.right
                && lastY >= mBitmapRect.top && lastY <= mBitmapRect.bottom
            ) {
                //checking and limiting X
                if (pX < mBitmapRect.left) pX = mBitmapRect.left
                if (pX > mBitmapRect.right) pX = mBitmapRect.right

                //checking and limiting Y
                if (pY < mBitmapRect.top) pY = mBitmapRect.top
                if (pY > mBitmapRect.bottom) pY = mBitmapRect.bottom

                val dx = Math.abs(pX - lastX)
                val dy = Math.abs(pY - lastY)
                if (dx >= 4 || dy >= 4) {
                    mPath.quadTo(lastX, lastY, (pX + lastX) / 2, (pY + lastY) / 2)
                    lastX = pX
                    lastY = pY
                }
            }
        }

        /**
         * A down outside the rect closes mPath and keeps the last point. A down inside clears the
         * redo history, because a new stroke ends the redo branch, and starts the path at the
         * touch point.
         */
        private fun touchDown(pX: Float, pY: Float) {

            // If touched position is outside the bitmap
            if (!mBitmapRect.contains(pX, pY)) {
                // prevent continue drawing outside the source bitmap rect
                mPath.close()
            } else {
                // touched position is within source bitmap rect

                // clear redo stack if doing a new stroke after an undo
                redoStack.clear()
                mPath.reset()
                mPath.moveTo(pX, pY)
                mTempPath?.moveTo(0f, 0f)
                lastX = pX
                lastY = pY
                listener?.onCutEnd()
            }
        }

        /**
         * Commits only when the last point is inside the rect. The paint is stored with the stroke
         * by reference. Setting the last point to -1 places it outside any rect made by fitBitmap,
         * whose left and top are not negative, so moves after a lift are ignored until the next
         * down inside.
         */
        private fun touchUp() {
            //checking touch up is inside bitmap
            if (lastX >= mBitmapRect.left && lastX <= mBitmapRect.right && lastY >= mBitmapRect.top && lastY <= mBitmapRect.bottom) {
                mPath.lineTo(lastX, lastY)
                undoStack.push(StrokePath(mPath, paint))
                mPath = Path()
                listener?.onCutStart()
                listener?.onCutItemAdded(this)

                lastX = -1f
                lastY = -1f

                frameViewModel.setConfirmed(false)
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (brushDrawingMode) {
                val x = event.x;
                val y = event.y;
                val action = event.action
                when (action){

                    MotionEvent.ACTION_DOWN -> {
                        touchDown(x, y);
                    }
                    MotionEvent.ACTION_MOVE -> {
                        touchMove(x, y);
                    }
                    MotionEvent.ACTION_UP -> {
                        touchUp();
                    }
                }
                invalidate();
                return true
            }
            return false
        }



        /**
         * Scales by the smaller of the two ratios and centres the source on the other axis.
         * Example: a 1000x500 source into 800x800 gives ratios 0.8 and 1.6, scale 0.8, dy = (800 -
         * 400) / 2 = 200, and a rect of (0, 200, 800, 600).
         */
        fun fitBitmap(bitmap: Bitmap, bitmapWidth: Int, bitmapHeight: Int){
            sourceBitmap = bitmap
            val sourceWidth = bitmap.width
            val sourceHeight = bitmap.height
            val widthScale = bitmapWidth.toFloat() / sourceWidth.toFloat()
            val heightScale = bitmapHeight.toFloat() / sourceHeight.toFloat()

            var scale = widthScale
            var dx = 0f; var dy = 0f;

            // fit the bitmap inside the given size and center it
            if(widthScale > heightScale){
                dx = ( bitmapWidth - sourceWidth * heightScale) / 2.0f;
                scale = heightScale
            }else{
                dy = ( bitmapHeight - sourceHeight * widthScale) / 2.0f;
            }

            transformMatrix = Matrix()
            transformMatrix.postTranslate(dx, dy);
            // Pre-scaling after the post-translate scales points first and then moves them, so dx
            // and dy are in view pixels.
            transformMatrix.preScale(scale, scale)
            computeBitmapRect(transformMatrix);
            invalidate();
        }



        companion object {

        }


}
