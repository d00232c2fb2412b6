package com.lorvevex.familyphotoframe.ui.screen

import com.lorvevex.familyphotoframe.adapter.EmptyModel

/**
 * Sealed, so every subtype is known at compile time and `when` checks stay exhaustive.
 */
sealed class ScreenState : EmptyModel() {
}

/** The rate prompt is due. */
class ProScreen : ScreenState()

/** No rate prompt shown yet, and the rate delay has passed. */
class LegacyScreen : ScreenState()

/** The stored rating number is 5. */
class PhotoScreen : ScreenState()

/** Nothing to prompt. */
class FallbackScreen : ScreenState()
