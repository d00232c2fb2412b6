/*
 * Shows a list of remote frames in a RecyclerView, mixed with at most one native ad, and reports
 * clicks on frames that are not yet downloaded. setFrames must run first: it stores the "done" and
 * "downloaded" reference lists and creates the mixed item list, moving any ad already shown to the
 * new list. addAd adds an ad only when none is present yet. Each item's class picks its view type,
 * which picks the layout in onCreateViewHolder and the holder cast in onBindViewHolder.
 * FrameViewHolder reads the two reference lists to mark each frame, while ads are filled both
 * through the binding and through the views the ad view registers.
 */
package com.lorvevex.familyphotoframe.ui.screen.framepicker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.data.model.Frame
import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame
import com.lorvevex.familyphotoframe.databinding.AbstractMoreFrameBinding
import com.lorvevex.familyphotoframe.databinding.NativeAdBinding

/**
 * listener receives taps on frames whose isDownload is still 0.
 */
class FrameAdapter(private val listener: OnFrameClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Frames whose thumbnails are listed here are shown as done.
     */
    private var listener2: List<MoreFrame>? = null
    /**
     * Saved frames whose identify matches a frame's imageUrl mark that frame as downloaded.
     */
    private var frames: ArrayList<Frame>? = null
    /**
     * Mixed list of MoreFrame and UnifiedNativeAd items; null until setFrames, so the adapter
     * shows no rows before then.
     */
    private var items: MutableList<Any>? = null
    private val frameViewType = 0
    private val adViewType = 1

    /**
     * Fills the views registered in AdViewHolder's init; the casts rely on those registered views
     * being a TextView, a Button and an ImageView.
     */
    private fun bindAdView(ad: UnifiedNativeAd, adView: UnifiedNativeAdView) {
        with(adView) {
            (headlineView as TextView).text = ad.headline
            (callToActionView as Button).text = ad.callToAction
            val icon = ad.icon
            // INVISIBLE rather than GONE keeps the icon's space in the layout when the ad has
            // none.
            if (icon == null) {
                adView.iconView.visibility = View.INVISIBLE
            } else {
                (iconView as ImageView).setImageDrawable(icon.drawable)
                adView.iconView.visibility = View.VISIBLE
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            setNativeAd(ad)
        }
    }

    fun addAd(it: UnifiedNativeAd) {
        items?.run {
            // The ad is inserted only if the list does not already hold an ad, so repeated calls
            // never stack ads. Nothing happens before setFrames has created the list.
            if (none { it is UnifiedNativeAd }) {
                // For a list of 5 frames the ad goes to index 3; for 2 frames, getAdCount gives 2,
                // so the ad goes at the end.
                this.add(getAdCount(items), it)
            }
            // Runs even when no ad was added, so the whole list is redrawn.
            notifyDataSetChanged()
        }
    }

    // Ad position: after the first three items, or at the end of a shorter list
    fun getAdCount(list: List<Any>?) = if ((list?.size ?: 0) >= 3) 3 else list?.size ?: 0

    /**
     * Used by the grid span lookup to size rows; gives false when the list does not exist yet.
     */
    fun isFrameItem(position: Int) =
        items?.run {
            this[position] is MoreFrame
        } ?: false

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Anything that is neither a MoreFrame nor an ad falls back to the frame type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items?.get(position)) {
            is MoreFrame -> frameViewType
            is UnifiedNativeAd -> adViewType
            else -> {
                frameViewType
            }
        }
    }

    /**
     * Thumbnails in l mark a frame as done. Entries of frames saved from its image URL (their
     * identify) mark it as downloaded.
     */
    fun setFrames(rFrames: List<MoreFrame>, l: List<MoreFrame>?, frames: ArrayList<Frame>?) {
        this.listener2 = l
        this.frames = frames
        // Keep the shown ad when the frames are replaced
        val nativeAd = items?.firstOrNull { it is UnifiedNativeAd }
        // The old ad is put back at the same capped index, e.g. new frames of 2 items put it at
        // index 2.
        if (nativeAd is UnifiedNativeAd) {
            items = rFrames.toMutableList()
            items?.add(getAdCount(items), nativeAd)
        } else {
            items = rFrames.toMutableList()
        }
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == frameViewType) {
            (holder as FrameViewHolder).bind(items?.get(position) as MoreFrame)
        } else if (viewType == adViewType) {
            val nativeAd = items?.get(position) as UnifiedNativeAd
            val holderAd = holder as AdViewHolder
            holderAd.bindAd(nativeAd)
            bindAdView(nativeAd, holderAd.adView)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Unknown view types get the frame layout, matching getItemViewType's fallback.
        return if (viewType == frameViewType) {
            val binding: AbstractMoreFrameBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_more_frame,
                    parent,
                    false
                )
            FrameViewHolder(binding)
        } else if (viewType == adViewType) {
            val binding: NativeAdBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_ads,
                    parent,
                    false
                )
            AdViewHolder(binding)
        } else {
            val binding: AbstractMoreFrameBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_more_frame,
                    parent,
                    false
                )
            FrameViewHolder(binding)
        }
    }

    inner class FrameViewHolder(private val binding: AbstractMoreFrameBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MoreFrame) {
            // Exposes the holder's adapter position to the layout binding.
            binding.currentPosition = absoluteAdapterPosition
            // Compares thumbnails rather than whole objects, so any entry with the same thumbnail
            // counts as done.
            val downloadedFrames = listener2?.map {
                it.imageThumbnail
            }?.toMutableList() ?: ArrayList()
            if (downloadedFrames.contains(item.imageThumbnail ?: "")) {
                binding.ivFrame.alpha = 0.5f
                binding.ivDoneFrame.visibility = View.VISIBLE
            } else {
                binding.ivFrame.alpha = 1.0f
                binding.ivDoneFrame.visibility = View.GONE
            }
            // This check runs after the done check, so the alpha it sets is the one left on the
            // frame view.
            if (frames?.any { it.identify == item.imageUrl } == true) {
                // Writing 1 to the model makes the click handler below ignore this frame from now
                // on.
                item.isDownload = 1
                binding.txtDownloaded.visibility = View.VISIBLE
                binding.ivFrame.alpha = 0.5f
            } else {
                binding.txtDownloaded.visibility = View.GONE
                binding.ivFrame.alpha = 1.0f
            }

            binding.moreFrame = item
            binding.root.setOnClickListener {
                if (item.isDownload == 0) {
                    this@FrameAdapter.listener.onFrameClick(item)
                }
            }
            binding.executePendingBindings()
        }

    }


    inner class AdViewHolder(private val binding: NativeAdBinding) : RecyclerView.ViewHolder(binding.root) {

        val adView: UnifiedNativeAdView = binding.adView

        /**
         * Registering the child views lets bindAdView and the ads library find the headline, body,
         * call-to-action and icon views.
         */
        init {
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
        }

        /**
         * Writes the ad's texts and icon through the binding's own fields; the advertiser is set
         * only here, not in bindAdView.
         */
        fun bindAd(item: UnifiedNativeAd) {
            setBindingAd(true)
            with(binding) {
                adHeadline.text = item.headline
                adBody.text = item.body
                adCallToAction.text = item.callToAction
                adAdvertiser.text = item.advertiser

                val icon = item.icon
                if (icon == null) {
                    adAppIcon.visibility = View.INVISIBLE
                } else {
                    adAppIcon.setImageDrawable(icon.drawable)
                    adAppIcon.visibility = View.VISIBLE
                }
            }
            binding.executePendingBindings()
            setBindingAd(false)
        }
    }

    interface OnFrameClickListener {
        fun onFrameClick(frame: MoreFrame)
    }

    fun setBindingAd(select: Boolean) {
    }
}
