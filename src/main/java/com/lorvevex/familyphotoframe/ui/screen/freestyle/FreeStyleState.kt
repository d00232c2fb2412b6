package com.lorvevex.familyphotoframe.ui.screen.freestyle

import com.lorvevex.familyphotoframe.adapter.EmptyModel

/**
 * Base of the screen states; abstract, not sealed, so the Java states beside it can extend it.
 */
abstract class FreeStyleState : EmptyModel()
