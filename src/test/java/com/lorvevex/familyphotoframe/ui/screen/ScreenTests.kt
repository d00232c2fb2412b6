package com.lorvevex.familyphotoframe.ui.screen

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Moves the main clock past the safe-click window (one second between taps). */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

/** Room, Glide and the view models' work run on their own threads and answer on the main one. */
fun waitFor(what: String, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(5)
    }
}
