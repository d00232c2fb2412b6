/*
 * Displays a mixed list of photos, date headers, separator lines and native ads in a RecyclerView,
 * and keeps track of which photos and dates are selected. The item's runtime type picks the view
 * type, and each holder's bind method copies item state into its views. Selection lives on the
 * ImageItem and AlbumDate objects themselves; the adapter reads and changes it through these same
 * shared lists. The binding flag is true while a holder binds, so checkbox listeners ignore checks
 * set by code and group updates hold back their refresh until binding ends. Callers hear of
 * clicks, long clicks and selection changes through the three listeners passed in.
 */
package com.lorvevex.familyphotoframe.ui.screen.indicator

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.formats.NativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import com.lorvevex.familyphotoframe.callback.ValueListener
import com.lorvevex.familyphotoframe.data.model.AlbumDate
import com.lorvevex.familyphotoframe.data.model.ImageItem
import com.lorvevex.familyphotoframe.databinding.CheckableImageItemBinding
import com.lorvevex.familyphotoframe.databinding.CheckableItemBinding
import com.lorvevex.familyphotoframe.databinding.NativeAdBinding
import com.lorvevex.familyphotoframe.databinding.SimpleBinding
import com.lorvevex.familyphotoframe.utils.bindOnSingleClick
import unnamed.setVisibilityFlag

class GalleryAdapter(
    private val context: Context?,
     private var items: List<Any>,
    private var callback : ValueListener,
    private var longClickListener : OnPhotoLongClickListener,
    private var selectionListener: SelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // View Types
    private val TYPE_DATE = 1
    private val TYPE_PHOTO = 2
    private val TYPE_AD = 3
    /**
     * View type for the "Line" marker string; its value 0 differs from the other three types, so
     * the view types stay distinct.
     */
    private var lineViewType = 0

    /**
     * True only while a holder's bind runs; this is how user-driven checkbox changes are told
     * apart from programmatic ones.
     */
    private var binding = false
    private var selectionMode: Boolean = false

    interface OnPhotoLongClickListener {
        fun onPhotoLongClick(photo: ImageItem)
    }

    interface SelectionListener {
        fun onSelectionChanged(photo: ImageItem, isSelected: Boolean)
        fun onDateSelectionChanged(date: String, isSelected: Boolean)
        fun onSelectionDone()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: List<Any>) {
        items = newItems
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedForGroup(header: String, selected: Boolean) {
        // Matches photos to the header by their date string, so every photo sharing that date gets
        // the new state, including ones not on screen.
        val groupImages = items
            .filterIsInstance<ImageItem>()
            .filter { it.date == header }
        groupImages.forEach { it.isSelected = selected }

        (context as BaseActivity<*, *>).runOnUiThread {
            if (!isBinding())
                notifyDataSetChanged()
        }
    }


    /**
     * Ads and line markers count as headers here too, since only ImageItem returns false.
     */
    fun isHeaderAt(position: Int): Boolean = items[position] !is ImageItem

    @SuppressLint("NotifyDataSetChanged")
    fun toggleGroupSelection(photo: ImageItem) {
        // a date header is checked only while every photo of that date is selected
        val allSelected = items
            .filterIsInstance<ImageItem>()
            .filter { it.date == photo.date && it.isSelected }
            .size == items
            .filterIsInstance<ImageItem>()
            .filter { it.date == photo.date }
            .size

        // apply to header(s)
        items.filterIsInstance<AlbumDate>()
            .filter { (it.path) == photo.date }
            .forEach { it.isSelected = allSelected }

        (context as BaseActivity<*, *>).runOnUiThread {
            if (!isBinding())
                notifyDataSetChanged()
        }
    }

    fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled
        // Rebinds every row so checkboxes and shadows appear or vanish together.
        notifyDataSetChanged()
    }

    /**
     * Pull out exactly the file paths where isSelected==true
     */
    fun getSelectedPaths(): List<String> {
        return items
            .filterIsInstance<ImageItem>()
            .filter { it.isSelected }
            .map { it.path ?: "" }
    }

    fun getSelectedCount(): Int {
        return items.filterIsInstance<ImageItem>().filter { it.isSelected }.size
    }

    fun getLongClickListener() : OnPhotoLongClickListener {
        return longClickListener
    }

    fun getCallback() :  ValueListener {
        return callback
    }

    fun getSelectionListener() : SelectionListener {
        return selectionListener
    }

    fun isBinding() : Boolean {
        return binding
    }

    fun isSelectionMode() : Boolean {
        return selectionMode
    }

    fun getItems() : List<Any> {
        return items
    }

    fun getContext() : Context? {
        return context
    }

    fun setBinding(isBinding: Boolean) {
        binding = isBinding
    }

    @SuppressLint("ClickableViewAccessibility")
    inner class PhotoViewHolder(private val binding: CheckableImageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Any) {
            // Set before any view changes so the checkbox listener below ignores the isChecked
            // assignment made during this bind.
            setBinding(true)
            val photo = item as ImageItem
            val view = binding.ivPhoto

            // With a null context, no image is loaded and no listeners are attached, although the
            // touch area is still expanded.
            getContext()?.run {
                Glide.with(this).asBitmap().load(photo.path)
                    .apply(RequestOptions().placeholder(R.drawable.effect_0_thumb))
                    .into(binding.ivPhoto)

                view.bindOnSingleClick {
                    // In selection mode a tap does nothing here; only the checkbox changes
                    // selection.
                    if (!selectionMode) {
                        view.startAnimation(
                            AnimationUtils.loadAnimation(
                                getContext() as Activity,
                                R.anim.click_img_animation
                            )
                        )

                        // Reports date and path to the callback; a missing value becomes an empty
                        // string.
                        getCallback().onValueChanged(photo.date?:"", photo.path?:"")
                    }
                }

                binding.ivPhoto.setOnLongClickListener {
                    getLongClickListener().onPhotoLongClick(photo)
                    // Returning true consumes the long press so it does not also count as a click.
                    true
                }


                binding.checkboxSelected.setOnCheckedChangeListener { _, isChecked ->
                    if (!isBinding() && binding.checkboxSelected.visibility == View.VISIBLE) {
                        getSelectionListener().onSelectionChanged(photo, isChecked)
                    }
                }

                // Assigned after the listener is attached, so it fires the listener, which the
                // binding flag mutes.
                binding.checkboxSelected.isChecked = photo.isSelected

                // Toggle checkbox visibility based on selectionMode
                binding.checkboxSelected.visibility =
                    if (selectionMode) View.VISIBLE else View.GONE
                binding.imageShadow.visibility =
                    if (selectionMode) View.VISIBLE else View.GONE
            }
            setBinding(false)

            // Lets taps slightly above and right of the checkbox reach it, with 50 extra pixels.
            view.expandTouchArea(binding.checkboxSelected,50)
            binding.executePendingBindings()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    inner class DateViewHolder(private val binding: CheckableItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Any) {
            val header = item as AlbumDate
            setBinding(true)

            // show/hide the checkbox according to selectionMode
            binding.checkBox.setVisibilityFlag(selectionMode)
            binding.tvDatePhoto.text = header.path


            binding.checkBox.isChecked = header.isSelected
            binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (!isBinding()) {
                    (getItems()[adapterPosition] as AlbumDate).isSelected = isChecked
                    getSelectionListener().onDateSelectionChanged(header.path?:"", isChecked)
                    getSelectionListener().onSelectionDone()
                }
            }

            setBinding(false)

            binding.executePendingBindings()
        }
    }


    inner class LineViewHolder(binding: SimpleBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Expands the touch area of [targetView] by [extraPx] pixels upward and to the right,
     * installing the TouchDelegate on this view.
     */
    fun View.expandTouchArea(targetView: View, extraPx: Int) {
        /**
         * Posted so the hit rectangle is read after layout has placed the target; before that it
         * would be empty.
         */
        post {
            val r = Rect()
            targetView.getHitRect(r)   // gets the location of targetView in its parent's coords
            // Example: a hit rect of (100, 0, 150, 50) with 50 extra becomes (100, -50, 200, 50),
            // growing only up and to the right.
            r.top -= extraPx
            r.right += extraPx
            // The delegate is installed on the receiver view, here the photo, and forwards touches
            // inside r to the target.
            this.touchDelegate = TouchDelegate(r, targetView)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // ImageItem gives a photo, UnifiedNativeAd gives an ad, the exact string "Line" gives a
        // separator, and any other string or object falls through to the date type.
        return when (val item = items[position]) {
            is ImageItem ->  TYPE_PHOTO
            is UnifiedNativeAd -> TYPE_AD
            is String -> {
                if (item == "Line")
                    lineViewType
                else
                    TYPE_DATE
            }

            else -> TYPE_DATE
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type is recomputed from the item, so it matches the one used to create the
        // holder; separator rows need no binding.
        when (getItemViewType(position)) {
            TYPE_PHOTO -> (holder as PhotoViewHolder).bind(items[position])
            TYPE_DATE -> (holder as DateViewHolder).bind(items[position])
            TYPE_AD -> {
                val nativeAd = items[position] as UnifiedNativeAd
                val adHolder = holder as AdViewHolder
                adHolder.bind(nativeAd)
                // Runs after holder.bind so the registered asset views are filled before the ad is
                // attached to its view.
                bindAdContent(nativeAd, adHolder.getAdView())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_PHOTO -> {
                val binding: CheckableImageItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_library, parent, false
                )
                PhotoViewHolder(binding)
            }

            TYPE_DATE -> {
                val binding: CheckableItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_create_date_photo, parent, false
                )
                DateViewHolder(binding)
            }

            // Checked against the runtime value 0, after the photo and date types.
            lineViewType -> {
                val binding: SimpleBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.horizontal_line, parent, false
                )
                LineViewHolder(binding)
            }


            TYPE_AD -> {
                val binding: NativeAdBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_ads, parent, false
                )
                AdViewHolder(binding)
            }

            else -> {
                val binding: CheckableImageItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_library, parent, false
                )
                PhotoViewHolder(binding)
            }
        }
    }

    /**
     * Fills the asset views registered on the UnifiedNativeAdView; an ad with no icon hides the
     * icon view but keeps its space.
     */
    private fun bindAdContent(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
        (adView.headlineView as TextView).text = nativeAd.headline
        (adView.callToActionView as Button).text = nativeAd.callToAction

        val icon: NativeAd.Image? = nativeAd.icon
        if (icon == null) {
            adView.iconView.visibility = View.INVISIBLE
        } else {
            (adView.iconView as ImageView).setImageDrawable(icon.drawable)
            adView.iconView.visibility = View.VISIBLE
        }

        // Called last, after the assets are set, so the SDK links this ad to the view for
        // impressions and clicks.
        adView.setNativeAd(nativeAd)
    }

    inner class AdViewHolder(private val binding: NativeAdBinding) : RecyclerView.ViewHolder(binding.root) {

        private val adView: UnifiedNativeAdView = binding.adView

        /**
         * Registers the layout's child views as the ad's headline, body, call-to-action and icon
         * assets once per holder, so bindAdContent can reach them through adView.
         */
        init {
            with(adView) {
                headlineView = findViewById(R.id.ad_headline)
                bodyView = findViewById(R.id.ad_body)
                callToActionView = findViewById(R.id.ad_call_to_action)
                iconView = findViewById(R.id.ad_app_icon)
            }
        }

        fun bind(nativeAd: UnifiedNativeAd) {
            // The flag is raised here as in the other holders, though no checkbox listener reads
            // it in this layout.
            setBinding(true)

            // Set text content
            binding.adHeadline.text = nativeAd.headline
            binding.adBody.text = nativeAd.body

            binding.adCallToAction.text = nativeAd.callToAction
            binding.adAdvertiser.text = nativeAd.advertiser

            // Set app icon
            nativeAd.icon?.let { icon ->
                binding.adAppIcon.setImageDrawable(icon.drawable)
                binding.adAppIcon.visibility = View.VISIBLE
            } ?: run {
                // INVISIBLE rather than GONE keeps the row layout the same whether or not the ad
                // has an icon.
                binding.adAppIcon.visibility = View.INVISIBLE
            }

            binding.executePendingBindings()
            setBinding(false)
        }

        fun getAdView(): UnifiedNativeAdView = adView
    }


}
