/*
 * FrameStyleState with no payload; it differs from FrameDefaultState only by type.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame

class FrameStyleSelected : FrameStyleState()
