/*
 * The tick is drawn as three points placed as fractions of the view's size, and it is rebuilt on
 * every draw so it follows any resize. A single progress value decides how much of the path is
 * drawn, and the animator moves that value from 0 to 1 over 500 ms.
 */
package com.library.photo.frame.customview.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View

/**
 * A green tick across the view; startTickAnim draws it stroke by stroke from its short arm.
 */
class SuccessTickView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF8BC34A.toInt()
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = 4 * resources.displayMetrics.density
    }
    private val tick = Path()
    private val drawn = Path()
    /**
     * The starting value of 1 shows the full tick until an animation starts.
     */
    private var progress = 1f

    fun startTickAnim() {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        tick.reset()
        tick.moveTo(width * 0.2f, height * 0.5f)
        tick.lineTo(width * 0.42f, height * 0.72f)
        tick.lineTo(width * 0.8f, height * 0.3f)
        val measure = PathMeasure(tick, false)
        drawn.reset()
        // Copies the path from its start up to progress times its total length. At 0.5, that is
        // half the length of both strokes together. Because the path starts at the left point, the
        // short arm appears first.
        measure.getSegment(0f, measure.length * progress, drawn, true)
        canvas.drawPath(drawn, paint)
    }
}
