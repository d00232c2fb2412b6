/*
 * Shows thumbnails of a mutable list of paths, with the caller owning the list. Tapping a
 * thumbnail sends its adapter position to OnItemRemoveListener, and removeAt deletes that entry
 * from the same list the adapter reads before redrawing everything.
 */
package com.lorvevex.familyphotoframe.ui.screen.multiselector.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.databinding.ImageCloseBinding
import com.lorvevex.familyphotoframe.utils.loadImage

class SubListAdapter(private val items: MutableList<String>, val listener: OnItemRemoveListener) : RecyclerView.Adapter<SubListAdapter.SubListViewHolder>() {

    fun interface OnItemRemoveListener{
        fun onItemRemove(position:Int)
    }

    inner class SubListViewHolder(private val binding: ImageCloseBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(path: String) {
            with(binding){
                ivDisplay.loadImage(path)
                root.setOnClickListener {
                    // Skips taps while the holder has no valid position (-1), so the listener
                    // never receives it.
                    if(adapterPosition != -1){
                        listener.onItemRemove(adapterPosition)
                    }
                }
                executePendingBindings()
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubListViewHolder {
        return SubListViewHolder(DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_sub_list,
            parent,
            false
        ))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SubListViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Mutates the caller's list directly; an out-of-range position throws from
     * MutableList.removeAt.
     */
    fun removeAt(position: Int) {
        items.removeAt(position)
        // Rebinds every row so the click positions shift: after removing index 1 from [a, b, c], c
        // is reported as position 1.
        notifyDataSetChanged()
    }
}
