/*
 * Typed getters on Activity for views of the cutout screen, each found by its ViewIds entry; every
 * read runs findViewById again, so nothing is cached.
 */
package kotlinx.android.synthetic.main.activity_cutout

import android.app.Activity
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.ui.customview.template.TVCutout

/**
 * The views of activity_cutout that CutoutActivity reads by their ids, as the Kotlin Android
 * Extensions plugin named them.
 */
val Activity.ad_view_container: FrameLayout get() = findViewById(ViewIds.ad_view_container)
val Activity.container_bottom: FrameLayout get() = findViewById(ViewIds.container_bottom)
val Activity.container_bottom_navigate: FrameLayout get() = findViewById(ViewIds.container_bottom_navigate)
val Activity.container_full_without_toolbar: FrameLayout get() = findViewById(ViewIds.container_full_without_toolbar)
val Activity.rlMain: RelativeLayout get() = findViewById(ViewIds.rlMain)
val Activity.toolbar: Toolbar get() = findViewById(ViewIds.toolbar)
/**
 * A read fails when the content holds no view with this id or the view found is not a TVCutout,
 * because the getter's declared type is non-null and is checked on return.
 */
val Activity.tv_cutout: TVCutout get() = findViewById(ViewIds.tv_cutout)
