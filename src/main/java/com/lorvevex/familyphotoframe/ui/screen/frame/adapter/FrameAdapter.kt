/*
 * Lists frames as thumbnail tiles and passes the frame of a tapped tile to an optional listener.
 * setFrames replaces the whole list and redraws it. Every row uses the same view type and layout,
 * and each bound row loads its frame's thumbnail and sets up its click handler.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame
import com.lorvevex.familyphotoframe.databinding.ItemFavoriteIframeBinding
import com.lorvevex.familyphotoframe.utils.bindClickSafe
import com.lorvevex.familyphotoframe.utils.bindImage

class FrameAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var frames: List<MoreFrame> = listOf()
    private var listener: OnFrameClickListener? = null
    /**
     * The single view type returned for every position; onCreateViewHolder ignores it.
     */
    private val viewType = 2

    fun setFrames(frames: List<MoreFrame>) {
        this.frames = frames
        notifyDataSetChanged()
    }

    /**
     * Rows that are already bound keep the listener passed at bind time until they are rebound.
     */
    fun setOnFrameClickListener(listener: OnFrameClickListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int = frames.size

    override fun getItemViewType(position: Int): Int {
        val frame = frames[position]
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FrameViewHolder) {
            holder.bind(frames[position], listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ItemFavoriteIframeBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.item_favorite_iframe,
            parent,
            false
        )
        return FrameViewHolder(binding)
    }

    inner class FrameViewHolder(private val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(frame: MoreFrame, listener: OnFrameClickListener?) {
            when (binding) {
                is ItemFavoriteIframeBinding -> {
                    // The thumbnail is loaded center-cropped at 200 by 300.
                    binding.ivFrame.bindImage(frame.imageThumbnail, isCenterCrop = true, width = 200, height = 300)
                    //设置点击事件
                    binding.ivFrame.bindClickSafe {
                        // A position of -1 means the row no longer maps to adapter data, for
                        // example while it is being removed, so the tap is dropped. The frame
                        // passed to the listener is the one captured at bind time.
                        if (bindingAdapterPosition != -1) {
                            listener?.onFrameClick(frame)
                        }
                    }
                }
            }
        }
    }

    interface OnFrameClickListener {
        fun onFrameClick(frame: MoreFrame)
    }
}
