package com.lorvevex.familyphotoframe.ui.screen

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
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

/** A finger's tap at the centre of [view] where it shows, sent through its window as a touch down and up. */
fun tapAt(view: View) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
    val t = SystemClock.uptimeMillis()
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    idle()
}

/** The colours [view] draws at the middle of each of its four edges. */
fun edgePixels(view: View): List<Int> {
    val drawn = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(drawn))
    val (w, h) = drawn.width to drawn.height
    return listOf(w / 2 to 0, w / 2 to h - 1, 0 to h / 2, w - 1 to h / 2).map { (x, y) -> drawn.getPixel(x, y) }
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
