/*
 * Binds FilterParam entries to rows that each show an icon and a label, and tracks one highlighted
 * row in selectedPosition. A tap on the icon moves the highlight by rebinding the old row and then
 * the new one, and passes the tapped item to the FilterClickListener. The label colour and the
 * icon's selected state both follow selectedPosition, so changing it from outside only shows after
 * a notify.
 */
package com.lorvevex.familyphotoframe.ui.customview.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.BaseBindingAdapter
import com.lorvevex.familyphotoframe.adapter.BindingViewHolder
import com.lorvevex.familyphotoframe.data.model.`object`.model.FilterParam
import com.lorvevex.familyphotoframe.databinding.AdjustItemBinding
import com.lorvevex.familyphotoframe.ui.customview.adjust.callback.FilterClickListener

class AdjustAdapter(
    private val context: Context?,
    private val callback: FilterClickListener
) : BaseBindingAdapter<FilterParam, AdjustItemBinding>() {
    /**
     * Starts at 0, so the first row is drawn as selected before any tap.
     */
    var selectedPosition = 0
    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_adjust
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder<AdjustItemBinding>, position: Int) {
        val element = getItem(position)
        // Highlight checks compare against this position, not the bind position. In the click
        // handler, a value of -1 skips both the selection change and the callback.
        val realPosition = findRelativeAdapterPositionIn(this, holder, position)
        val binding = holder.binding

        context?.also {
            // The item's value is read as a drawable resource and its id as a string resource.
            // With a null context, no icon or colour is set and the label text becomes null.
            binding.ivAdjust.setImageDrawable(
                ContextCompat.getDrawable(it, items[position].value)
            )
            binding.tvAdjustName.setTextColor(
                ContextCompat.getColor(
                    it,
                    if (selectedPosition == realPosition) R.color.black_90 else R.color.text_color
                )
            )
         }
        binding.ivAdjust.setOnClickListener {
            if (realPosition != -1) {

                // The old index is notified before it is overwritten so that row rebinds without
                // the highlight. The new index is notified afterwards so its row rebinds with it.
                notifyItemChanged(selectedPosition)
                selectedPosition = realPosition
                notifyItemChanged(selectedPosition)
            }
            if (realPosition >= 0) {

                callback.onSelect(items[realPosition])

            }
        }
        binding.ivAdjust.isSelected = selectedPosition == realPosition
        binding.tvAdjustName.text = context?.getString(items[realPosition].id)
        binding.executePendingBindings()
    }
}
