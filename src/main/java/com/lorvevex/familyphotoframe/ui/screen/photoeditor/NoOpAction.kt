/*
 * Empty function object that does nothing when invoked.
 */
package com.lorvevex.familyphotoframe.ui.screen.photoeditor

class NoOpAction : () -> Unit {
    override fun invoke() {}
}
