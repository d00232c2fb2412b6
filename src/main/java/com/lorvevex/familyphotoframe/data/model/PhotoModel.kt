package com.lorvevex.familyphotoframe.data.model

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

/**
 * One photo on an ItemCanvas: the bitmap, the matrix PhotoItem builds for it, the canvas size its
 * position is clamped to, and a lock that keeps it from being selected.
 */
class PhotoModel(val bitmap: Bitmap) {
    @JvmField
    var matrix: Matrix = Matrix()

    @JvmField
    var canvasWidth: Float = 0f

    @JvmField
    var canvasHeight: Float = 0f

    var isLocked: Boolean = false

    val width: Int get() = bitmap.width

    val height: Int get() = bitmap.height

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, matrix, paint)
    }
}
