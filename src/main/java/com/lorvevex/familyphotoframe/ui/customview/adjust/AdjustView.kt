/*
 * A panel for editing image adjustments, with a horizontal list of adjustment types, a strength
 * seek bar and a tint tab view. Tapping a list item goes to adjustCallback, which records it as
 * currentAdjustModel and shows either the seek bar set to the renderer's current value or the tint
 * view. Seek bar drags write through the renderer's property delegates, either to adjustableView
 * alone or to every renderer in listAdjustable when forAll is true; finished drags are reported to
 * adjustCallbackMain.selectFrame. adjustCallbackMain must be set, and bindAdjustments called,
 * before the user interacts with the panel.
 */
package com.lorvevex.familyphotoframe.ui.customview.adjust

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.callback.RangeListener
import com.lorvevex.familyphotoframe.data.model.`object`.model.FilterParam
import com.lorvevex.familyphotoframe.data.model.`object`.model.FilterType
import com.lorvevex.familyphotoframe.databinding.AdjustPanelBinding
import com.lorvevex.familyphotoframe.ui.customview.adapter.AdjustAdapter
import com.lorvevex.familyphotoframe.ui.customview.adjust.callback.FilterClickListener
import com.lorvevex.familyphotoframe.ui.customview.template.property.AdjustableRenderer
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.FrameSelectListener
import com.lorvevex.familyphotoframe.utils.assets.EditorOptions
import kotlin.reflect.KProperty
import unnamed.setGone

class AdjustView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BindingFrameView<FilterParam, AdjustPanelBinding>(context, attrs, defStyle) {

    /**
     * Lazily found in controlsContainer's root; the init block reads it, so the lookup runs during
     * construction.
     */
    private val sbStrength by lazy { controlsContainer.root.findViewById<SeekBar>(ViewIds.sb_strength) }
    private val saveButton by lazy { controlsContainer.root.findViewById<ImageView>(ViewIds.iv_done) }
    /**
     * Built on first use. Both progress and range changes go to selectFrame with `which` naming
     * the tint control; starting a drag clears, and stopping reapplies the style with false.
     */
    private val adjustTintView: AdjustTintTabView by lazy {
        AdjustTintTabView(context).apply {
            bottomCallback = object : RangeListener{
                override fun onProgressChanged(which: Int, progress: Int) {
                    currentAdjustModel?.let { adjustCallbackMain.selectFrame(progress, it, which) }
                }

                override fun onRangeChanged(which: Int, progress: Int) {
                    currentAdjustModel?.let { adjustCallbackMain.selectFrame(progress, it, which) }
                }

                override fun onStartTracking() {
                    adjustCallbackMain.clear()
                }

                override fun onStopTracking() {
                    adjustCallbackMain.applyStyle(adjustTintView, false)
                }
            }
        }
    }

    private val adjustAdapter by lazy {
        AdjustAdapter(context, adjustCallback)
    }

    /**
     * When forAll is true, the first entry of listAdjustable becomes adjustableView, so the
     * strength shown is that renderer's value. For example, tapping BRIGHTEN with brightenValue 40
     * shows the bar at 40.
     */
    val adjustCallback by lazy {
        FilterClickListener { f ->
            currentAdjustModel = f
            if (forAll) {
                listAdjustable?.let { adjustableView = it[0] }
            }
            when (f.filterType) {
                // The default entry hides the bar, reports progress 0, then calls applyAdjustments
                // on one renderer or on all of them.
                FilterType.DEFAULT-> {
                    sbStrength.visibility = GONE
                    adjustCallbackMain.selectFrame(0, f, 0)
                    if (forAll) {
                        listAdjustable?.forEach {
                            it.applyAdjustments()
                        }
                    } else {
                        adjustableView.applyAdjustments()
                    }
                }
                FilterType.BRIGHTEN -> showStrengthProgress(adjustableView.brightenValue)
                FilterType.WARM -> showStrengthProgress(adjustableView.warmthValue)
                FilterType.SATURATION -> showStrengthProgress(adjustableView.saturationValue)
                FilterType.CONTRAST -> showStrengthProgress(adjustableView.contrastValue)
                FilterType.FADE -> showStrengthProgress(adjustableView.fadeValue)
                FilterType.HIGHLIGHT -> showStrengthProgress(adjustableView.highlightsValue)
                FilterType.SHADOW -> showStrengthProgress(adjustableView.shadowsValue)
                FilterType.HUE -> showStrengthProgress(adjustableView.hueValue)
                FilterType.VIGNETTE -> showStrengthProgress(adjustableView.vignetteValue)
                FilterType.SHARPEN -> showStrengthProgress(adjustableView.sharpenValue)
                FilterType.GRAIN -> showStrengthProgress(adjustableView.grainValue)
                // Both tint types open the same view, passing the highlight colour first and the
                // shadow colour second.
                FilterType.TINTSD,
                FilterType.TINTHL -> {
                    sbStrength.visibility = GONE
                    val listColor = mutableListOf(adjustableView.tintHighlightColorValue, adjustableView.tintShadowColorValue)
                    adjustTintView.setupAdjustTint(listColor, context)
                    adjustCallbackMain.applyStyle(adjustTintView, true)
                }
                else -> {}
            }
        }
    }

    fun clearViews(){
        removeAllViews()
    }

    val rv_bottom by lazy {
        controlsContainer.root.findViewById<RecyclerView>(R.id.lv_adjust)
    }
    /**
     * lateinit; an item tap, a save tap or the end of a seek-bar drag before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adjustCallbackMain: FrameSelectListener

    override val mHandler: Handler get() = object : Handler() {
        override fun handleMessage(msg: Message) {
            if(msg.what == DO_UPDATE_TEXT){
                adjustAdapter
            }
        }
    }

    lateinit var listFunction: List<FilterParam>
    /**
     * Set by applyAdjustableView; adjustCallback reassigns it to listAdjustable[0] when forAll is
     * true.
     */
    lateinit var adjustableView: AdjustableRenderer
    var forAll: Boolean = false
    var mCurrentAdjust: FilterParam? = null
    var currentAdjustModel: FilterParam? = null
    var listAdjustable: MutableList<AdjustableRenderer>? = null
    // Property reference handed to the delegates' setValue
    private lateinit var fakeProperty: KProperty<*>

    override val layoutRes get() = R.layout.layout_custom_adjust

    /**
     * Wires the save button, loads the adjust options into the adapter and stores the renderer
     * list, then binds the renderer in all-renderers mode.
     */
    fun bindAdjustments(renderer: AdjustableRenderer, list: MutableList<AdjustableRenderer>) {
        saveButton.setOnClickListener { adjustCallbackMain.onItemClick(currentAdjustModel) }
        listFunction = EditorOptions.factory.getAdjustOptions(context)
        adjustAdapter.setItems(listFunction)
        rv_bottom.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rv_bottom.adapter = adjustAdapter
        adjustAdapter.notifyDataSetChanged()
        listAdjustable = list
        applyAdjustableView(renderer, true)
    }

    /**
     * In all-renderers mode, the renderer replaces index 0 of listAdjustable, so that list must
     * already hold at least one entry or set throws.
     */
    fun applyAdjustableView(renderer: AdjustableRenderer, forAll: Boolean) {
        this.forAll = forAll
        if (forAll) {
            listAdjustable?.set(0, renderer)
        }
        adjustableView = renderer
        adjustableView.renderCallback = { Log.d("KAI", "updateViewTouch: ") }

        fakeProperty = this::adjustableView

        // Delegates are indexed by filterType.value; with no current model the index falls back to
        // 0.
        var propertyDelegates = adjustableView.getAllPropertyDelegates()
        // The listener is replaced on each call, and it captures this call's forAll argument.
        sbStrength.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // The default entry has no strength value, so drags change nothing.
                    if (currentAdjustModel?.filterType == FilterType.DEFAULT) return
                    if (forAll) {
                        listAdjustable?.forEach { item->
                            propertyDelegates = item.getAllPropertyDelegates()
                            propertyDelegates[currentAdjustModel?.filterType?.value ?: 0].setValue(item, fakeProperty, progress)
                        }
                    } else {
                        propertyDelegates[currentAdjustModel?.filterType?.value ?: 0].setValue(adjustableView, fakeProperty, progress)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                Log.d("KAI", "onStopTrackingTouch: ${currentAdjustModel?.filterType}")
                // Reports only the final progress once the drag ends, always with `which` 0; a
                // null seekBar reports 0.
                currentAdjustModel?.let { adjustCallbackMain.selectFrame(seekBar?.progress ?: 0, it, 0) }
            }

        })

        // The bar stays hidden until a strength-based type is chosen, and the list selection and
        // scroll go back to the first item.
        setGone(sbStrength)
        adjustAdapter.selectedPosition = 0
        adjustAdapter.notifyDataSetChanged()
        rv_bottom.smoothScrollToPosition(0)
    }

    private fun showStrengthProgress(progress: Int) {
        sbStrength.visibility = VISIBLE
        sbStrength.progress = progress
    }

    /**
     * The inflated controls fill this view; the bar is then made visible here, though
     * applyAdjustableView hides it again.
     */
    init {
        addView(controlsContainer.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        sbStrength.visibility = VISIBLE
    }
}
