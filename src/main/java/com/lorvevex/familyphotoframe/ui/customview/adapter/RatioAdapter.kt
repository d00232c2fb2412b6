/*
 * Shows ratio choices as icon and title rows, colouring the selected title black_90 and the others
 * text_color. A tapped choice is reported to the PieceListener. Click handling lives in
 * RatioClickListener, which holds the adapter and the row's bind-time position. It drives the same
 * selection index that the binder reads.
 */
package com.lorvevex.familyphotoframe.ui.customview.adapter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.BaseBindingAdapter
import com.lorvevex.familyphotoframe.adapter.BindingViewHolder
import com.lorvevex.familyphotoframe.data.model.`object`.model.RatioModel
import com.lorvevex.familyphotoframe.databinding.ImageTextBaseBinding
import com.lorvevex.familyphotoframe.ui.customview.adjust.callback.PieceListener

class RatioAdapter(
    private val context: Context?,
    private val callback: PieceListener
) : BaseBindingAdapter<RatioModel, ImageTextBaseBinding>() {

    private var selectedPosition = 0

    fun getSelectedPosition(): Int = selectedPosition

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: BindingViewHolder<ImageTextBaseBinding>,
        position: Int
    ) {
        val itemList = getItem(position)
        holder.binding.txtBottomType.setText(itemList.titleResId)
        val adapterPosition = findRelativeAdapterPositionIn(this, holder, position)
        val binding = holder.binding
        // Icon, colour, click listener and selected state are all set only when the context is
        // non-null; the title is set regardless.
        context?.let {

            binding.imgBottom.setImageDrawable(
                ContextCompat.getDrawable(
                    it, itemList.iconPResId
                )
            )
            binding.txtBottomType.setTextColor(
                ContextCompat.getColor(
                    it,
                    if (selectedPosition == adapterPosition) R.color.black_90 else R.color.text_color
                )
            )
            binding.imgBottom.setOnClickListener(RatioClickListener(binding,this,itemList, adapterPosition))
            binding.imgBottom.isSelected = selectedPosition == adapterPosition
        }

        binding.executePendingBindings()


    }
    /**
     * 设置选中的位置
     */
    fun setSelectedPosition(b: Int) {
        // Stores the index without notifying; RatioClickListener calls the notifications around
        // this call.
        selectedPosition = b
    }

    /**
     * Notifies the old row, stores the new index and notifies it, so both rows rebind with the
     * updated colour and selected state. The selection is updated for any position, but onPiece
     * runs only for a non-negative one, reading the item from the adapter's list at click time.
     */
    private class RatioClickListener(
        binding: ImageTextBaseBinding,
        private val adapter: RatioAdapter,
        item: RatioModel,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            adapter.notifyItemChanged(adapter.getSelectedPosition())
            adapter.setSelectedPosition(position)
            adapter.notifyItemChanged(adapter.getSelectedPosition())
            if (position >= 0)adapter.callback.onPiece(adapter.items[position])
        }

    }


    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_bottom_ratio
    }

}
