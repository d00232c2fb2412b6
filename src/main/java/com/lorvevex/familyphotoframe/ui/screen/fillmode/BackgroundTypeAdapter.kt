/*
 * A RecyclerView adapter that shows BackgroundModel items, each as a title from a string resource
 * with an icon loaded by Glide, and reports a tapped model to the ModelPickListener. Each holder
 * reads the item at its own adapter position both when it binds and when it is clicked.
 * updateItems only swaps the backing list, so the caller must call a notify method afterwards for
 * the rows to redraw.
 */
package com.lorvevex.familyphotoframe.ui.screen.fillmode

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.data.model.`object`.model.BackgroundModel
import com.lorvevex.familyphotoframe.databinding.ItemBackgroundTypeBinding
import com.lorvevex.familyphotoframe.callback.ModelPickListener

class BackgroundTypeAdapter(
    val activity: FragmentActivity?,
    val listener: ModelPickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so getItemCount is 0 until updateItems is called.
     */
    private var items: MutableList<BackgroundModel> = mutableListOf()

    fun updateItems(items: MutableList<BackgroundModel>) {
        // The caller's list is kept by reference, so later edits to it by the caller change what
        // this adapter reads.
        this.items = items
    }

    inner class TypeViewHolder(private val binding: ItemBackgroundTypeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // titleResId is passed to setText(Int), so it must be a string resource id.
            binding.txtBackgroundName.setText(items[absoluteAdapterPosition].titleResId)
            // With a null activity the icon load is skipped and only the title is set.
            activity?.let { activity ->
                Glide.with(activity)
                    .load(items[absoluteAdapterPosition].iconPResId)
                    .into(binding.imgBackgroundItem)
            }
            binding.imgBackgroundItem.setOnClickListener {
                // The position is read when the click happens, not when the row was bound, so it
                // follows later moves of the row.
                listener?.onModelPicked(items[absoluteAdapterPosition])
            }
            // Applies pending data binding changes now instead of on the next frame.
            binding.executePendingBindings()
        }


    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position argument is not used, because the holder reads its own
        // absoluteAdapterPosition.
        if (holder is TypeViewHolder) holder.bind()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        val dataBinding = DataBindingUtil.inflate<ItemBackgroundTypeBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_background_type,
            parent,
            false
        )
        return TypeViewHolder(dataBinding)
    }
}
