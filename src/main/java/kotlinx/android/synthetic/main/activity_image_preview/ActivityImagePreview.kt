/*
 * Typed getters on Activity for nine views, each found by its ViewIds entry and looked up again on
 * every read.
 */
package kotlinx.android.synthetic.main.activity_image_preview

import android.app.Activity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.ui.customview.TextViewCustom

/**
 * The views of activity_image_preview that ImagePreviewActivity reads by their ids, as the Kotlin
 * Android Extensions plugin named them.
 */
val Activity.ad_view_container: FrameLayout get() = findViewById(ViewIds.ad_view_container)
/**
 * Image views and TextViewCustom labels have separate getters under separate ids, such as
 * ic_delete and txt_delete. Each view must exist in the layout on its own for its read to succeed.
 */
val Activity.ic_delete: AppCompatImageView get() = findViewById(ViewIds.ic_delete)
val Activity.ic_share: AppCompatImageView get() = findViewById(ViewIds.ic_share)
val Activity.iv_wallpaper: AppCompatImageView get() = findViewById(ViewIds.iv_wallpaper)
val Activity.toolbar: Toolbar get() = findViewById(ViewIds.toolbar)
val Activity.txt_delete: TextViewCustom get() = findViewById(ViewIds.txt_delete)
val Activity.txt_share: TextViewCustom get() = findViewById(ViewIds.txt_share)
val Activity.txt_wallpaper: TextViewCustom get() = findViewById(ViewIds.txt_wallpaper)
/**
 * This is the androidx.viewpager ViewPager, not ViewPager2, so the read fails if the layout holds
 * the other class.
 */
val Activity.viewpager: ViewPager get() = findViewById(ViewIds.viewpager)
