/*
 * A tab panel for tint adjustment that inflates its own layout once and, in setupAdjustTint, fills
 * the inner pager with a TintPagerAdapter built from a list of ints and the bottomCallback
 * listener, then links the tab strip to that pager. bottomCallback must be assigned before
 * setupAdjustTint is called. Pressing the done icon removes every BottomAdjustTintFragment from
 * the hosting activity and then reports onStopTracking to the same listener.
 */
package com.lorvevex.familyphotoframe.ui.customview.adjust

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import com.lorvevex.familyphotoframe.adapter.ModelBaseActivity
import com.lorvevex.familyphotoframe.callback.RangeListener
import com.lorvevex.familyphotoframe.ui.customview.newcustom.fragment.CustomViewPager
import com.lorvevex.familyphotoframe.ui.customview.newcustom.fragment.mapping.BottomAdjustTintFragment
import com.lorvevex.familyphotoframe.ui.customview.newcustom.fragment.mapping.TintPagerAdapter
import java.util.ArrayList

class AdjustTintTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot false so that init can add it with explicit MATCH_PARENT sizes;
     * the read in init triggers the inflation.
     */
    private val controlsContainer by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.custom_tab_adjust_tint, this, false) as ViewGroup

        return@lazy view
    }

    private val saveButton by lazy {
        return@lazy controlsContainer.findViewById<ImageView>(R.id.iv_done)
    }
    /**
     * Both are lateinit, so reading either one before it is assigned throws; the caller has to set
     * bottomCallback before setupAdjustTint runs.
     */
    lateinit var listAdjustTint : List<Int>
    lateinit var bottomCallback : RangeListener

    init {
        addView(controlsContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun setupAdjustTint(list: List<Int>, context: Context) {
        listAdjustTint = list

        // The context argument, not the view's own context, must be a BaseActivity or this cast
        // throws ClassCastException; its fragment manager hosts the pager's pages.
        setupNestedViewPager(context as BaseActivity<*, *>)
    }

    private fun setupNestedViewPager(b1: BaseActivity<*, *>) {
        val c1 = listAdjustTint

        val d: RangeListener = bottomCallback

        val context = this.context

        val supportFragmentManager = b1.supportFragmentManager

        val secondAdapter =
            TintPagerAdapter(
                c1,
                d,
                context,
                supportFragmentManager
            )
        // These lookups find the pager and tabs only because init already added the inflated
        // layout as a child.
        this.findViewById<CustomViewPager>(ViewIds.viewpager).adapter = secondAdapter

        this.findViewById<CustomViewPager>(ViewIds.viewpager).setPagingEnabled(false)
        this.findViewById<TabLayout>(ViewIds.tabs).setupWithViewPager(
            this.findViewById<CustomViewPager>(
                ViewIds.viewpager
            )
        )


        // With save-from-parent off, this pager's state is left out of the parent's saved view
        // hierarchy.
        this.findViewById<CustomViewPager>(ViewIds.viewpager).isSaveFromParentEnabled = false

        saveButton.setOnClickListener {
            (this@AdjustTintTabView.context as ModelBaseActivity<*,*>).apply {
                val fm = this.supportFragmentManager
                val fragments: MutableList<Fragment> = fm.getFragments()
                val fragmentsToRemove: MutableList<BottomAdjustTintFragment> = ArrayList<BottomAdjustTintFragment>()


                // Matches are collected first and removed afterwards, each in its own transaction.
                // commitAllowingStateLoss lets a removal go through even after the activity's
                // state is saved.
                for (fragment in fragments) {
                    if (fragment is BottomAdjustTintFragment) {
                        fragmentsToRemove.add(fragment)
                    }
                }

                for (f1 in fragmentsToRemove) {
                    fm.beginTransaction().remove(f1).commitAllowingStateLoss()
                }
                // This runs once the removals are committed, which can be before the commits
                // execute.
                bottomCallback.onStopTracking()
            }
        }
    }

}
