package com.lorvevex.familyphotoframe.data.model

/**
 * A point of a frame's slot outline, as read from the frame json.
 */
data class Point2(val x: Float, val y: Float)
