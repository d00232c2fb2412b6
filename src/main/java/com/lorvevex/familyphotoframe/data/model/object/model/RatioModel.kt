/*
 * Immutable value joining a title string and an icon Int with a RatioType.
 */
package com.lorvevex.familyphotoframe.data.model.`object`.model

data class RatioModel(
    val titleResId: String?,
    val iconPResId: Int,
    val type: RatioType?
)
