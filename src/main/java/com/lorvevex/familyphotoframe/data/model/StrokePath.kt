package com.lorvevex.familyphotoframe.data.model

import android.graphics.Paint
import android.graphics.Path

/**
 * One finished stroke. The paint is copied, so later changes to the live paint (colour, alpha,
 * eraser mode) don't repaint strokes already drawn.
 */
class StrokePath(val path: Path, paint: Paint) {
    val paint: Paint = Paint(paint)
}
