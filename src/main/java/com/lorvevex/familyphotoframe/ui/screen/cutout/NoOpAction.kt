/*
 * Singleton no-argument function that does nothing, usable as an empty callback.
 */
package com.lorvevex.familyphotoframe.ui.screen.cutout

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
