package com.lorvevex.familyphotoframe.ui.screen.freestyle

import com.lorvevex.familyphotoframe.adapter.EmptyModel

/**
 * Sealed, so messages passed to setMessage can be matched exhaustively.
 */
sealed class FreeStyleMessage : EmptyModel()
