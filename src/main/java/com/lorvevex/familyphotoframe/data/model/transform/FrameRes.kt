/*
 * Mutable wrapper for a list of nullable SubFrameItem entries. The list is null by default.
 */
package com.lorvevex.familyphotoframe.data.model.transform

import com.lorvevex.familyphotoframe.data.model.SubFrameItem

data class FrameRes (
    var listSubFrame: List<SubFrameItem?>? = null
)
