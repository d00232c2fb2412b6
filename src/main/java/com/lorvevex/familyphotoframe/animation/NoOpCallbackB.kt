/*
 * Does nothing when invoked; default onNegative of showConfirmationDefaults.
 */
package com.lorvevex.familyphotoframe.animation

internal object NoOpCallbackB : (() -> Unit) {
    override fun invoke() {}
}
