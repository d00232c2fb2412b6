/*
 * Shows a list of IndicatorItem thumbnails in a RecyclerView, with each row inflated from
 * item_indicator through data binding. setItems replaces the whole list and redraws every row.
 * onBindViewHolder passes each row's item and the adapter's listener to IndicatorViewHolder, which
 * loads the thumbnail and forwards taps on the image to that listener.
 */
package com.lorvevex.familyphotoframe.ui.screen.indicator

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.databinding.CardItemBinding
import com.lorvevex.familyphotoframe.utils.BindingAdapters

class IndicatorAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: MutableList<IndicatorItem> = mutableListOf()

    private var listener: OnItemClickListener? = null

    /**
     * This one view type is returned for every position, so all rows share a single holder layout.
     */
    private val viewType = 2 // always show item

    interface OnItemClickListener {
        fun onItemClick(item: IndicatorItem)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: MutableList<IndicatorItem>) {
        // The caller's list reference is kept as is, so later changes to that list appear only
        // after another notify.
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: CardItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_indicator,
            parent,
            false
        )
        return IndicatorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is IndicatorViewHolder) {
            // The listener is read when the row is bound, so a null listener leaves taps with no
            // effect.
            holder.bind(items[position], listener)
        }
    }

    // ITEM
    @SuppressLint("RestrictedApi")
    inner class IndicatorViewHolder(private val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: IndicatorItem, listener: OnItemClickListener?) {
            if (binding is CardItemBinding) {
                // A null thumbnail URL is passed on as an empty string.
                BindingAdapters.bindLocalImage(binding.itemImage, item.imgUrlThumbnail ?: "")
                BindingAdapters.bindClickSafe(binding.itemImage) {
                    listener?.onItemClick(item)
                }
            }
        }
    }

}
