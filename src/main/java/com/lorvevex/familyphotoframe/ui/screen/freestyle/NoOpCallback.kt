/*
 * Provides a shared function object for callbacks that should do nothing.
 */
package com.lorvevex.familyphotoframe.ui.screen.freestyle

internal object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
