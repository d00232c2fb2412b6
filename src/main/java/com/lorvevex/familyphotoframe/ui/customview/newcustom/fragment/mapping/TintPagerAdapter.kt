/*
 * Supplies the pages of the tint pager; the page list holds only HIGHLIGHT, so there is one page,
 * built as a BottomAdjustTintFragment with the first seek-bar value and the shared callback. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, and page titles are
 * empty.
 */
package com.lorvevex.familyphotoframe.ui.customview.newcustom.fragment.mapping

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.lorvevex.familyphotoframe.callback.RangeListener
import com.lorvevex.familyphotoframe.data.model.`object`.model.AdjustTab

class TintPagerAdapter(private val seekBarValues: List<Int>, private val callback: RangeListener, context: Context?, supportFragmentManager: FragmentManager):
    FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val tintModels: ArrayList<AdjustTab>

    override fun getCount(): Int {
        return tintModels.size
    }

    override fun getItem(position: Int): Fragment {
        return createFragment(tintModels[position].fragmentClass)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return ""
    }

    /**
     * Any tab class other than the one for HIGHLIGHT is built through its no-arg constructor by
     * reflection, and reflection failures are rethrown as RuntimeException naming the class.
     */
    private fun createFragment(clazz: Class<out Fragment>): Fragment {
        try {
            return if(clazz == AdjustTab.HIGHLIGHT.fragmentClass) {
                // Requires seekBarValues to be non-empty, since an empty list throws
                // IndexOutOfBoundsException.
                val fragment: BottomAdjustTintFragment? = BottomAdjustTintFragment.newInstance(seekBarValues[0], AdjustTab.HIGHLIGHT)
                fragment?.bottomCallback = callback
                fragment as Fragment
            }
                else
                clazz.newInstance()
        } catch (e: InstantiationException) {
            throw java.lang.RuntimeException("fragment must have public no-arg constructor: ${clazz.name}", e)
        } catch (e: IllegalAccessException) {
            throw java.lang.RuntimeException("fragment must have public no-arg constructor: ${clazz.name}", e)
        }
    }

    init {
        tintModels = arrayListOf(AdjustTab.HIGHLIGHT)
    }
}
