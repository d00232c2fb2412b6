/*
 * FrameEditState with no fields; observers tell it from FrameHiddenState by type alone.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame

class FrameNoneState : FrameEditState()
