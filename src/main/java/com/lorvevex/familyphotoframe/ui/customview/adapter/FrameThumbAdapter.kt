/*
 * Shows a list of frame thumbnails in which at most one carries a selection mask, and passes a
 * tapped MoreFrame to a MoreFrameClickListener. Binding compares selectedPosition with each row's
 * position to show or hide the mask. A tap moves the selection and rebinds the old and new rows.
 */
package com.lorvevex.familyphotoframe.ui.customview.adapter

import android.content.Context
import android.view.View
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.BaseBindingAdapter
import com.lorvevex.familyphotoframe.adapter.BindingViewHolder
import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame
import com.lorvevex.familyphotoframe.databinding.FrameMaskBinding
import com.lorvevex.familyphotoframe.ui.customview.adjust.callback.MoreFrameClickListener
import com.lorvevex.familyphotoframe.utils.bindImage

class FrameThumbAdapter(
    private val context: Context?,
    private val listener: MoreFrameClickListener
) : BaseBindingAdapter<MoreFrame, FrameMaskBinding>() {

    /**
     * Starts at -1, so no row at a valid position shows the mask until the first tap.
     */
    var selectedPosition = -1

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_sub_iframe
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: BindingViewHolder<FrameMaskBinding>,
        position: Int
    ) {
        val relativePosition = findRelativeAdapterPositionIn(this, holder, position)
        holder.binding.apply {
            // A null context skips only the image; the mask and the click handler are still set.
            if (context != null) {
                // Thumbnails are requested at 200 by 300 with center crop.
                ivFrame.bindImage(items[relativePosition].imageThumbnail, isCenterCrop = true, width = 200, height = 300)
            }
            frameMask.visibility = if (selectedPosition == relativePosition) View.VISIBLE else View.GONE

            ivFrame.setOnClickListener {
                notifyItemChanged(selectedPosition)
                selectedPosition = relativePosition
                notifyItemChanged(selectedPosition)
                // The listener gets the item at the stored position after the selection has moved.
                listener.onMoreFrame(items[relativePosition])
            }
            executePendingBindings()
        }
    }
}
