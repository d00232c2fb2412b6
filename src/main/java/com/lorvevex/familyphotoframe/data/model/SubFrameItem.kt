/*
 * Holds one sub-frame's size, margins, optional rotation and front flag.
 */
package com.lorvevex.familyphotoframe.data.model

data class SubFrameItem(
    val height: Float,
    val marginLeft: Float,
    val marginTop: Float,
    val width: Float,
    val rotate: Float? = null,
    val isNeedToFront: Boolean? = null
)
