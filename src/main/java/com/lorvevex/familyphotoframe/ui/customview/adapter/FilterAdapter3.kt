/*
 * Lists filters in a row and switches their look on a processing flag. When the flag is off, every
 * item shows its mask and image with no strength value, and taps only call onSelectDisabled. When
 * it is on, only the selected item shows its mask and, unless it is the first item, its strength
 * number, and taps report the chosen filter. setStrength writes a new progress into the selected
 * item and redraws it. Both setStrength and the processing branch of binding cast context to
 * Activity to post work on the UI thread.
 */
package com.lorvevex.familyphotoframe.ui.customview.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.BaseBindingAdapter
import com.lorvevex.familyphotoframe.adapter.BindingViewHolder
import com.lorvevex.familyphotoframe.callback.FilterListener
import com.lorvevex.familyphotoframe.databinding.FrameTextBaseBinding
import com.lorvevex.familyphotoframe.utils.bindLocalImage
import com.library.photo.frame.filter.FilterItem
import unnamed.gone
import unnamed.visible

class FilterAdapter3(
    val context: Context?,
    private val callback: FilterListener,
    val onSelectDisabled: () -> Unit
) : BaseBindingAdapter<FilterItem, FrameTextBaseBinding>() {

    /**
     * Index of the current filter. It is public, so callers may set it directly, while
     * selectAndRefresh also rebinds all rows.
     */
    var selectedPosition = 0
    private var processing = false
    /**
     * True only while the setStrength runnable runs; FilterUpdateRunnable skips its image reload
     * when it sees the flag set.
     */
    private var updating = false

    fun setProcessing(processing: Boolean) {
        this.processing = processing
        notifyDataSetChanged()
    }

    fun isProcessing() = processing

    /**
     * selectedPosition must be a valid index and context an Activity. For example, with item 3
     * selected and progress 40, item 3 stores 40 and its row is redrawn, showing 40 when
     * processing is on.
     */
    fun setStrength(progress: Int) {
        (context as Activity).runOnUiThread(Runnable {
            updating = true
            val item = items[selectedPosition]
            item.progress = progress
            notifyItemChanged(selectedPosition)
            updating = false
        })
    }

    fun selectAndRefresh(pos: Int) {
        selectedPosition = pos
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
    override fun getItemLayoutId(position: Int): Int = R.layout.item_photo_mix
    override fun onBindViewHolder(holder: BindingViewHolder<FrameTextBaseBinding>, position: Int) {
        val item = getItem(position)
        val adapPosition = findRelativeAdapterPositionIn(this, holder, position)
        val binding = holder.binding


        if (!processing) {
            binding.frameMask.visibility = View.VISIBLE
            binding.txtStrength.gone()
            binding.ivFilter.bindLocalImage(item.filterRes)
        } else if (processing) {
            (context as Activity).runOnUiThread(
                FilterUpdateRunnable(
                    binding,
                    this,
                    item,
                    adapPosition
                )
            )
            if (selectedPosition == adapPosition) {
                binding.frameMask.visibility = View.VISIBLE
                // Item 0 never shows a strength value, even when selected.
                if (selectedPosition != 0) {
                    binding.txtStrength.text = items[adapPosition].progress.toString()
                    binding.txtStrength.visible()
                } else {
                    binding.txtStrength.gone()
                }
            } else {
                binding.frameMask.visibility = View.GONE
            }
        }


        // The selection moves on every tap in either mode; only the callback differs.
        binding.ivFilter.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                notifyItemChanged(selectedPosition)
                selectedPosition = adapPosition
                notifyItemChanged(selectedPosition)
                if (isProcessing()) callback.onFilterSelected(adapPosition, item)
                else if (!isProcessing()) onSelectDisabled()
            }

        })
        binding.tvEffectName.text = item.filterName ?: ""
        binding.executePendingBindings()
    }

    /**
     * Reloads one row's filter image on the UI thread during processing-mode binding.
     */
    private class FilterUpdateRunnable(
        private val binding: FrameTextBaseBinding,
        private val adapter: FilterAdapter3,
        private val item: FilterItem,
        position: Int
    ): Runnable{
        override fun run() {
            // Skip while the strength of the selected item is being updated
            if (adapter.updating) return
            val activity = adapter.context as Activity?
            binding.ivFilter.bindLocalImage(item.filterRes)
        }

    }

}
