/*
 * Mutable holder for an original and a current bitmap, the FilterItem, the BlendItem and
 * cutoutEffect chosen, and an AdjustValue for each FilterType. Every field is nullable and can be
 * reassigned in place.
 */
package com.lorvevex.familyphotoframe.data.model.`object`.model

import android.graphics.Bitmap
import com.lorvevex.familyphotoframe.data.model.AdjustValue
import com.library.photo.frame.filter.BlendItem
import com.library.photo.frame.filter.FilterItem

data class CacheImageModel (
    var original: Bitmap?,
    var bitmap: Bitmap?,
    var filter: FilterItem?,
    var blend: BlendItem?,
    var cutoutEffect: BlendItem?,
    var adjust: java.util.HashMap<FilterType, AdjustValue>?
)
