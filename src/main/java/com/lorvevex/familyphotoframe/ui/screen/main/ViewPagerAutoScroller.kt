package com.lorvevex.familyphotoframe.ui.screen.main

import android.os.Handler
import android.view.View
import androidx.viewpager2.widget.ViewPager2

// Moves the pager to the next page every intervalMillis, wrapping around at the end
fun startAutoScroll(viewPager: ViewPager2, intervalMillis: Long) {
    // Handler() binds to the calling thread's looper, so this must be called from a thread that
    // has one, such as the main thread.
    val handler = Handler()
    var currentIndex = 0

    val runnable = object : Runnable {
        override fun run() {
            val itemCount = viewPager.adapter?.itemCount ?: 0
            // Post-increment plus modulo wraps the page: with 3 items, runs show pages 0, 1, 2, 0,
            // 1 and so on.
            if (itemCount > 0) viewPager.setCurrentItem(currentIndex++ % itemCount, true)
            handler.postDelayed(this, intervalMillis)
        }
    }

    // Scrolling pauses while the pager is detached from its window and resumes when it is attached again.
    viewPager.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            handler.removeCallbacks(runnable)
            handler.post(runnable)
        }

        override fun onViewDetachedFromWindow(v: View) {
            handler.removeCallbacks(runnable)
        }
    })

    // The first page change happens right away, and later ones every intervalMillis.
    handler.post(runnable)
}
