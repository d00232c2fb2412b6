/*
 * Holds an image path, its date text and a selection flag.
 */
package com.lorvevex.familyphotoframe.data.model

data class ImageItem(
    var path: String? = null,
    var date: String? = null,
    var isSelected: Boolean = false
)
