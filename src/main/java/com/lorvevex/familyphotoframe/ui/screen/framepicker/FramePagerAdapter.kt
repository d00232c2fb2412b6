/*
 * Supplies the pages of the frame picker's tabbed pager. The page count and tab titles come from
 * the titles list, and each page is a new fragment given the shared FrameListener, so a pick on
 * any tab reaches the same receiver. Fragments that the pager creates or restores are also
 * recorded by position in an array.
 */
package com.lorvevex.familyphotoframe.ui.screen.framepicker

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lorvevex.familyphotoframe.ui.screen.framepicker.callback.FrameListener
import com.lorvevex.familyphotoframe.ui.screen.framepicker.callback.OnlineFrameFragment
import com.lorvevex.familyphotoframe.ui.screen.framepicker.framelist.FrameFavoriteFragment

class FramePagerAdapter( context: Context, manager: FragmentManager, private val titles: List<String>, private val pickerContract: FrameListener) :
    FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * One slot per page. The pager only asks for positions below getCount, which is titles.size,
     * so every index fits.
     */
    private val fragments = arrayOfNulls<Fragment>(titles.size)

    override fun getCount(): Int = titles.size

    /**
     * Position 0 builds the favorites page. Every other position builds an online page with the
     * same listener.
     */
    override fun getItem(position: Int): androidx.fragment.app.Fragment {
        val fragment: androidx.fragment.app.Fragment
        when (position) {
            0 -> {
                fragment = FrameFavoriteFragment()
                fragment.setListener(pickerContract)
            }
            1 -> {
                fragment = OnlineFrameFragment()
                fragment.callback = pickerContract!!
            }
            else -> {
                fragment = OnlineFrameFragment()
                fragment.callback = pickerContract!!
            }
        }
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val createdFragment = super.instantiateItem(container, position) as Fragment
        fragments[position] = createdFragment
        return createdFragment
    }
}
