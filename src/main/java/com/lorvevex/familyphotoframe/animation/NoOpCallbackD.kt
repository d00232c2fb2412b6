/*
 * Does nothing when invoked; default onOption2 of showCutoutChooserDefaults.
 */
package com.lorvevex.familyphotoframe.animation

internal object NoOpCallbackD : (() -> Unit) {
    override fun invoke() {}
}
