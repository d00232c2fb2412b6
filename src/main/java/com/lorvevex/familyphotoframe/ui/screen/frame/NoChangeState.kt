package com.lorvevex.familyphotoframe.ui.screen.frame

/**
 * Sort state with no payload that leaves the screen as it is.
 */
class NoChangeState : FrameSortState()
