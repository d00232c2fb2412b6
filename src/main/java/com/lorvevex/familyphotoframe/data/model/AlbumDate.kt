/*
 * Holds a nullable path together with a mutable selection flag.
 */
package com.lorvevex.familyphotoframe.data.model

data class AlbumDate(
    var path: String? = null,
    var isSelected: Boolean = false
)
