/*
 * FrameEditState with no fields; FrameNoneState is likewise empty, so only types differ.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame

class FrameHiddenState : FrameEditState()
