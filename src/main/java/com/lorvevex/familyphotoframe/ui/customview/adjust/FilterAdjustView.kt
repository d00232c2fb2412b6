/*
 * Runs the filter panel: a horizontal list of filter previews drawn from one template bitmap, a
 * strength seek bar, and done and close buttons. setupViews wires the buttons and the bar, then
 * builds a FilterAdapter2 over FilterFactory's items. It must run before resetStrength or
 * applyFilterItem, because both use the lateinit adapter. Picking a preview goes through
 * filterCallback, which records currentFilterItem and forwards it to filterCallbackMain, so
 * filterCallbackMain must be assigned before any tap or drag.
 */
package com.lorvevex.familyphotoframe.ui.customview.adjust

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import com.lorvevex.familyphotoframe.callback.FilterListener
import com.lorvevex.familyphotoframe.databinding.AdjustPanelBinding
import com.lorvevex.familyphotoframe.ui.customview.adapter.FilterAdapter2
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.FilterSelectListener
import com.lorvevex.familyphotoframe.ui.widgets.pensdk.views.HorizontalListView
import com.library.photo.frame.filter.FilterFactory
import com.library.photo.frame.filter.FilterItem
import unnamed.setGone
import unnamed.setVisible

class FilterAdjustView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : BindingFrameView<FilterItem, AdjustPanelBinding>(context, attrs, defStyle) {


    /**
     * The filter chosen in the panel, or null for none. A selection or applyFilterItem sets it and
     * close clears it; dragging the strength bar changes its progress in place.
     */
    var currentFilterItem: FilterItem? = null

    private val saveButton by lazy {
        controlsContainer.root.findViewById<ImageView>(ViewIds.iv_done)
    }

    private val sbStrength by lazy {
        controlsContainer.root.findViewById<SeekBar>(ViewIds.sb_strength)
    }

    // Template image used to render the filter previews
    private val mBitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(context.resources, R.drawable.ic_filter_template)
    }

    private val cancelButton by lazy {
        controlsContainer.root.findViewById<ImageView>(ViewIds.iv_close)
    }

    val rv_bottom by lazy {
        controlsContainer.root.findViewById<HorizontalListView>(ViewIds.lv_adjust)
    }


    private lateinit var filterAdapter: FilterAdapter2

    /**
     * Filled in setupViews and handed to the adapter; reading it before then throws.
     */
    lateinit var listFunction: List<FilterItem>

    lateinit var filterCallbackMain: FilterSelectListener

    // The strength bar is hidden for the first item (no filter)
    val filterCallback: FilterListener by lazy {
        object : FilterListener {
            override fun onFilterSelected(position: Int, filterItem: FilterItem) {
                sbStrength.apply {
                    if (position == 0) setGone() else setVisible()
                }
                // Setting progress from code reaches onProgressChanged with fromUser false, so it
                // neither rewrites the item nor reapplies strength.
                sbStrength.progress = filterItem.progress
                currentFilterItem = filterItem
                filterCallbackMain.onFilterChanged(position, filterItem)
            }
        }
    }


    init {
        addView(controlsContainer.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    }

    fun setupViews(act: BaseActivity<*, *>) {
        saveButton.setOnClickListener {
            filterCallbackMain.selectFilter(currentFilterItem)
        }
        cancelButton.setOnClickListener {
            currentFilterItem = null
            filterCallbackMain.onCancel()
        }
        sbStrength.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // This writes into the selected FilterItem itself and refreshes the adapter's
                    // previews. With no item selected, only the previews change.
                    currentFilterItem?.progress = progress
                    filterAdapter.applyStrength(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // Listeners hear about strength once per drag, on release, together with the adapter's
            // current selected position.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                currentFilterItem?.let {
                    filterCallbackMain.onFilterChanged(
                        filterAdapter.selectedPosition,
                        it
                    )
                }
            }
        })
        // Preview taps from the adapter come back through filterCallback, and the previews are
        // rendered from the template bitmap.
        filterAdapter = FilterAdapter2(context, mBitmap, act.viewModel3, filterCallback)
        listFunction = FilterFactory.getFilterItems()
        filterAdapter.setItems(listFunction)

        rv_bottom.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv_bottom.adapter = filterAdapter
        // The bar stays hidden until a filter past position 0 is picked.
        sbStrength.setGone()
        filterAdapter.notifyDataSetChanged()
    }

    /**
     * Returns the list to position 0 and hides the bar; currentFilterItem is left unchanged.
     */
    fun resetStrength() {
        sbStrength.setGone()
        filterAdapter.resetSelection(0)
    }

    /**
     * Restores a saved choice. Null selects position 0 and hides the bar; otherwise the bar is
     * shown and the adapter gets the item's progress and pos.
     */
    fun applyFilterItem(filterItem: FilterItem?) {
        currentFilterItem = filterItem
        if (filterItem == null) {
            sbStrength.setGone()
            filterAdapter.resetSelection(0)
            Log.d("ODELL", "revertFromCache: " + 0)
        }
        filterItem?.let {
            sbStrength.setVisible()
            filterAdapter.applyStrength(filterItem.progress)
            filterAdapter.resetSelection(filterItem.pos)
            Log.d("ODELL", "revertFromCache: " + 0 + filterItem.pos)
        }
    }

    @SuppressLint("HandlerLeak")
    class FilterHandler() : Handler() {

        // Messages are ignored
        override fun handleMessage(msg: Message) {
        }
    }

    override val layoutRes: Int get() {
        return R.layout.layout_custom_adjust
    }

    /**
     * A new FilterHandler is built on every read of this property.
     */
    override val mHandler: Handler get() {
        return FilterHandler()
    }
}
