/*
 * Immutable value joining title and icon strings with a NavigateType.
 */
package com.lorvevex.familyphotoframe.data.model.`object`.model

data class NavigateModel(
    val titleResId: String?,
    val iconPResId: String?,
    val type: NavigateType?
)
