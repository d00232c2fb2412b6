/*
 * Does nothing when invoked; default onPositive of showConfirmationDefaults.
 */
package com.lorvevex.familyphotoframe.animation

internal object NoOpCallbackA : (() -> Unit) {
    override fun invoke() {}
}
