/*
 * Does nothing when invoked; default onOption1 of showCutoutChooserDefaults.
 */
package com.lorvevex.familyphotoframe.animation

internal object NoOpCallbackC : (() -> Unit) {
    override fun invoke() {}
}
