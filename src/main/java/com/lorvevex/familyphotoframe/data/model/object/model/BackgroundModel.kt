/*
 * Immutable value joining a title string and a Drawable with a CommonType.
 */
package com.lorvevex.familyphotoframe.data.model.`object`.model

import android.graphics.drawable.Drawable

data class BackgroundModel(
    val titleResId: String?,
    val iconPResId: Drawable?,
    val type: CommonType?
) {
}
