/*
 * Typed getters on Fragment for views found by their ViewIds entries through requireView().
 * requireView throws IllegalStateException while the fragment has no view, so these reads work
 * only between onCreateView and onDestroyView.
 */
package kotlinx.android.synthetic.main.fragment_main

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lorvevex.familyphotoframe.ViewIds
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator

/**
 * The views of fragment_main (rv_frame from its included layout_panel_tool_favorite_frame) that
 * MainFragment reads by their ids, as the Kotlin Android Extensions plugin named them.
 */
val Fragment.cv_album: FrameLayout get() = requireView().findViewById(ViewIds.cv_album)
val Fragment.cv_cutout: FrameLayout get() = requireView().findViewById(ViewIds.cv_cutout)
val Fragment.cv_editor: FrameLayout get() = requireView().findViewById(ViewIds.cv_editor)
val Fragment.cv_frame: FrameLayout get() = requireView().findViewById(ViewIds.cv_frame)
val Fragment.cv_freestyle: FrameLayout get() = requireView().findViewById(ViewIds.cv_freestyle)
/**
 * The five ic_anim getters return AppCompatImageViews, each under its own id, alongside the five
 * cv_ FrameLayouts.
 */
val Fragment.ic_anim: AppCompatImageView get() = requireView().findViewById(ViewIds.ic_anim)
val Fragment.ic_anim_album: AppCompatImageView get() = requireView().findViewById(ViewIds.ic_anim_album)
val Fragment.ic_anim_cutout: AppCompatImageView get() = requireView().findViewById(ViewIds.ic_anim_cutout)
val Fragment.ic_anim_editor: AppCompatImageView get() = requireView().findViewById(ViewIds.ic_anim_editor)
val Fragment.ic_anim_free: AppCompatImageView get() = requireView().findViewById(ViewIds.ic_anim_free)
val Fragment.spring_dots_indicator: SpringDotsIndicator get() = requireView().findViewById(ViewIds.spring_dots_indicator)
val Fragment.view_pager2: ViewPager2 get() = requireView().findViewById(ViewIds.view_pager2)
/**
 * fragment_frame_favorite's package declares rv_frame with the same ViewIds entry. findViewById
 * searches the whole view tree, so a view from an included layout is found as well.
 */
val Fragment.rv_frame: RecyclerView get() = requireView().findViewById(ViewIds.rv_frame)
