/*
 * Shows a grid of image paths, each loaded with Glide, and overlays a badge on any path found in
 * selectedPaths. The badge shows how many times that path occurs in selectedPaths. A tap reports
 * the row's path to OnPathSelectedListener; the adapter never changes selectedPaths itself, so new
 * selection state appears only after the caller supplies it and rebinds.
 */
package com.lorvevex.familyphotoframe.ui.screen.multiselector.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.databinding.AbstractAlbumBinding
import com.lorvevex.familyphotoframe.utils.setOnSingleClickListener

class AlbumDetailAdapter(
    val context: Context?,
    val paths: List<String>,
    val selectedPaths: List<String>?,
    val listener: OnPathSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun interface OnPathSelectedListener {
        fun onPathSelected(path:String)
    }


    inner class AlbumDetailViewHolder(private val binding: AbstractAlbumBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(path: String) {
            // Counts occurrences of this path: with selectedPaths [a, b, a], path a gives 2 and
            // the badge reads "2"; a null selectedPaths means no badge.
            val selectedItems = selectedPaths?.filter { it == path }

            if (selectedItems!= null && selectedItems.isNotEmpty()) {
                with(binding){
                    context?.let {
                        // paths[adapterPosition] is the same path passed to bind, because bind
                        // runs from onBindViewHolder with that position.
                        Glide.with(it)
                            .load(paths[adapterPosition])
                            .apply(RequestOptions().placeholder(R.drawable.effect_0_thumb))
                            .into(imageView)
                        customAlbum.visibility = View.VISIBLE
                    }
                    // Set again outside the context block so the badge appears even when context
                    // is null and no image is loaded.
                    customAlbum.visibility = View.VISIBLE
                    (customAlbum.findViewCached(ViewIds.number_item) as TextView).text = selectedItems.size.toString()
                    imageView.setOnSingleClickListener {
                        // adapterPosition is -1 while the holder has no valid position, and the
                        // guard keeps paths from being indexed with it.
                        if(adapterPosition != -1) {
                            imageView?.startAnimation(
                                AnimationUtils.loadAnimation(context,R.anim.click_img_animation)
                            )
                            listener.onPathSelected(paths[adapterPosition])
                        }

                    }
                    executePendingBindings()
                }

            } else {
                with(binding){
                    context?.let {
                        Glide.with(it)
                            .load(paths[adapterPosition])
                            .apply(RequestOptions().placeholder(R.drawable.effect_0_thumb))
                            .into(imageView)
                    }
                    // INVISIBLE keeps the badge's space in the layout so selected and unselected
                    // cells have the same size.
                    customAlbum.visibility = View.INVISIBLE
                    imageView.setOnSingleClickListener {
                        if(adapterPosition != -1) {
                            imageView?.startAnimation(
                                AnimationUtils.loadAnimation(context,R.anim.click_img_animation)
                            )
                            listener.onPathSelected(paths[adapterPosition])
                        }
                    }
                    executePendingBindings()
                }

            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumDetailViewHolder {
        return AlbumDetailViewHolder(DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_album_detail,
            parent,
            false
        ))
    }

    override fun getItemCount(): Int {
        return paths.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AlbumDetailViewHolder).bind(paths[position])
    }
}
