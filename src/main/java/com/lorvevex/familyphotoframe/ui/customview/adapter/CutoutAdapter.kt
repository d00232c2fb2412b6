/*
 * Shows a row of frame thumbnails led by one fixed entry that closes the picker. Position 0 is
 * always built as the fixed entry and every later position as a thumbnail. As a result, the
 * element stored at index 0 of items is never read, and the thumbnails come from index 1 on.
 * Tapping a thumbnail animates it and reports the MoreFrame with its index counted from the first
 * thumbnail. Tapping the fixed entry animates it and calls onDismiss on the same
 * MoreFrameListener.
 */
package com.lorvevex.familyphotoframe.ui.customview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame
import com.lorvevex.familyphotoframe.databinding.FrameImageBaseBinding
import com.lorvevex.familyphotoframe.databinding.ImageBinding
import com.lorvevex.familyphotoframe.ui.customview.adjust.callback.MoreFrameListener
import com.lorvevex.familyphotoframe.utils.bindImage
import com.lorvevex.familyphotoframe.utils.bindOnSingleClick

class CutoutAdapter(val context: Context?, private val listener: MoreFrameListener) :
    RecyclerView.Adapter<ViewHolder>() {
    private val customViewType = 1
    private val defaultViewType = 2
    /**
     * Holds Any so the list can carry the unread first slot; every element after it is cast to
     * MoreFrame when bound. Assigning a new list rebinds every row, and null gives an empty list.
     */
    var items: List<Any>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Updated on each thumbnail tap with the row's current adapter position; nothing in the
     * adapter reads it for drawing.
     */
    private var selectedPosition: Int = 0

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // The view type depends only on position, not on the element stored there.
        return if (position == 0) customViewType else defaultViewType
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the thumbnail rows read items; the fixed entry binds from nothing.
        if (holder is CustomCutoutHolder) {
            holder.bind()
        } else {
            (holder as CutoutHolder).bind(
                items?.get(position) as MoreFrame,
                position
            )
        }
    }

    /**
     * The view type decides both the layout and the holder class, which is what lets the bind step
     * tell the rows apart with an is check.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == customViewType) {
            val binding: FrameImageBaseBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_sub_cutout_custom,
                parent,
                false
            )
            return CustomCutoutHolder(binding)
        } else {
            val binding: ImageBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_sub_cutout,
                parent,
                false
            )
            return CutoutHolder(binding)
        }
    }

    inner class CutoutHolder(private val binding: ImageBinding) :
        ViewHolder(binding.root) {
        fun bind(item: MoreFrame, position: Int) {
            // A null context leaves the thumbnail empty and the row without a click handler.
            context?.apply {
                // The 600 by 400 size and center crop are passed straight to bindImage.
                binding.ivFrame.bindImage(item.imageThumbnail, isCenterCrop = true, width = 600, height = 400)
                binding.ivFrame.setOnClickListener {
                    // The position is read when the tap happens, so it reflects any shift since
                    // binding. Example: a tap on adapter position 3 stores 3 and reports index 2.
                    selectedPosition = absoluteAdapterPosition
                    binding.ivFrame.startAnimation(
                        AnimationUtils.loadAnimation(
                            context,
                            R.anim.click_img_animation
                        )
                    )
                    // The first row is the custom item, so frame indexes start one row later
                    listener.onMoreFrameClick(item, selectedPosition - 1)
                }
            }
            binding.executePendingBindings()
        }
    }

    inner class CustomCutoutHolder(private val binding: FrameImageBaseBinding) :
        ViewHolder(binding.root) {
        fun bind() {
            context?.apply {
                // Uses bindOnSingleClick instead of a plain listener; the tap only animates and
                // dismisses, with no selection change.
                binding.ivFrame.bindOnSingleClick {
                    binding.ivFrame.startAnimation(
                        AnimationUtils.loadAnimation(
                            context,
                            R.anim.click_img_animation
                        )
                    )
                    listener.onDismiss()
                }
            }
            binding.executePendingBindings()
        }
    }
}
