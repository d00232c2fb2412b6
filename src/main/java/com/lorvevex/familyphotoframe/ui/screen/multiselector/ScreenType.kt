package com.lorvevex.familyphotoframe.ui.screen.multiselector

/**
 * The mode MultiselectorActivity reads under "SCREEN_TYPE"; every sender puts an EditorMode.
 */
typealias ScreenType = EditorMode
