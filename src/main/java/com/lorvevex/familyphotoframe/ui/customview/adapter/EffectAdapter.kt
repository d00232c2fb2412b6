/*
 * Shows a strip of effect thumbnails with names and marks one of them with an overlay mask. The
 * selectedPosition field decides which row shows the mask. A tap moves it, rebinds the old and new
 * rows, and passes the row's position and EditItem to an ObjectListener.
 */
package com.lorvevex.familyphotoframe.ui.customview.adapter

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.BaseBindingAdapter
import com.lorvevex.familyphotoframe.adapter.BindingViewHolder
import com.lorvevex.familyphotoframe.callback.ObjectListener
import com.lorvevex.familyphotoframe.data.model.`object`.model.EditItem
import com.lorvevex.familyphotoframe.databinding.FilterBinding

class EffectAdapter(
    private val context: Context,
    private val listener: ObjectListener
) : BaseBindingAdapter<EditItem, FilterBinding>() {

    /**
     * Starts at the first row, so the first effect shows the mask before any tap.
     */
    var selectedPosition = 0

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_filter
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: BindingViewHolder<FilterBinding>,
        position: Int
    ) {
        val item = getItem(position)
        val relativePosition = findRelativeAdapterPositionIn(this, holder, position)
        holder.binding.apply {
            if (selectedPosition == relativePosition)
                frameMask.visibility = View.VISIBLE
            else frameMask.visibility = View.GONE

            // The strength label from the shared item layout is always hidden here.
            txtStrength.visibility = View.GONE
            // Glide loads item.level as the thumbnail source.
            Glide.with(context).load(item.level).into(ivFilter)

            ivFilter.setOnClickListener {
                // Rebinding the old row first clears its mask; the new row is then rebound with
                // the mask shown.
                notifyItemChanged(selectedPosition)
                selectedPosition = relativePosition
                notifyItemChanged(selectedPosition)
                listener.onObjectSelected(relativePosition, item)
            }

            tvEffectName.text = item.name
            executePendingBindings()
        }
    }
}
