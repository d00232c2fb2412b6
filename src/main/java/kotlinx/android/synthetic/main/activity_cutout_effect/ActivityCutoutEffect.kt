package kotlinx.android.synthetic.main.activity_cutout_effect

import android.app.Activity
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.ui.customview.template.TVCutoutEffect

/**
 * The views of activity_cutout_effect that CutoutEffectActivity reads by their ids, as the Kotlin
 * Android Extensions plugin named them.
 */
val Activity.container_bottom_navigate: FrameLayout get() = findViewById(ViewIds.container_bottom_navigate)
val Activity.rlMain: RelativeLayout get() = findViewById(ViewIds.rlMain)
val Activity.rv_cutout_effect: RecyclerView get() = findViewById(ViewIds.rv_cutout_effect)
val Activity.toolbar: Toolbar get() = findViewById(ViewIds.toolbar)
val Activity.tv_cutout_effect: TVCutoutEffect get() = findViewById(ViewIds.tv_cutout_effect)
