/*
 * Draws a frame background onto a Canvas. It either tiles the bitmap, copies it unscaled into a
 * width by height rectangle, or fills a solid color when no bitmap is set.
 */
package com.lorvevex.familyphotoframe.data.model

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable

class FrameRenderer(
    var bitmap: Bitmap?
) {
    /**
     * Starts at 640, grows only through the width setter, and is read-only outside the class.
     */
    var maxWidth: Int = 640
        private set
    var maxHeight: Int = 640
        private set

    var width: Int = 0
        set(value) {
            field = value
            // Raising width past maxWidth lifts maxWidth too, so 800 makes it 800; lowering width
            // never shrinks it.
            if (field > maxWidth) maxWidth = field
        }

    var height: Int = 0
        set(value) {
            field = value
            if (field > maxHeight) maxHeight = field
        }

    var tiled = false
    var backgroundColor = 0

    private val paint = Paint().apply {
        isDither = true
        isFilterBitmap = true
    }

    fun draw(canvas: Canvas) {
        // Nothing is drawn, and maxHeight is left unchanged, while either size is zero or
        // negative.
        if (width > 0 && height > 0) {
            // maxHeight follows maxWidth scaled by height/width: width 320 and height 480 give 640
            // * 1.5 = 960, replacing whatever the height setter raised it to.
            maxHeight = ((maxWidth * (height.toFloat() / width.toFloat())).toInt())
            bitmap?.let { bitmap ->
                val rect = Rect(0, 0, width, height)
                // Tiled mode repeats the bitmap on both axes to fill the rectangle; otherwise the
                // bitmap's top-left width by height area is drawn in place without scaling.
                if (tiled) {
                    val bd = BitmapDrawable(bitmap)
                    bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                    bd.setDither(true)
                    bd.bounds = rect
                    bd.draw(canvas)
                } else canvas.drawBitmap(bitmap, rect, rect, paint)
            } ?: run {
                val rectangle = Rect(0, 0, width, height)
                // drawColor fills the canvas's whole clip, not only the width by height rectangle.
                canvas.drawColor(backgroundColor)
            }
        }
    }
}
