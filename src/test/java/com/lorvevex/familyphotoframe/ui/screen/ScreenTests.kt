package com.lorvevex.familyphotoframe.ui.screen

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.ViewIds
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

/** The open Background panel's types, by the name it shows, each with the icon a tap goes to. */
fun backgroundTypes(activity: Activity): Map<String, View> {
    val list = activity.findViewById<RecyclerView>(ViewIds.rv_background)
    waitFor("the background types") { (list.adapter?.itemCount ?: 0) > 0 }
    list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 4000, 400)
    return (0 until list.adapter!!.itemCount).associate {
        val item = list.findViewHolderForAdapterPosition(it)!!.itemView
        item.findViewById<TextView>(ViewIds.txt_background_name).text.toString() to item.findViewById<View>(ViewIds.img_background_item)
    }
}
