/*
 * Lists navigation types as icon-and-label rows whose width follows a switchable size mode, and
 * reports a tapped row's model to a TypeSelectListener. It keeps no selection of its own. Setting
 * displayMode rebinds all rows, and each bind picks the row's layout params from the current mode
 * before filling in the label, the icon and the click handler.
 */
package com.lorvevex.familyphotoframe.ui.customview.adapter

import android.view.View
import android.widget.LinearLayout
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.BaseBindingAdapter
import com.lorvevex.familyphotoframe.adapter.BindingViewHolder
import com.lorvevex.familyphotoframe.data.model.`object`.model.NavigateModel
import com.lorvevex.familyphotoframe.data.model.`object`.model.SizeMode
import com.lorvevex.familyphotoframe.databinding.IconLabelBinding
import com.lorvevex.familyphotoframe.utils.bindClickSafeTiming
import com.lorvevex.familyphotoframe.utils.bindLocalImage

class BottomTypeAdapter(
    private val callback: TypeSelectListener,
) : BaseBindingAdapter<NavigateModel, IconLabelBinding>() {
    /**
     * Every row's width depends on this value, so its setter rebinds the whole list rather than
     * single rows.
     */
    var displayMode: SizeMode = SizeMode.FULL
        set(value) {
            field = value
            notifyDataSetChanged()            // update layout sizes
        }

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_bottom_navigate
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: BindingViewHolder<IconLabelBinding>,
        position: Int
    ) {
        val item = getItem(position)
        // New LinearLayout params replace whatever the recycled row held, so switching modes also
        // resizes rows already on screen.
        when (displayMode) {

            // Rows stretch to the parent's width.
            SizeMode.FULL -> {
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                holder.binding.root.layoutParams = lp
            }

            // Rows take only the width of their icon and label.
            SizeMode.WRAP -> {
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                holder.binding.root.layoutParams = lp
            }
        }

        holder.binding.txtBottomType.setText(item.titleResId)
        holder.binding.imgBottom.bindLocalImage(item.iconPResId)
        // The handler captures this row's item, and 300 is handed to bindClickSafeTiming as given.
        holder.binding.root.bindClickSafeTiming(View.OnClickListener {
            callback.onTypeSelected(item)
        }, 300)
        holder.binding.executePendingBindings()
    }
    /**
     * Callback for a tapped row; it receives the NavigateModel bound to that row.
     */
    interface TypeSelectListener {
        fun onTypeSelected(item: NavigateModel)
    }

}
