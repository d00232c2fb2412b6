package kotlinx.android.synthetic.main.activity_play_frame

import android.app.Activity
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.ui.customview.template.TVFrame
import com.lorvevex.familyphotoframe.ui.customview.template.TemplateFrameView

/**
 * The views of activity_play_frame (cl_frame from the frame_view_template its TVFrame inflates)
 * that PlayFrameActivity reads by their ids, as the Kotlin Android Extensions plugin named them.
 */
val Activity.ad_view_container: FrameLayout get() = findViewById(ViewIds.ad_view_container)
val Activity.container: FrameLayout get() = findViewById(ViewIds.container)
val Activity.container_bottom: FrameLayout get() = findViewById(ViewIds.container_bottom)
val Activity.container_bottom_navigate: FrameLayout get() = findViewById(ViewIds.container_bottom_navigate)
val Activity.rlMain: RelativeLayout get() = findViewById(ViewIds.rlMain)
val Activity.templateView: TVFrame get() = findViewById(ViewIds.templateView)
val Activity.toolbar: Toolbar get() = findViewById(ViewIds.toolbar)
val Activity.cl_frame: TemplateFrameView get() = findViewById(ViewIds.cl_frame)
