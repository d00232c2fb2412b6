package com.lorvevex.familyphotoframe.ui.screen.freestyle

import com.lorvevex.familyphotoframe.adapter.EmptyModel

/**
 * Sealed, so observers can match every screen state exhaustively with when.
 */
sealed class FreeStyleState : EmptyModel()
