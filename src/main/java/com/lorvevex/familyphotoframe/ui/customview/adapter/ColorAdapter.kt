/*
 * Shows LayoutModel.ColorItem swatches by filling each row's colorView with the item's color. Only
 * the row at selectedPosition shows the ivBottomColor marker. A tap moves selectedPosition,
 * rebinds the previous and new rows, and hands the tapped item to the LayerClickListener. When
 * context is null, a row is bound without colour, marker or click listener.
 */
package com.lorvevex.familyphotoframe.ui.customview.adapter

import android.content.Context
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.BaseBindingAdapter
import com.lorvevex.familyphotoframe.adapter.BindingViewHolder
import com.lorvevex.familyphotoframe.data.model.LayoutModel
import com.lorvevex.familyphotoframe.databinding.ColorPickerBinding
import com.lorvevex.familyphotoframe.ui.customview.adjust.callback.LayerClickListener
import unnamed.setGone
import unnamed.setVisible

class ColorAdapter(
    private val context: Context?,
    private val callback: LayerClickListener
) : BaseBindingAdapter<LayoutModel.ColorItem, ColorPickerBinding>() {
    /**
     * Starts at 0, so the first swatch carries the marker until another one is tapped.
     */
    var selectedPosition = 0
    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_bottom_draw_color
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ColorPickerBinding>,
        position: Int
    ) {
        val element = getItem(position)
        val realPosition = findRelativeAdapterPositionIn(this, holder, position)
        val binding = holder.binding

        context?.also {
            binding.colorView.setBackgroundColor(element.color)

            if (selectedPosition == realPosition) {
                binding.ivBottomColor.setVisible()
            } else {
                binding.ivBottomColor.setGone()
            }
            // The listener captures realPosition and element from this bind. The rebinds triggered
            // by notifyItemChanged install a new listener with fresh values.
            binding.root.setOnClickListener {

                // The old row is notified first to clear its marker, and the new row afterwards to
                // draw it. A realPosition of -1 is still stored here; only the callback is skipped
                // for it.
                notifyItemChanged(selectedPosition)
                selectedPosition = realPosition
                notifyItemChanged(selectedPosition)
                if (realPosition >= 0) {

                    callback.onSelect(element)

                }
            }
        }
        binding.executePendingBindings()
    }
}
