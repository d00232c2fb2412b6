/*
 * FrameLoadState pairing a CacheImageModel with a BlendFilterMode. Either may be null, so readers
 * must check both.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame

import com.lorvevex.familyphotoframe.data.model.LayoutModel.BlendFilterMode
import com.lorvevex.familyphotoframe.data.model.`object`.model.CacheImageModel

class FrameSelectionState(

    val item: CacheImageModel?,
    val type: BlendFilterMode?
) : FrameLoadState()
