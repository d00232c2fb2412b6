/*
 * Shows a titled horizontal strip of frame thumbnails backed by FrameThumbAdapter. Tapping a
 * thumbnail goes through frameCallback, which stores the frame in currentMoreFrame and passes it
 * to frameCallbackMain.onFrameAdded, while the done button sends currentMoreFrame to
 * onFrameRemoved. setupViews attaches the adapter and the listeners, and frameCallbackMain must be
 * assigned before any button or thumbnail is used. updateFrames and selectFrame then replace the
 * list and the highlighted position from outside.
 */
package com.lorvevex.familyphotoframe.ui.customview.adjust

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.animation.EndlessScrollListener
import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame
import com.lorvevex.familyphotoframe.ui.customview.adapter.FrameThumbAdapter
import com.lorvevex.familyphotoframe.ui.customview.adjust.callback.MoreFrameClickListener
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.MoreFrameListener
import com.lorvevex.familyphotoframe.utils.AppUtils
import unnamed.setGone

class FrameSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    private val controlsContainer by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_custom_frame, this, false) as ViewGroup

    }
    private val btn_save by lazy {
        controlsContainer.findViewById<ImageView>(R.id.iv_done)
    }

    private val btn_cancel by lazy {
        controlsContainer.findViewById<ImageView>(R.id.iv_close)
    }

    private val tv_title by lazy {
        controlsContainer.findViewById<TextView>(R.id.tv_title_name)
    }

    /**
     * Built lazily with frameCallback, so thumbnail taps return to this view before reaching
     * frameCallbackMain.
     */
    private val frameAdapter by lazy {
        FrameThumbAdapter(context, frameCallback)
    }

    val frameCallback: MoreFrameClickListener by lazy {

        object : MoreFrameClickListener {

            override fun onMoreFrame(moreFrame: MoreFrame) {
                currentMoreFrame = moreFrame
                frameCallbackMain.onFrameAdded(moreFrame)
            }
        }
    }

    val rv_bottom by lazy {
        controlsContainer.findViewById<RecyclerView>(R.id.lv_frame)
    }

    var currentMoreFrame: MoreFrame? = null

    lateinit var frameCallbackMain: MoreFrameListener

    init {
        // The layout was inflated without attaching, so it is added here to fill the view.
        addView(controlsContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    }

    fun setupViews() {
        btn_save.setOnClickListener {
            // currentMoreFrame is null here if no thumbnail has been tapped yet or if cancel
            // cleared it.
            frameCallbackMain.onFrameRemoved(currentMoreFrame)
        }
        // The close button is hidden, so the listener below only runs if the button is made
        // visible again.
        btn_cancel.setGone()
        btn_cancel.setOnClickListener {
            currentMoreFrame = null
            frameCallbackMain.onLoadMore()
        }

        tv_title.text = AppUtils.getViewString(this, R.string.title_frame)
        rv_bottom.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv_bottom.adapter = frameAdapter
    }


    // Attaches or detaches the scroll listener before showing the frames
    fun updateFrames(list: List<MoreFrame>, li: EndlessScrollListener?, isAdd: Boolean) {
        li?.let {
            if (isAdd) {
                rv_bottom.addOnScrollListener(it)
            } else {
                rv_bottom.removeOnScrollListener(it)
            }
        }
        // The whole list is replaced and every row redrawn, whether or not a listener was passed.
        frameAdapter.setItems(list)
        frameAdapter.notifyDataSetChanged()
    }

    fun selectFrame(position: Int) {
        // The position is stored without a range check, and every row is rebound to show the new
        // highlight.
        frameAdapter.selectedPosition = position
        frameAdapter.notifyDataSetChanged()
    }
}
