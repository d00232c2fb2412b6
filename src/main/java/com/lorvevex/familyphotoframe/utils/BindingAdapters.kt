/*
 * Data-binding adapters and matching View extensions for swipe-refresh, scroll listeners, Glide
 * image loading and debounced clicks. onSingleClick keeps a timestamp for each listener.
 * clickSafe2 and clickSafe3 share one timestamp on this object, so an accepted click on any view
 * bound that way blocks clicks on all such views for the window. The top-level accessors and
 * ClickTracker also read and write that shared timestamp.
 */
package com.lorvevex.familyphotoframe.utils

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.lorvevex.familyphotoframe.R

@Suppress("unused")
object BindingAdapters {

    @BindingAdapter("onRefreshListener")
    @JvmStatic
    fun bindOnRefreshListener(
        view: SwipeRefreshLayout,
        listener: SwipeRefreshLayout.OnRefreshListener?
    ) {
        // A null listener leaves any listener already set in place instead of clearing it.
        listener?.let {
            view.setOnRefreshListener(it)
        }
    }

    @BindingAdapter("isRefreshing")
    @JvmStatic
    fun bindRefreshing(view: SwipeRefreshLayout, refreshing: Boolean?) {
        // A null binding value turns the indicator off.
        view.isRefreshing = refreshing == true
    }

    @BindingAdapter("onScrollListener")
    @JvmStatic
    fun bindOnScrollListener(
        view: RecyclerView,
        listener: RecyclerView.OnScrollListener?
    ) {
        // addOnScrollListener adds rather than replaces, so each rebinding with a new listener
        // adds another one.
        listener?.let {
            view.addOnScrollListener(it)
        }
    }


    /**
     * 加载本地图片
     * android:loadImageLocal="@{item.imageName}"
     */
    @BindingAdapter("loadImageLocal")
    @JvmStatic
    fun bindLocalImage(view: ImageView, imageName: String?) {
        // The drawable is looked up by name in the fixed package "com.lorvevex.familyphotoframe";
        // blank names leave the view untouched.
        if (!imageName.isNullOrBlank()) {
            Glide.with(view.context)
                .load(
                    view.resources.getIdentifier(
                        imageName,
                        "drawable",
                        "com.lorvevex.familyphotoframe"
                    )
                )
                .into(view)
        }
    }


    @BindingAdapter(
        value = ["loadImage", "placeholder", "centerCrop", "fitCenter", "circleCrop",  "cacheSource", "animation", "large", "width", "height"],
        requireAll = false
    )
    @JvmStatic
    fun bindImage(
        view: ImageView,
        url: String? = "",
        placeholder: Drawable? = null,
        centerCrop: Boolean = false,
        fitCenter: Boolean = false,
        circleCrop: Boolean = false,
        cacheSource: Boolean = false,
        animation: Boolean = false,
        large: Boolean = false,
        width: Int? = null,
        height: Int? = null
    ) {
        // Clearing cancels any request still loading into this view, so a late result cannot
        // overwrite the placeholder. A null placeholder leaves the view empty.
        if (url.isNullOrBlank()) {
            Glide.with(view.context).clear(view)
            view.setImageDrawable(placeholder)
            return
        }

        val request = GlideApp.with(view.context)
            .load(url)
        // DATA keeps the fetched source bytes on disk, and NONE skips the disk cache. image_holder
        // is the default placeholder, and a placeholder that is passed in takes its place.
        val options = RequestOptions().diskCacheStrategy(
            if (cacheSource) DiskCacheStrategy.DATA
            else DiskCacheStrategy.NONE
        ).placeholder(R.drawable.image_holder)
        if (placeholder != null) options.placeholder(placeholder)

        // The size is overridden only when both width and height are given.
        width?.let { w ->
            height?.let { h ->
                options.override(w, h)
            }
        }

        // Animation stays off unless asked for, so images appear without a fade.
        if (!animation) options.dontAnimate()

        if (centerCrop) options.centerCrop()
        if (fitCenter) options.fitCenter()
        if (circleCrop) options.circleCrop()

        request.apply(options).into(view)
    }

    /**
     * 简化版本的防双击事件绑定
     * android:onSingleClick="@{() -> viewModel.onClick()}"
     */
    @BindingAdapter("onSingleClick")
    @JvmStatic
    fun bindOnSingleClick(view: View, action: () -> Unit) {
        // Each view gets its own timestamp, starting at 0. The time is stamped before the action
        // runs, so a click less than 1000 ms after the last accepted one is dropped.
        view.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()
                action()
            }
        })
    }

    // clickSafe2 与 clickSafe3 共用的上次点击时间
    private var lastClickTime: Long = 0

    /**
     * Exposes the timestamp shared by clickSafe2 and clickSafe3 to the top-level functions and
     * ClickTracker.
     */
    fun getLastClickTime(): Long = lastClickTime

    fun setLastClickTime(time: Long) {
        lastClickTime = time
    }

    /**
     * 绑定 防双击 事件
     * 方式
     * <Button
     *     ...
     *     android:clickSafe2="@{() -> viewModel.startStudy()}"/>
     */
    @BindingAdapter("clickSafe2")
    @JvmStatic
    fun bindClickSafe(view: View, listener: View.OnClickListener?) {
        // The time is stamped after the listener returns, and even when the listener is null. The
        // 1000 ms window therefore counts from the end of the handling.
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return
                }
                listener?.onClick(v)
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }

    /**
     * 绑定 防双击 事件
     * 方式
     * <Button
     *     ...
     *     app:clickSafe3="@{() -> viewModel.startStudy()}"
     *     app:timing="@{2000}"/>  毫秒
     */
    @BindingAdapter("clickSafe3", "timing")
    @JvmStatic
    fun bindClickSafeTiming(view: View, listener: View.OnClickListener, timing: Int) {
        // timing is in milliseconds and is checked against the same shared timestamp as
        // clickSafe2. Example: a clickSafe2 click at 5000 ms blocks a clickSafe3 click with timing
        // 2000 at 6500 ms, because 1500 < 2000.
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (SystemClock.elapsedRealtime() - lastClickTime < timing) {
                    return
                }
                listener.onClick(v)
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }


}

fun View.bindClickSafe(listener: View.OnClickListener?) = BindingAdapters.bindClickSafe(this, listener)

fun View.bindClickSafeTiming(listener: View.OnClickListener, timing: Int) = BindingAdapters.bindClickSafeTiming(this, listener, timing)

/**
 * Same as bindClickSafeTiming under another name, so it also uses the shared timestamp.
 */
fun View.setDebouncedClickListener(listener: View.OnClickListener, timing: Int) = BindingAdapters.bindClickSafeTiming(this, listener, timing)

fun View.bindOnSingleClick(action: () -> Unit) = BindingAdapters.bindOnSingleClick(this, action)

fun View.onSingleClick(action: () -> Unit) = BindingAdapters.bindOnSingleClick(this, action)

fun View.setOnSingleClickListener(action: () -> Unit) = BindingAdapters.bindOnSingleClick(this, action)

fun ImageView.bindLocalImage(imageName: String?) = BindingAdapters.bindLocalImage(this, imageName)

/**
 * Exposes only URL, center crop and size. Placeholder, disk cache and animation keep their
 * defaults of none, NONE and off.
 */
fun ImageView.bindImage(url: String?, isCenterCrop: Boolean = false, width: Int? = null, height: Int? = null) =
    BindingAdapters.bindImage(this, url, centerCrop = isCenterCrop, width = width, height = height)

fun ImageView.loadImage(url: String?) = BindingAdapters.bindImage(this, url)

fun getLastClickTime(): Long = BindingAdapters.getLastClickTime()

fun setLastClickTime(time: Long) = BindingAdapters.setLastClickTime(time)

/** The click time that the safe-click bindings share, as the editors read and stamp it. */
object ClickTracker {
    // Reads and writes the shared timestamp directly, so stamping it here also blocks clickSafe2
    // and clickSafe3 clicks.
    var lastClickTime: Long
        get() = BindingAdapters.getLastClickTime()
        set(value) = BindingAdapters.setLastClickTime(value)
}
