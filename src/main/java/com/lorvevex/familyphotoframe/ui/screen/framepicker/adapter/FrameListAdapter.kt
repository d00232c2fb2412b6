/*
 * Feeds a RecyclerView of frame thumbnails that can have native ads mixed in. One items list holds
 * both MoreFrame and UnifiedNativeAd objects. getItemViewType tells them apart, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts the item back before binding it. In
 * sub-layout mode every row uses the sub frame layout and addAd inserts nothing. submitFrames
 * replaces the whole list, ads included, so addAd must run again after each submit for an ad to
 * show.
 */
package com.lorvevex.familyphotoframe.ui.screen.framepicker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame
import com.lorvevex.familyphotoframe.databinding.ItemAdsBinding
import com.lorvevex.familyphotoframe.databinding.ItemIframeBinding
import com.lorvevex.familyphotoframe.databinding.ItemSubIframeBinding
import com.lorvevex.familyphotoframe.utils.BindingAdapters

class FrameListAdapter(private val isSubLayout: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<Any>()
    private val viewTypeFrame = 2
    private val viewTypeAd = 1

    interface OnFrameClickListener {
        fun onFrameClick(frame: MoreFrame)
    }

    private var frameClickListener: OnFrameClickListener? = null

    /**
     * Drops any inserted ads along with the old frames, then redraws every row.
     */
    fun submitFrames(newFrames: List<MoreFrame>) {
        items.clear()
        items.addAll(newFrames)
        notifyDataSetChanged()
    }

    /**
     * Returns true for frames and false for ads, and throws for positions outside the list.
     */
    fun isFrameItem(position: Int) = items[position] is MoreFrame

    fun setFrameClickListener(listener: OnFrameClickListener?) {
        frameClickListener = listener
    }

    /**
     * Picks the slot for an ad: after the first three items, or at the end of a shorter list. For
     * example, 5 items give 3, 2 items give 2, and a null or empty list gives 0. Only the size of
     * the argument is read.
     */
    fun getAdInsertPosition(currentFrameCount: List<Any>?): Int {
        return if ((currentFrameCount?.size ?: 0) >= 3) 3 else currentFrameCount?.size ?: 0
    }

    fun addAd(ad: UnifiedNativeAd?) {
        if (!isSubLayout && ad != null) {
            val insertPosition = getAdInsertPosition(items)
            // Each call adds another ad at the same slot. With 5 frames, a second ad lands at
            // index 3 and pushes the first ad to index 4.
            items.add(insertPosition, ad)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = items.size

    /**
     * In sub-layout mode every row counts as a frame. Otherwise, anything that is not a MoreFrame
     * is treated as an ad.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isSubLayout -> viewTypeFrame
            items[position] is MoreFrame -> viewTypeFrame
            else -> viewTypeAd
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Sub-layout mode takes priority over viewType. The else branch falls back to the full
        // frame layout for an unknown code.
        return when {
            isSubLayout -> {
                val binding = DataBindingUtil.inflate<ItemSubIframeBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_sub_iframe,
                    parent,
                    false
                )
                FrameViewHolder(binding)
            }

            viewType == viewTypeFrame -> {
                val binding = DataBindingUtil.inflate<ItemIframeBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_iframe,
                    parent,
                    false
                )
                FrameViewHolder(binding)
            }

            viewType == viewTypeAd -> {
                val adBinding = DataBindingUtil.inflate<ItemAdsBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_ads,
                    parent,
                    false
                )
                AdViewHolder(adBinding)
            }

            else -> {
                val binding = DataBindingUtil.inflate<ItemIframeBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_iframe,
                    parent,
                    false
                )
                FrameViewHolder(binding)
            }

        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Switches on getItemViewType again, so the cast of the item matches the holder type
        // chosen when the holder was created.
        when (getItemViewType(position)) {
            viewTypeFrame -> {
                val frame = items[position] as MoreFrame
                (holder as FrameViewHolder).bind(frame, frameClickListener)
            }

            viewTypeAd -> {
                val nativeAd = items[position] as UnifiedNativeAd
                // bindAd fills the views through the data binding. bindAdView then fills them
                // through the ad view's registered asset views and attaches the ad.
                val adHolder = holder as AdViewHolder
                adHolder.bindAd(nativeAd)
                bindAdView(nativeAd, adHolder.adView)
            }
        }
    }
    private fun bindAdView(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
        (adView.headlineView as TextView).text = nativeAd.headline
        (adView.callToActionView as Button).text = nativeAd.callToAction
        val icon = nativeAd.icon
        // A null icon hides the icon view with INVISIBLE, which keeps its space in the row.
        if (icon == null) {
            adView.iconView.visibility = View.INVISIBLE
        } else {
            (adView.iconView as ImageView).setImageDrawable(icon.drawable)
            adView.iconView.visibility = View.VISIBLE
        }
        adView.setNativeAd(nativeAd)
    }

    /**
     * Accepts either frame binding and binds both the same way: a 200 by 300 thumbnail without
     * circle crop, and a click handler on the image.
     */
    inner class FrameViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(frame: MoreFrame, listener: FrameListAdapter.OnFrameClickListener?) {
            when (binding) {
                is ItemIframeBinding -> {
                    BindingAdapters.bindImage(
                        binding.ivFrame,
                        frame.imageThumbnail,
                        circleCrop = false,
                        width = 200,
                        height = 300
                    )
                    BindingAdapters.bindClickSafe(binding.ivFrame) {
                        // The frame is captured at bind time. The position check skips clicks on a
                        // holder that no longer has an adapter position.
                        if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                            listener?.onFrameClick(frame)
                        }
                    }
                }

                is ItemSubIframeBinding -> {
                    BindingAdapters.bindImage(
                        binding.ivFrame,
                        frame.imageThumbnail,
                        circleCrop = false,
                        width = 200,
                        height = 300
                    )
                    BindingAdapters.bindClickSafe(binding.ivFrame) {
                        if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                            listener?.onFrameClick(frame)
                        }
                    }
                }
            }
        }
    }

    inner class AdViewHolder(private val binding: ItemAdsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val adView: UnifiedNativeAdView
            get() = binding.adView

        init {
            // Registers the child views as the ad view's headline, body, call-to-action and icon
            // assets when the holder is constructed. bindAdView later reaches them through the ad
            // view's getters.
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
        }

        fun bindAd(nativeAd: UnifiedNativeAd) {
            binding.adHeadline.text = nativeAd.headline
            binding.adBody.text = nativeAd.body
            binding.adCallToAction.text = nativeAd.callToAction
            binding.adAdvertiser.text = nativeAd.advertiser

            // Same icon rule as bindAdView: a missing icon leaves an invisible placeholder.
            val icon = nativeAd.icon
            if (icon == null) {
                binding.adAppIcon.visibility = View.INVISIBLE
            } else {
                binding.adAppIcon.setImageDrawable(icon.drawable)
                binding.adAppIcon.visibility = View.VISIBLE
            }

            // Runs pending binding updates immediately, so the row is filled before it is drawn.
            binding.executePendingBindings()
        }
    }
}
