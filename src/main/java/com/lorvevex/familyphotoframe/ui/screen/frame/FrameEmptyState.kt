/*
 * FrameSortState with no fields, so observers tell it apart by type.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame

class FrameEmptyState : FrameSortState()
