/*
 * Shows a list of color swatches, tracks which one is selected and reports each pick to an
 * optional listener. setColors supplies the list; each bound row tints its button background with
 * its color and marks itself selected when its position equals selectedIndex. A selection changes
 * either by a tap, which rebinds only the old and new rows, or by selectItem, which rebinds every
 * row. Both paths pass the picked color and its position to the listener.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.data.model.LayoutModel
import com.lorvevex.familyphotoframe.databinding.ItemColorsBinding
import com.lorvevex.familyphotoframe.utils.bindClickSafe

class ColorAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var colors: List<LayoutModel.ColorItem> = listOf()

    /**
     * Position of the selected swatch. It starts at 0, so the first row is drawn selected as soon
     * as colors arrive.
     */
    private var selectedIndex = 0

    private var listener: OnColorSelectedListener? = null

    /**
     * selectedIndex is left unchanged, so whichever color lands at that position in the new list
     * is drawn selected.
     */
    fun setColors(colors: List<LayoutModel.ColorItem>) {
        this.colors = colors
        notifyDataSetChanged()
    }

    /**
     * index must be -1 or a valid position in colors. -1 leaves no row selected and skips the
     * listener; any other value notifies the listener before every row is redrawn.
     */
    fun selectItem(index: Int) {
        selectedIndex = index
        if (selectedIndex != -1)listener?.onColorSelected(colors[index].color, selectedIndex)
        notifyDataSetChanged()

    }

    /**
     * Rows that are already bound keep the listener they were bound with until they are rebound.
     */
    fun setOnColorSelectedListener(listener: OnColorSelectedListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int = colors.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ColorViewHolder) {
            holder.bind(colors[position], listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val binding: ItemColorsBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.item_colors,
            parent,
            false
        )
        return ColorViewHolder(binding)
    }

    inner class ColorViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: LayoutModel.ColorItem, listener: OnColorSelectedListener?) {
            when (binding) {
                is ItemColorsBinding -> {
                    val imageButton = binding

                    //填充颜色
                    imageButton.icTintRed.background = tintButton(item.color, imageButton.icTintRed)

                    //设置选中状态
                    imageButton.icTintRed.isSelected = selectedIndex == adapterPosition

                    //处理点击事件
                    binding.root.bindClickSafe {

                        // The previous row is redrawn first and then the tapped one, so only these
                        // two rebind. For example, with row 2 selected and row 5 tapped, row 2
                        // loses the selected look, row 5 gains it, and the listener receives row
                        // 5's color and the index 5.
                        notifyItemChanged(selectedIndex)

                        selectedIndex = adapterPosition

                        notifyItemChanged(selectedIndex)

                        listener?.onColorSelected(item.color, selectedIndex)
                    }

                }
            }
        }
    }

    /**
     * 为按钮填充颜色
     * @param color 填充颜色
     * @param button 需要设置的按钮
     * @return 填充颜色后的drawable
     */
    private fun tintButton(color: Int, button: ImageButton): Drawable {
        // mutate() gives this button its own drawable state, so recoloring it does not change
        // other buttons inflated from the same background resource. Both states get the same fill
        // color, so they differ only in their other properties.
        val background: StateListDrawable = button.background.mutate() as StateListDrawable
        val container = background.constantState as DrawableContainer.DrawableContainerState?
        val children = container!!.children
        // Note assumption of order of states here...
        val selectedDrawable = children[0] as GradientDrawable
        val unselectedDrawable = children[1] as GradientDrawable
        selectedDrawable.setColor(color)
        unselectedDrawable.setColor(color)
        return background
    }

    interface OnColorSelectedListener {
        fun onColorSelected(color: Int, index: Int)
    }
}
