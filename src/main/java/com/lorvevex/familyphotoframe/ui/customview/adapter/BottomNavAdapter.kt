/*
 * Shows a bottom strip of navigation entries, each with an icon and a title, and keeps one entry
 * marked as selected. The single selectedPosition field drives the look of every row. Binding
 * compares it with each row's position to pick the text color and the icon's selected state. A tap
 * on the icon or the title moves it, rebinds the old and new rows, and passes the tapped model to
 * the GroupListener.
 */
package com.lorvevex.familyphotoframe.ui.customview.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.BaseBindingAdapter
import com.lorvevex.familyphotoframe.adapter.BindingViewHolder
import com.lorvevex.familyphotoframe.data.model.`object`.model.DrawNavigateModel
import com.lorvevex.familyphotoframe.databinding.BottomTypeBinding
import com.lorvevex.familyphotoframe.ui.customview.adjust.callback.GroupListener
import com.lorvevex.familyphotoframe.utils.bindClickSafe

class BottomNavAdapter(
    private val context: Context?,
    private val listener: GroupListener
) : BaseBindingAdapter<DrawNavigateModel, BottomTypeBinding>() {

    /**
     * Position of the highlighted row, starting at the first entry. It has no custom setter, so a
     * caller that changes it directly must also refresh the affected rows, because only the click
     * handlers below call notifyItemChanged.
     */
    var selectedPosition = 0

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_bottom_draw_navigate
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: BindingViewHolder<BottomTypeBinding>,
        position: Int
    ) {
        val item = getItem(position)
        val text: TextView = holder.binding.txtBottomType
        text.setText(item.titleResId)
        // Every highlight comparison and click handler below uses this value rather than the raw
        // position argument.
        val relativePosition = findRelativeAdapterPositionIn(this, holder, position)
        holder.binding.apply {
            // With a null context no icon, color or click handler is set, so the row shows only
            // its title and ignores taps.
            if (context != null) {
                imgBottom.setImageDrawable(ContextCompat.getDrawable(context, item.iconPResId))
                txtBottomType.setTextColor(
                    ContextCompat.getColor(
                        context, if (this@BottomNavAdapter.selectedPosition == relativePosition)
                            R.color.black_90
                        else
                            R.color.text_color
                    )
                )

                // The row itself gets an empty handler through bindClickSafe, so only the icon and
                // the title react to taps.
                root.bindClickSafe(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // No action for the row itself
                    }
                })

                // Example: with row 0 selected, tapping row 2 rebinds row 0 in text_color, stores
                // 2, rebinds row 2 in black_90, then reports items[2].
                imgBottom.setOnClickListener {
                    // Deselect the previously selected item
                    notifyItemChanged(selectedPosition)
                    // Select the current item
                    this@BottomNavAdapter.selectedPosition = relativePosition
                    // Update the UI for the current item
                    notifyItemChanged(selectedPosition)
                    // The listener is skipped for a negative position, although the selection
                    // change and refresh above still run.
                    if (relativePosition >= 0) {
                        listener.onGroupChange(items[relativePosition])
                    }
                }
                // Same steps as the icon handler, so a tap on either view has the same effect.
                txtBottomType.setOnClickListener {
                    // Deselect the previously selected item
                    notifyItemChanged(selectedPosition)
                    // Select the current item
                    this@BottomNavAdapter.selectedPosition = relativePosition
                    // Update the UI for the current item
                    notifyItemChanged(selectedPosition)
                    if (relativePosition >= 0) {
                        listener.onGroupChange(items[relativePosition])
                    }
                }
                imgBottom.isSelected = (this@BottomNavAdapter.selectedPosition == relativePosition)
            }
            executePendingBindings()
        }
    }
}
