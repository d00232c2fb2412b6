package com.lorvevex.familyphotoframe.ui.screen.keyboard

/**
 * A fragment that wants the soft keyboard's height in pixels (0 when it closes) while its editor
 * screen is shown.
 */
interface OnOpenKeyBoard {
    fun onOpenKeyBoard(height: Int)
}
