/*
 * FrameSortState built from an Int index; it declares no readable properties.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame

class FrameIndexInitState(index: Int) : FrameSortState()
