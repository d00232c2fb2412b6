/*
 * Shows filter thumbnails with names, highlights the selected one and shows its strength number.
 * The selectedPosition field links the three entry points. Binding shows the mask and strength for
 * the matching row, and a tap moves the selection and reports the FilterItem. applyStrength writes
 * a new progress into the item at that position and rebinds its row, so the selection must point
 * at a valid index when it is called.
 */
package com.lorvevex.familyphotoframe.ui.customview.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.BaseBindingAdapter
import com.lorvevex.familyphotoframe.adapter.BindingViewHolder
import com.lorvevex.familyphotoframe.adapter.FrameViewModel
import com.lorvevex.familyphotoframe.callback.FilterListener
import com.lorvevex.familyphotoframe.databinding.FilterBinding
import com.lorvevex.familyphotoframe.utils.bindLocalImage
import com.library.photo.frame.filter.FilterItem
import unnamed.setVisibilityFlag

class FilterAdapter2(
    private val context: Context?,
    bitmap: Bitmap?,
    viewModel: FrameViewModel?,
    private val listener: FilterListener
) : BaseBindingAdapter<FilterItem, FilterBinding>() {
    var selectedPosition: Int = 0
    private var updating = false
    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_filter
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: BindingViewHolder<FilterBinding>,
        position: Int
    ) {
        val item = getItem(position)
        val relativePosition = findRelativeAdapterPositionIn(this, holder, position)

        holder.binding.apply {
            ivFilter.bindLocalImage(item.filterRes)
            // In the selected row the strength label is hidden when the selection is the first
            // row, and otherwise shows that item's progress. Example: with row 3 selected and
            // progress 70, the label reads 70.
            if (this@FilterAdapter2.selectedPosition == relativePosition) {
                frameMask.visibility = View.VISIBLE
                txtStrength.setVisibilityFlag( this@FilterAdapter2.selectedPosition != 0)
                if (this@FilterAdapter2.selectedPosition != 0) {
                    txtStrength.text = items[relativePosition].progress.toString()
                }
            } else {
                frameMask.visibility = View.GONE
            }
            // A tap rebinds the old row without its mask, moves the selection and rebinds the new
            // row before notifying the listener.
            ivFilter.setOnClickListener {
                notifyItemChanged(this@FilterAdapter2.selectedPosition)
                this@FilterAdapter2.selectedPosition = relativePosition
                notifyItemChanged(this@FilterAdapter2.selectedPosition)
                listener.onFilterSelected(relativePosition, item)
            }
            tvEffectName.text = item.filterName.orEmpty()
            executePendingBindings()
        }
    }


    /**
     * Needs context to be an Activity, since it is cast to post the update on the UI thread.
     * Example: with the selection at 2, strength 40 sets items[2].progress to 40 and redraws row 2
     * with its label showing 40.
     */
    fun applyStrength(strength: Int) {
        (context as Activity).runOnUiThread {
            updating = true
            items[selectedPosition].progress=strength
            notifyItemChanged(selectedPosition)
            updating = false
        }
    }

    /**
     * Moves the highlight without a tap and rebinds every row, without calling the listener.
     */
    fun resetSelection(initialSelection: Int) {
        selectedPosition = initialSelection
        notifyDataSetChanged()
    }
}
