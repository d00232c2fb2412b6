/*
 * One adapter lists colour, gradient or texture background styles; the branch is chosen by type,
 * and the untyped items list is cast to the matching element type. Each row shows a thumbnail and
 * a label numbered from 1, and a tap passes the item to the StyleCallback. Only the texture branch
 * draws a highlight. It uses selectedPosition and selected together, and a tap updates both before
 * the affected rows are redrawn. The class is open, so it can be subclassed.
 */
package com.lorvevex.familyphotoframe.ui.screen.fillmode

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.data.model.`object`.model.CommonType
import com.lorvevex.familyphotoframe.databinding.ItemCommonTypeBinding
import com.lorvevex.familyphotoframe.callback.StyleCallback
import androidx.core.view.ViewCompat
import app.background.Background as BgRes
import app.background.GradientBackground as GradientRes
import app.background.BaseBackground as Res
import app.background.ColorBackground as WBColorRes

/**
 * items must hold only elements of the class that type expects, or reading an element fails with a
 * ClassCastException; a null list gives zero rows.
 */
open class CommonTypeAdapter(
    val items: MutableList<*>?,
    val activity: FragmentActivity?,
    val type: CommonType,
    val listener: StyleCallback?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class CommonViewHolder(private val binding: ItemCommonTypeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            activity?.let { activity ->

                when (type) {
                    CommonType.COLOR -> {
                        // This unchecked cast only lets items be used as typed in this branch.
                        // bind runs only when getItemCount is above 0, which already requires
                        // items to be non-null.
                        items as MutableList<WBColorRes>
                        val drawable = ColorDrawable(items[absoluteAdapterPosition].color2)
                        // The bounds come from the view's current size, which is 0 before the view
                        // has been laid out.
                        drawable.setBounds(0, 0, binding.imgCommonItem.width, binding.imgCommonItem.height)
                        Glide.with(activity)
                            .load(drawable)
                            .into(binding.imgCommonItem)
                        // The label is 1-based, so position 0 shows "Color 1".
                        binding.txtCommonName.text = "Color ${absoluteAdapterPosition + 1}"
                        binding.imgCommonItem.setOnClickListener {
                            // A colour tap changes no selection state and only reports the item.
                            listener?.onStyleShown(getItem(absoluteAdapterPosition) as Res)
                        }
                    }
                    CommonType.GRADIENT -> {
                        items as MutableList<GradientRes>
                        Glide.with(activity)
                            .load(items[absoluteAdapterPosition].createDrawable())
                            .into(binding.imgCommonItem)
                        binding.txtCommonName.text = "G${absoluteAdapterPosition + 1}"
                        binding.imgCommonItem.setOnClickListener {
                            // selectedPosition is updated here, but no row is redrawn and selected
                            // is not set, since this branch draws no highlight.
                            selectedPosition = absoluteAdapterPosition
                            listener?.onStyleShown(getItem(absoluteAdapterPosition) as Res)
                        }
                    }
                    CommonType.TEXTURE -> {
                        items as MutableList<BgRes>
                        // loadBitmap runs during bind, on the thread that binds the rows, before
                        // Glide receives the result.
                        val bitmap = items[absoluteAdapterPosition].loadBitmap()
                        Glide.with(activity)
                            .asBitmap()
                            .apply(RequestOptions().fitCenter().override(40, 60))
                            .load(bitmap)
                            .into(binding.imgCommonItem)
                        // A label such as "T3" for position 2. The highlight needs both a matching
                        // position and a matching assetPath. Because && stops at the first false
                        // test, selected is only cast once selectedPosition matches a row, and a
                        // tap sets selected before it sets selectedPosition.
                        binding.txtCommonName.text = "T${absoluteAdapterPosition + 1}"
                        // Highlight the texture only when it is the selected one
                        ViewCompat.setBackground(
                            binding.imgCommonItem,
                            activity.getDrawable(
                                if (selectedPosition == absoluteAdapterPosition
                                    && (selected as BgRes).assetPath == (items[absoluteAdapterPosition] as BgRes).assetPath
                                ) R.drawable.bg_button_red else R.drawable.bg_button_tranparent
                            )
                        )
                        binding.imgCommonItem.setOnClickListener {
                            binding.imgCommonItem.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.click_img_animation))
                            // selected is set before the notify calls, so both rebinds compare
                            // against the new item; for example, moving from position 2 to 5
                            // redraws rows 2 and 5.
                            selected = getItem(absoluteAdapterPosition) as Res
                            notifyItemChanged(selectedPosition)
                            selectedPosition = absoluteAdapterPosition
                            notifyItemChanged(selectedPosition)

                            listener?.onStyleShown(getItem(absoluteAdapterPosition) as Res)
                        }
                    }
                    else -> {
                    }
                }

            }
            // Runs even when activity is null and nothing else was bound.
            binding.executePendingBindings()
        }
    }

    /**
     * -1 means no row is selected, so no texture is highlighted at first.
     */
    var selectedPosition = -1
    var selected: Res? = null

    /**
     * Returns null when items is null; a position out of range throws.
     */
    fun getItem(position: Int): Any? {
        return items?.get(position)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommonViewHolder) holder.bind()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val dataBinding = DataBindingUtil.inflate<ItemCommonTypeBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_common_type,
            parent,
            false
        )
        return CommonViewHolder(dataBinding)
    }
}
