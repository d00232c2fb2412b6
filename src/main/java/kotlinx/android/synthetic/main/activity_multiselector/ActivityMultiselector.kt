/*
 * Typed getters on Activity for ten views, each found by its ViewIds entry; each read calls
 * findViewById afresh.
 */
package kotlinx.android.synthetic.main.activity_multiselector

import android.app.Activity
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.ui.customview.TextViewCustom

/**
 * The views of activity_multiselector that MultiselectorActivity reads by their ids, as the Kotlin
 * Android Extensions plugin named them.
 */
val Activity.ad_view_container: FrameLayout get() = findViewById(ViewIds.ad_view_container)
val Activity.fl_back_main: FrameLayout get() = findViewById(ViewIds.fl_back_main)
/**
 * Guideline draws nothing, but it is a View, so findViewById finds it like any other.
 */
val Activity.guideline1: Guideline get() = findViewById(ViewIds.guideline1)
val Activity.rlBottomBarAlbum: RelativeLayout get() = findViewById(ViewIds.rlBottomBarAlbum)
val Activity.rv_album: RecyclerView get() = findViewById(ViewIds.rv_album)
val Activity.rv_album_detail: RecyclerView get() = findViewById(ViewIds.rv_album_detail)
/**
 * rv_album, rv_album_detail and rvImages are three RecyclerViews under three ids. Mixing them up
 * still compiles, since all share one type, and only shows at run time.
 */
val Activity.rvImages: RecyclerView get() = findViewById(ViewIds.rvImages)
val Activity.tv_album_name: TextViewCustom get() = findViewById(ViewIds.tv_album_name)
val Activity.tvStart: TextViewCustom get() = findViewById(ViewIds.tvStart)
val Activity.txtCount: TextViewCustom get() = findViewById(ViewIds.txtCount)
