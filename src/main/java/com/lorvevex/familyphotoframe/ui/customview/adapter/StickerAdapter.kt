/*
 * Shows sticker categories as logo thumbnails with a selection tick, where the first two rows act
 * as commands rather than categories. A tap on row 0 calls onDismiss, a tap on row 1 calls
 * onStart, and a tap on any later row calls onResult with that CategorySticker. Every tap still
 * moves selectedPosition and rebinds the old and new rows, but the tick is drawn only for rows 2
 * and above.
 */
package com.lorvevex.familyphotoframe.ui.customview.adapter

import android.content.Context
import com.bumptech.glide.Glide
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.BaseBindingAdapter
import com.lorvevex.familyphotoframe.adapter.BindingViewHolder
import com.lorvevex.familyphotoframe.callback.RequestCallback
import com.lorvevex.familyphotoframe.data.remote.response.CategorySticker
import com.lorvevex.familyphotoframe.databinding.StickerCategoryBinding
import com.lorvevex.familyphotoframe.utils.MediaHelper
import unnamed.setInvisible
import unnamed.setVisible

class StickerAdapter(
    private val context: Context,
    private val callback: RequestCallback
) : BaseBindingAdapter<CategorySticker, StickerCategoryBinding>() {
    /**
     * Starts at 0, which is a command row, so no tick shows until a category is tapped.
     */
    var selectedPosition = 0
    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_bottom_category_sticker_normal
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<StickerCategoryBinding>,
        position: Int
     ) {
        val element = getItem(position)
        val realPosition = findRelativeAdapterPositionIn(this, holder, position)
        val binding = holder.binding
        // The first two positions are action entries and never show the selection marker
        if (selectedPosition == realPosition && selectedPosition != 0 && selectedPosition != 1) {
            binding.icSelected.setVisible()
        } else {
            binding.icSelected.setInvisible()
        }
        // The image handed to Glide comes from MediaHelper.loadAssetBitmap. It uses logoUrl, or an
        // empty path when logoUrl is null, and a size of 40 dp in pixels (40 × density, e.g. 120
        // at density 3).
        Glide.with(context)
            .load(MediaHelper.loadAssetBitmap(context, element.logoUrl ?: "", 40f * context.resources.displayMetrics.density))
            .into(binding.ivCategorySticker)
        binding.ivCategorySticker.setOnClickListener {

            notifyItemChanged(selectedPosition)
            selectedPosition = realPosition
            notifyItemChanged(selectedPosition)
            // Tapping row 0 or 1 also moves the selection onto that row, which removes the tick
            // from the previously chosen category.
            when (realPosition) {
                0 -> callback.onDismiss()
                1 -> callback.onStart()
                else -> {
                    callback.onResult(element)

                }
            }
        }
        binding.executePendingBindings()
    }
}
