/*
 * A RecyclerView adapter that shows image paths as thumbnails loaded by Glide, with a placeholder,
 * and highlights one selected row. The selection is held in selectedPosition, which starts at 0.
 * Tapping a thumbnail moves the highlight by redrawing the old row and then the new one, and sends
 * the path and position to the TagSelectListener. putFirst adds a path at the front or replaces
 * the first one, and then redraws every row.
 */
package com.lorvevex.familyphotoframe.ui.screen.fillmode

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.databinding.ItemBackgroundBlurBinding
import com.lorvevex.familyphotoframe.callback.TagSelectListener

class BlurBackgroundAdapter(
    val activity: FragmentActivity?,
    val listener: TagSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable, so callers can fill it directly; getItemCount and bind read it.
     */
    val paths: MutableList<String> = mutableListOf()

    /**
     * isReplace true needs a non-empty list, because index 0 must exist. With false, the other
     * paths shift right but selectedPosition stays as it is. For example, paths [a, b] with a
     * selected, then putFirst(c, false), gives [c, a, b] with c highlighted.
     */
    fun putFirst(path: String, isReplace: Boolean) {
        if(isReplace) {
            paths[0] = path
        }else {
            paths.add(0, path)
        }
        // A full refresh, so every row rebinds and picks up the new selection colour.
        notifyDataSetChanged()
    }

    inner class BlurViewHolder(private val binding: ItemBackgroundBlurBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            activity?.let { activity ->
                Glide.with(activity)
                    .load(paths[absoluteAdapterPosition])
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.effect_0_thumb)
                    )
                    .into(binding.imageView)
                binding.imageView.setOnClickListener {
                    // The old row is redrawn to clear its highlight before selectedPosition moves,
                    // and then the new row is redrawn to show it.
                    notifyItemChanged(selectedPosition)
                    selectedPosition = absoluteAdapterPosition
                    notifyItemChanged(selectedPosition)
                    listener.onTagSelected(paths[absoluteAdapterPosition] ?: "", absoluteAdapterPosition)
                }
                // The highlight colour is set on each bind, because recycled rows would otherwise
                // keep another row's colour; like the click handler, it is skipped when activity
                // is null.
                binding.frameLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        if (selectedPosition == absoluteAdapterPosition) {
                            R.color.bg_selected
                        } else {
                            R.color.tranparent
                        }
                    )
                )
            }

            binding.executePendingBindings()
        }


    }

    /**
     * Defaults to 0, so the first thumbnail is highlighted before any tap.
     */
    var selectedPosition = 0

    override fun getItemCount(): Int {
        return paths.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BlurViewHolder) holder.bind()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val dataBinding = DataBindingUtil.inflate<ItemBackgroundBlurBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_background_blur,
            parent,
            false
        )
        return BlurViewHolder(dataBinding)
    }
}
