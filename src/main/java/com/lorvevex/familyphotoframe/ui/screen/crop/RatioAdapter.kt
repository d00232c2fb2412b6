/*
 * Shows a horizontal row of fixed aspect-ratio presets and reports the tapped one to an
 * OpacityListener. selectedPosition holds the highlighted row, or -1 for none, and bind compares
 * it with each holder's position to set the selected state. A tap refreshes the old and new rows
 * and then passes the item's ratio and position to the callback.
 */
package com.lorvevex.familyphotoframe.ui.screen.crop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.callback.OpacityListener
import com.lorvevex.familyphotoframe.databinding.ImageTextBaseBinding

/**
 * activity supplies the context for drawables and strings. When it is null, rows bind without an
 * icon or title.
 */
class RatioAdapter(
    val activity: FragmentActivity?,
    val callback: OpacityListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set to -1 from outside when the free option is chosen, which leaves no row highlighted.
     */
    var selectedPosition = -1
    /**
     * Each entry pairs a title and icon resource with a ratio. CropActivity applies the
     * reciprocal, so 0.5625 becomes about 1.78.
     */
    val ratioItems = mutableListOf(
        RatioItem(R.string.title_ratio_insta, R.drawable.ic_ratio_insta, 1.0f),
        RatioItem(R.string.title_ratio_insta_45, R.drawable.ic_ratio_insta, 1.25f),
        RatioItem(R.string.title_ratio_54, R.drawable.ic_ratio_insta, 0.8f),
        RatioItem(R.string.title_ratio_34, R.drawable.ic_ratio_insta, 1.3333334f),
        RatioItem(R.string.title_ratio_43, R.drawable.ic_ratio_facebook, 0.75f),
        RatioItem(R.string.title_ratio_facebook_post, R.drawable.ic_ratio_facebook, 0.5625f),
        RatioItem(R.string.title_ratio_facebook_cover, R.drawable.ic_ratio_facebook, 0.5625f)
    )

    override fun getItemCount() = ratioItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder always creates a RatioViewHolder, so every row passes this check and
        // gets bound.
        if (holder is RatioViewHolder) {
            holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ImageTextBaseBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_bottom_ratio, parent, false
        )
        return RatioViewHolder(binding)
    }

    inner class RatioViewHolder(private val binding: ImageTextBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // Layout params are replaced with wrap-content on every bind so each item takes its
            // content's width in the horizontal list.
            binding.root.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            activity?.let {
                binding.imgBottom.setImageDrawable(
                    ContextCompat.getDrawable(
                        it,
                        ratioItems[absoluteAdapterPosition].icon
                    )
                )
                binding.txtBottomType.text = it.getString(ratioItems[absoluteAdapterPosition].title)
            }
            binding.imgBottom.setOnClickListener {
                // The previous row is refreshed first so its highlight clears, then the new row so
                // it shows as selected.
                notifyItemChanged(selectedPosition)
                selectedPosition = absoluteAdapterPosition
                notifyItemChanged(selectedPosition)
                callback?.onOpacityChanged(ratioItems[absoluteAdapterPosition].ratio, selectedPosition)
                binding.imgBottom.isSelected = true
            }
            // Recomputed on each bind because a recycled holder may still carry the selection
            // state of another row.
            binding.imgBottom.isSelected = selectedPosition == absoluteAdapterPosition
            binding.executePendingBindings()
        }
    }
}
