/*
 * A panel that lists blend items for a FilterType in a horizontal list, with a strength SeekBar
 * and done/close buttons, and passes choices to a host BlendSelectListener. initialize creates
 * blendAdapter, so it has to run before setBlendMode, resetSelection or clearSelection. Picks from
 * the adapter go through blendCallback, which stores currentBlendItem, updates the SeekBar and
 * calls selectBlend on the host. SeekBar drags write progress back to the adapter and to
 * currentBlendItem. Done sends currentBlendItem to applyBlend; close clears it and calls
 * onDismiss.
 */
package com.lorvevex.familyphotoframe.ui.customview.adjust

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.callback.BlendListener
import com.lorvevex.familyphotoframe.databinding.AdjustPanelBinding
import com.lorvevex.familyphotoframe.ui.customview.adapter.FilterAdapter
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.BlendSelectListener
import com.lorvevex.familyphotoframe.utils.assets.EditorOptions
import com.library.photo.frame.filter.BlendItem
import com.library.photo.frame.filter.FilterType
import unnamed.gone
import unnamed.setVisibility
import unnamed.visible

/**
 * @description: 调色控制器
 */
class BlendControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BindingFrameView<BlendItem, AdjustPanelBinding>(context, attrs, defStyleAttr) {

    private lateinit var blendAdapter: FilterAdapter
    lateinit var listFunction: MutableList<BlendItem>

    /**
     * Set by setBlendItem or by a pick in blendCallback, and cleared by close, so applyBlend can
     * receive null.
     */
    var currentBlendItem: BlendItem? = null
    private val btnSaveFilter: ImageView by lazy {
        controlsContainer.root.findViewById(R.id.iv_done)
    }
    private val sbStrength: SeekBar by lazy {
        controlsContainer.root.findViewById(R.id.sb_strength)
    }
    private val ivClose: ImageView by lazy {
        controlsContainer.root.findViewById(R.id.iv_close)
    }
    val rv_bottom: RecyclerView by lazy {
        controlsContainer.root.findViewById(R.id.lv_adjust)
    }

    init {
        // The lazy view lookups below search inside this root, so it is added here, filling the
        // frame.
        addView(controlsContainer.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    lateinit var blendCallbackMain: BlendSelectListener

    @SuppressLint("HandlerLeak")
    class BlendHandler : Handler() {
        override fun handleMessage(msg: Message) {

        }
    }

    override val layoutRes get() = R.layout.layout_custom_adjust

    /**
     * The getter builds a new BlendHandler on every access, and its handleMessage is empty.
     */
    override val mHandler get() = BlendHandler()


    /**
     * Swaps the adapter's items and type for the new mode. BORDER hides the strength bar.
     */
    fun setBlendMode(mode: FilterType) {
        if (mode == FilterType.BORDER) {
            sbStrength.gone()
        } else {
            sbStrength.visible()
        }
        listFunction = EditorOptions.getBlendItems(mode)
        blendAdapter.setItems(listFunction)
        blendAdapter.filterType = mode
    }

    /* Logic Code ------------------------------------------------------------------------- */
    fun initialize(mode: FilterType) {

        btnSaveFilter.setOnClickListener {
            blendCallbackMain.applyBlend(currentBlendItem)
        }
        ivClose.setOnClickListener {
            currentBlendItem = null
            blendCallbackMain.onDismiss()
        }

        sbStrength.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags count, so setting progress in code from blendCallback does not
                // write back into the adapter.
                if (fromUser) {
                    blendAdapter.setStrength(progress)
                    currentBlendItem?.progress = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // On release the selection is sent again with the current index, so the host gets the
            // final strength once per drag.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                currentBlendItem?.let {
                    blendCallback.onBlendSelected(blendAdapter.selectedIndex, it)
                }
            }

        })
        blendAdapter = FilterAdapter(context, blendCallback)
        val llm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        listFunction = EditorOptions.getBlendItems(mode)
        blendAdapter.setItems(listFunction)
        rv_bottom.layoutManager = llm
        rv_bottom.adapter = blendAdapter
        blendAdapter.notifyDataSetChanged()
        // Replays an item given through setBlendItem before initialize, so the SeekBar and host
        // match it.
        currentBlendItem?.let {
            blendCallback.onBlendSelected(blendAdapter.selectedIndex, it)
        }
    }

    fun resetSelection() {
        sbStrength.gone()
        blendAdapter.selectPosition(0)
    }

    /**
     * Unlike resetSelection, this also calls reset on the adapter before selecting position 0.
     */
    fun clearSelection() {
        sbStrength.gone()
        blendAdapter.reset()
        blendAdapter.selectPosition(0)
    }

    val blendCallback by lazy {
        object : BlendListener {
            override fun onBlendSelected(blendIndex: Int, blendItem: BlendItem?) {
                this@BlendControlView.currentBlendItem = blendItem
                // A null item is not BORDER, so it follows the index rule. For example, a
                // non-border item at index 0 hides the bar and one at index 2 shows it.
                if (currentBlendItem?.blendType != FilterType.BORDER) {
                    sbStrength.setVisibility(
                        blendIndex != 0
                    )
                } else {
                    sbStrength.gone()
                }
                // With no item the bar goes back to 0.
                sbStrength.progress = blendItem?.progress ?: 0
                blendCallbackMain.selectBlend(blendIndex, currentBlendItem)
            }

        }
    }



    fun setBlendItem(blendItem: BlendItem?) {
        this.currentBlendItem = blendItem
    }
}
