/*
 * FrameSortState built from a MoreFrame list; it declares no readable properties.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame

import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame

class FrameListState(frames: List<MoreFrame>) : FrameSortState()
