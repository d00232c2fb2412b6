/*
 * Shows a row of items, each an icon and a label, and tracks one selected index. The selected
 * label is tinted with one colour and the rest with another. Each Size item supplies its drawable
 * resource through height and its string resource through width. A tap moves the selection,
 * rebinds the old and new rows, and passes the tapped item to the HelperListener.
 */
package com.lorvevex.familyphotoframe.ui.customview.adapter

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.BaseBindingAdapter
import com.lorvevex.familyphotoframe.adapter.BindingViewHolder
import com.lorvevex.familyphotoframe.data.model.`object`.model.Size
import com.lorvevex.familyphotoframe.databinding.ImageTextBaseBinding2
import com.lorvevex.familyphotoframe.ui.customview.adjust.callback.HelperListener

class ColorStyleAdapter(
    private val context: Context?,
    private var callback: HelperListener
) : BaseBindingAdapter<Size, ImageTextBaseBinding2>() {

    /**
     * Index of the highlighted row; it starts at 0, so the first item is highlighted before any
     * tap.
     */
    private var selectedPosition = 0
    @ColorRes private var selectedColorRes: Int = R.color.white
    @ColorRes private var unselectedColorRes: Int = R.color.white_opacity

    /**
     * Swaps both tint resources and rebinds every row, since any visible label may still be using
     * an old colour.
     */
    fun setColors(@ColorRes selected: Int, @ColorRes unselected: Int) {
        this.selectedColorRes = selected
        this.unselectedColorRes = unselected
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_bottom_style
    }

    /**
     * 返回选中的位置
     */
    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ImageTextBaseBinding2>,
        position: Int
    ) {
        // A negative result means the holder has no position in this adapter; the click handler
        // checks for it.
        val adapterPosition = findRelativeAdapterPositionIn(this, holder, position)
        val binding = holder.binding
        // With a null context, neither the icon nor the label colour is applied.
        context?.let {
            binding.imgBottom.setImageDrawable(
                ContextCompat.getDrawable(
                    it, items[position].height
                )
            )
            binding.txtBottomType.setTextColor(
                ContextCompat.getColor(
                    it,
                    if (selectedPosition == adapterPosition) selectedColorRes else unselectedColorRes
                )
            )
        }
        // The listener keeps the position from bind time. With row 2 selected and row 5 tapped,
        // row 2 is notified first, the index becomes 5, and then row 5 is notified. On rebind, row
        // 2 gets the unselected colour and row 5 the selected one.
        binding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (adapterPosition >= 0) {
                    notifyItemChanged(selectedPosition)
                    setSelectedPosition(adapterPosition)
                    notifyItemChanged(selectedPosition)
                    callback.onHelper(items[adapterPosition])
                }
            }
        })
        binding.imgBottom.isSelected = selectedPosition == adapterPosition
        binding.txtBottomType.text =   context?.getString(items[adapterPosition].width)
        binding.executePendingBindings()
    }

    /**
     * 设置选中的位置
     */
    fun setSelectedPosition(b: Int) {
        selectedPosition = b
    }


}
