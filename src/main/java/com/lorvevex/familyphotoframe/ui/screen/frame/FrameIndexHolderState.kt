/*
 * FrameSortState carrying only an Int index, readable as its index property.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame

class FrameIndexHolderState(

    val index: Int
) : FrameSortState()
