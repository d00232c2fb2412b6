/*
 * Shows navigation entries, each an icon and a title taken from SubNavigateModel resources. It
 * keeps one selected index, which marks that row's icon as selected. A tap moves the selection,
 * rebinds the old and new rows, and reports the tapped model to the NavigateListener. The
 * selection starts at 0.
 */
package com.lorvevex.familyphotoframe.ui.customview.adapter

import android.view.View
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.BaseBindingAdapter
import com.lorvevex.familyphotoframe.adapter.BindingViewHolder
import com.lorvevex.familyphotoframe.data.model.`object`.model.SubNavigateModel
import com.lorvevex.familyphotoframe.databinding.IconLabelBinding
import com.lorvevex.familyphotoframe.utils.bindLocalImage
import com.lorvevex.familyphotoframe.utils.setDebouncedClickListener

class NavigateAdapter(
    private val callback: NavigateListener
) : BaseBindingAdapter<SubNavigateModel, IconLabelBinding>() {
    private var selectedPosition = 0

    /**
     * 返回选中的位置
     */
    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    override fun getItemCount(): Int = items.size

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_bottom_navigate
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<IconLabelBinding>,
        position: Int
    ) {
        val subNavigateModel = getItem(position)
        val adapterPosition = findRelativeAdapterPositionIn(this, holder, position)
        holder.binding.txtBottomType.setText(subNavigateModel.titleResId)
        holder.binding.imgBottom.bindLocalImage(subNavigateModel.iconPResId)
        holder.binding.imgBottom.isSelected = selectedPosition == adapterPosition
        // The old row is notified before the index changes, so both it and the new row redraw
        // their selected state. Repeat taps are filtered by setDebouncedClickListener with the
        // value 500.
        holder.binding.root.setDebouncedClickListener(View.OnClickListener {
            notifyItemChanged(selectedPosition)
            setSelectedPosition(adapterPosition)
            notifyItemChanged(selectedPosition)
            callback.onNavigate(subNavigateModel)
        }, 500)
        holder.binding.executePendingBindings()
    }

    /**
     * 设置选中的位置
     */
    fun setSelectedPosition(b: Int) {
        // Stores the index without notifying, so rows keep their look until the caller rebinds
        // them.
        selectedPosition = b
    }

    interface NavigateListener {
        fun onNavigate(model: SubNavigateModel)
    }

}
