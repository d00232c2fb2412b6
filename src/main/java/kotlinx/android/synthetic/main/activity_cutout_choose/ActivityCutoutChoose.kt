/*
 * Typed getters on Activity for seven views, each found by its ViewIds entry; each read repeats
 * the findViewById lookup.
 */
package kotlinx.android.synthetic.main.activity_cutout_choose

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import com.alexvasilkov.gestures.views.GestureFrameLayout
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.ui.customview.CutoutView

/**
 * The views of activity_cutout_choose that CutoutChooseActivity reads by their ids, as the Kotlin
 * Android Extensions plugin named them.
 */
val Activity.ad_view_container: FrameLayout get() = findViewById(ViewIds.ad_view_container)
val Activity.cutout_view: CutoutView get() = findViewById(ViewIds.cutout_view)
val Activity.gestureView: GestureFrameLayout get() = findViewById(ViewIds.gestureView)
val Activity.iv_done: ImageView get() = findViewById(ViewIds.iv_done)
val Activity.sb_strength: SeekBar get() = findViewById(ViewIds.sb_strength)
/**
 * The names toolbar and ad_view_container, and their ViewIds entries, also appear in sibling
 * packages. A caller gets this package's getter only by importing it, and importing two of them at
 * once makes the name ambiguous.
 */
val Activity.toolbar: Toolbar get() = findViewById(ViewIds.toolbar)
val Activity.toolbar_strength: LinearLayout get() = findViewById(ViewIds.toolbar_strength)
