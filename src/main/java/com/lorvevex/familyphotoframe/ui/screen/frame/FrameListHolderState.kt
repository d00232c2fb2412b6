/*
 * FrameSortState carrying a non-null list of MoreFrame items, possibly empty.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame

import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame

class FrameListHolderState(

    val frames: List<MoreFrame>
) : FrameSortState()
