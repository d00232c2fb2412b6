/*
 * Lists BlendItem thumbnails under one highlighted index, selectedIndex, while remembering a
 * separate last choice for each of the BLEND, LIGHTFX and BORDER groups. Setting filterType copies
 * that group's saved index into selectedIndex and rebinds every row. A tap updates both
 * selectedIndex and the current group's saved index, rebinds the old and new rows, and reports the
 * position and item to the BlendListener. setStrength writes a progress value into the selected
 * item, and the highlighted row then displays it as its strength label.
 */
package com.lorvevex.familyphotoframe.ui.customview.adapter

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.BaseBindingAdapter
import com.lorvevex.familyphotoframe.adapter.BindingViewHolder
import com.lorvevex.familyphotoframe.callback.BlendListener
import com.lorvevex.familyphotoframe.databinding.FilterBinding
import com.library.photo.frame.filter.BlendItem
import com.library.photo.frame.filter.FilterType
import unnamed.setGone
import unnamed.setVisibleIf

class FilterAdapter(
    private val context: Context,
    private val callback: BlendListener
) : BaseBindingAdapter<BlendItem, FilterBinding>() {
     /**
      * This is the row drawn with frameMask. setStrength indexes items with it, so it must stay
      * within the item list.
      */
     var selectedIndex = 0
    /**
     * Each group keeps its own saved choice, which is restored into selectedIndex when filterType
     * switches to that group.
     */
    var blendPosition = 0
    var lightPosition = 0
    var borderPosition = 0
    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_filter
    }

    override fun getItemCount(): Int {
        return items.size
    }

    var filterType: FilterType =FilterType.BLEND
        /**
         * Any other FilterType leaves selectedIndex unchanged. For example, with blendPosition 3
         * and lightPosition 0, switching from BLEND to LIGHTFX moves the highlight from row 3 to
         * row 0, and switching back restores row 3.
         */
        set (value){
            when(value){
                FilterType.BLEND -> {
                    selectedIndex = blendPosition
                }
                FilterType.LIGHTFX -> {
                    selectedIndex = lightPosition
                }
                FilterType.BORDER -> {
                    selectedIndex = borderPosition
                }
                else -> {
                }
            }
            // The field is stored after selectedIndex is restored and before the full rebind, so
            // onBindViewHolder sees both new values together.
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(
        holder: BindingViewHolder<FilterBinding>,
        position: Int
    ) {
        val element = getItem(position)
        val realPosition = findRelativeAdapterPositionIn(this, holder, position)
        val binding = holder.binding
        // On the highlighted row, the strength label is hidden under BORDER and also when the
        // index is 0. Otherwise it shows the item's progress.
        if (selectedIndex == realPosition) {

            binding.frameMask.visibility=View.VISIBLE
            if (filterType!=FilterType.BORDER) {
                binding.txtStrength.setVisibleIf(selectedIndex != 0)
            }else{
                binding.txtStrength.setGone()
            }
            if (selectedIndex != 0) {

                binding.txtStrength.text = element.progress.toString()

            }


        } else {
            binding.frameMask.visibility=View.GONE
        }
        Glide.with(context).load(element.blendRes).into(binding.ivFilter)
        // realPosition is stored in both selectedIndex and the current group's slot, so switching
        // filterType away and back returns to this choice.
        binding.ivFilter.setOnClickListener {
            notifyItemChanged(selectedIndex)
            selectedIndex = realPosition
            when(filterType){
                FilterType.BLEND -> {
                    blendPosition = realPosition
                }
                FilterType.LIGHTFX -> {
                    lightPosition = realPosition
                }
                FilterType.BORDER -> {
                    borderPosition = realPosition
                }
                else -> {
                }
            }

            notifyItemChanged(selectedIndex)
            callback.onBlendSelected(realPosition, element)

        }
        binding.tvEffectName.text = element.blendName ?: ""

        binding.executePendingBindings()
    }

    /**
     * Only the BLEND and LIGHTFX choices go back to 0. borderPosition and selectedIndex are kept,
     * and nothing is rebound, so the visible highlight changes only on the next filterType set.
     */
    fun reset() {
        lightPosition = 0
        blendPosition = 0
    }

    /**
     * Moves the highlight without touching the per-group saved positions, so a later filterType
     * switch replaces it with the saved value.
     */
    fun selectPosition(position: Int) {
        selectedIndex = position
        notifyDataSetChanged()
    }
    /**
     * For example, setStrength(50) with selectedIndex 2 stores 50 in item 2, and the full rebind
     * shows 50 on row 2 unless that index is 0 or the group is BORDER.
     */
    fun setStrength(value: Int) {
        items[selectedIndex].progress = value
        notifyDataSetChanged()
    }

}
