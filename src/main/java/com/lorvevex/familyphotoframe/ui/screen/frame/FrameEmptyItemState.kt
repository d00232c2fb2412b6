/*
 * FrameTabState with no payload, unlike FrameItemState and MessageEvent, which take arguments.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame

class FrameEmptyItemState : FrameTabState()
