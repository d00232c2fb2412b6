/*
 * A ViewPager adapter with one full-screen preview page per path. Each page is inflated, its image
 * is bound through BindingAdapters.bindImage, and it is added to the container. The root view
 * doubles as the page key: isViewFromObject matches it by identity, and destroyItem removes it.
 */
package com.lorvevex.familyphotoframe.ui.screen.indicator

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.databinding.ImageFullscreenPreviewBinding
import com.lorvevex.familyphotoframe.utils.BindingAdapters

class PreviewPagerAdapter(
    private val context: Context,
    private val paths: List<String>,
) : PagerAdapter() {


    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // instantiateItem returns the layout root as the page key.
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return paths.size
    }


    /**
     * POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so a changed path
     * is always shown again.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToParent is false because the root is added with addView below.
        val dataBinding =
            DataBindingUtil.inflate<ImageFullscreenPreviewBinding>(
                inflater,
                R.layout.image_fullscreen_preview,
                container,
                false
            )
        with(dataBinding.imagePreview){
            BindingAdapters.bindImage(
                this,
                paths[position],
            )
        }
        container.addView(dataBinding.root)
        // The root is returned as the key, so isViewFromObject can compare it against the page
        // view.
        return dataBinding.root
    }


    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`

    }
}
