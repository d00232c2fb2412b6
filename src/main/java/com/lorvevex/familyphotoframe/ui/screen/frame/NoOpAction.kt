/*
 * Shared function object that does nothing when invoked, usable wherever a no-op callback is
 * needed.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // 空实现，什么都不做
    }
}
