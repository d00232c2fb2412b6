/*
 * Album tile that inflates its own child layout, then paints a framed border and a small numbered
 * badge in its bottom-left corner beneath those children. At construction, the badge label is read
 * from a styled attribute into the number_item TextView. Every draw reads that text back through
 * findViewCached and renders it with drawCenteredText. The shared paint field is reconfigured for
 * each shape in turn, and super.draw paints the children last.
 */
package com.lorvevex.familyphotoframe.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lorvevex.familyphotoframe.R
import kotlin.math.abs

class DynamicCustomAlbumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var paint: Paint? = null
    /**
     * Lazily created cache of child lookups by id, filled by findViewCached.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private var textSize: Float = 0f


    init {
        init(attrs)
        textSize = 10f
    }

    private fun init(attrs: AttributeSet?) {
        // Inflates with this view as the root, so the layout's views become children of this
        // ConstraintLayout.
        inflate(context, R.layout.item_album_custom, this)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.AlbumCustomView)
        try {
            // Reads the attribute at index 3 of the AlbumCustomView styleable array as text,
            // giving null if it was not set.
            val number = ta.getString(3)
            val metrics = context.resources.displayMetrics
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize, metrics)
            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint = textPaint
            // ViewGroups skip their own drawing by default; clearing this flag lets the draw
            // override paint the border and badge.
            setWillNotDraw(false)
            val text = findViewCached(R.id.number_item) as TextView
            text.text = number
        } finally {
            // Recycled in finally so the TypedArray is released even if the lookup or the TextView
            // cast throws.
            ta.recycle()
        }
    }


    /**
     * Returns a child by id and calls findViewById only on a cache miss. A missing view is stored
     * as null, so the next call looks it up again instead of remembering it as absent.
     */
    fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * The baseline is centerY plus half of |ascent| minus |descent|, which centres the glyph box
     * vertically. For example, ascent -10 and descent 3 put it 3.5px below the centre. text must
     * be non-null, because it is asserted before drawing.
     */
    fun drawCenteredText(text: String?, rect: RectF, canvas: Canvas, paint: Paint) {
        // 计算文本中心点
        val x: Float = when (paint.textAlign) {

            // With left alignment drawText starts at x, so shifting left by half the measured
            // width centres the text. For example, a 20px-wide string in a rect centred at 50
            // starts at 40. The else branch covers right alignment, where x is the right end.
            Paint.Align.LEFT -> rect.centerX() - paint.measureText(text) / 2
            Paint.Align.CENTER -> rect.centerX()
            else -> rect.centerX() + paint.measureText(text) / 2
        }
        // 计算文本基线位置
        val y = rect.centerY() + (abs(paint.fontMetrics.ascent) - abs(paint.fontMetrics.descent)) / 2
        // 绘制文本
        canvas.drawText(text!!, x, y, paint)
    }

    /**
     * Paints three rounded rects and the badge text, with all sizes scaled by density, before the
     * children. With density 2, the border is inset 8px with a 6px stroke, and the badge spans
     * 20px to 60px in from both the left edge and the bottom edge.
     */
    override fun draw(canvas: Canvas) {
        paint?.apply {
            color = ContextCompat.getColor(context, R.color.color_album_detail)
            style = Paint.Style.STROKE
            strokeWidth = 3 * context.resources.displayMetrics.density
            // The clip bounds serve as the drawing frame, so right and bottom give the edges the
            // shapes are inset from.
            val rect = canvas.clipBounds
            val rectF = RectF(
                0f + 4 * context.resources.displayMetrics.density,
                0f + 4 * context.resources.displayMetrics.density,
                rect.right.toFloat() - 4 * context.resources.displayMetrics.density,
                rect.bottom.toFloat() - 4 * context.resources.displayMetrics.density,
            )
            canvas.drawRoundRect(rectF, 3 * context.resources.displayMetrics.density, 3 * context.resources.displayMetrics.density, this)
            // The second pass reuses the same paint as a fill for the badge background.
            color = ContextCompat.getColor(context, R.color.color_album_text_bg)
            style = Paint.Style.FILL
            strokeWidth = context.resources.displayMetrics.density
            val textRect = RectF(
                0f + 10 * context.resources.displayMetrics.density,
                rect.bottom.toFloat() - 30 * context.resources.displayMetrics.density,
                0f + 30 * context.resources.displayMetrics.density,
                rect.bottom.toFloat() - 10 * context.resources.displayMetrics.density,
            )
            canvas.drawRoundRect(
                textRect,
                3 * context.resources.displayMetrics.density,
                3 * context.resources.displayMetrics.density,
                this,
            )
            // 边框色
            color = ContextCompat.getColor(context, R.color.white_background)
            style = Paint.Style.STROKE
            strokeWidth = 2 * context.resources.displayMetrics.density
            canvas.drawRoundRect(textRect, 3 * context.resources.displayMetrics.density, 3 * context.resources.displayMetrics.density, this)
            // The number gets its own paint so the stroke settings left on the shared paint do not
            // affect the text.
            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            textPaint.textSize = resources.getDimension(R.dimen.sp_10)
            textPaint.color = Color.WHITE
            textPaint.textAlign = Paint.Align.LEFT
            val text = findViewCached(R.id.number_item) as TextView
            drawCenteredText(text.text.toString(), textRect, canvas, textPaint)
        }
        // Called last so the child views draw on top of the shapes painted above.
        super.draw(canvas)
    }
}
