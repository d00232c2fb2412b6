package com.lorvevex.familyphotoframe.ui.screen

import com.lorvevex.familyphotoframe.adapter.EmptyModel

/**
 * Sealed, so every subtype is known at compile time and `when` checks stay exhaustive.
 */
sealed class ScreenState : EmptyModel() {
}
