package com.lorvevex.familyphotoframe.ui.screen.frame

/**
 * Tab state carrying a message and its title for the screen to show.
 */
class MessageEvent(

    val title: String?,
    val message: String?
) : FrameTabState()
