/*
 * FrameTabState built from a non-null TextItem; it declares no readable properties.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame

import com.lorvevex.familyphotoframe.data.model.TextItem

class FrameItemState(item: TextItem) : FrameTabState()
