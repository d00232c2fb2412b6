/*
 * Shows decoration groups as icon and label rows, with the selected label in black_90 and the
 * others in text_color. A tapped group is reported to the RatioListener. Each DecorationGroup
 * supplies its icon through iconRes and its label string through id.
 */
package com.lorvevex.familyphotoframe.ui.customview.adapter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.BaseBindingAdapter
import com.lorvevex.familyphotoframe.adapter.BindingViewHolder
import com.lorvevex.familyphotoframe.data.model.`object`.model.DecorationGroup
import com.lorvevex.familyphotoframe.databinding.ImageTextBaseBinding2
import com.lorvevex.familyphotoframe.ui.customview.adjust.callback.RatioListener

class StyleAdapter(
    private val context: Context?,
    private var callback: RatioListener
) : BaseBindingAdapter<DecorationGroup, ImageTextBaseBinding2>() {

    private var selectedPosition = 0

    /**
     * 返回选中的位置
     */
    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    override fun getItemCount(): Int = items.size

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_bottom_style
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ImageTextBaseBinding2>,
        position: Int
    ) {
        val adapterPosition = findRelativeAdapterPositionIn(this, holder, position)
        val binding = holder.binding
        // With a null context, the icon and the label colour are skipped.
        context?.let {

            binding.imgBottom.setImageDrawable(
                ContextCompat.getDrawable(
                    it, items[position].iconRes
                )
            )
            binding.txtBottomType.setTextColor(
                ContextCompat.getColor(
                    it,
                    if (selectedPosition == adapterPosition) R.color.black_90 else R.color.text_color
                )
            )
        }
        // Ignores taps on holders with a negative position. Otherwise, with group 1 selected and
        // group 4 tapped, row 1 is notified, the index becomes 4, and row 4 is notified. Both rows
        // rebind with swapped colours before onRatio receives group 4.
        binding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (adapterPosition >= 0) {
                    notifyItemChanged(selectedPosition)
                    setSelectedPosition(adapterPosition)
                    notifyItemChanged(selectedPosition)
                    callback.onRatio(items[adapterPosition])
                }
            }
        })
        binding.imgBottom.isSelected = selectedPosition == adapterPosition
        binding.txtBottomType.text = context?.getString(items[adapterPosition].id)
        binding.executePendingBindings()
    }

    /**
     * 设置选中的位置
     */
    fun setSelectedPosition(b: Int) {
        // Stores the index without notifying, so the caller must rebind rows for the change to
        // show.
        selectedPosition = b
    }


}
