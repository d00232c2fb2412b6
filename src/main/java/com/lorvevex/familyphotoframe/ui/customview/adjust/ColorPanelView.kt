/*
 * Shows a color picker panel with a horizontal list of colors and an opacity seek bar. Both
 * controls report through colorChange, passing the shared mColorObject and the current opacity.
 * Construction attaches the inflated controls and wires the seek bar. initColors must be called
 * afterwards to fill the list and to make the done button fire closeColorView.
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
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.data.model.LayoutModel.ColorItem
import com.lorvevex.familyphotoframe.databinding.AbstractSeekBarBinding
import com.lorvevex.familyphotoframe.ui.customview.adapter.ColorAdapter
import com.lorvevex.familyphotoframe.ui.customview.adjust.callback.LayerClickListener
import com.lorvevex.familyphotoframe.utils.assets.EditorOptions

class ColorPanelView : BindingFrameView<ColorItem, AbstractSeekBarBinding> {
    override val mHandler: Handler
        get() = ColorPanelHandler()

    @SuppressLint("HandlerLeak")
    class ColorPanelHandler : Handler() {
        override fun handleMessage(msg: Message) {
        }
    }

    override val layoutRes: Int
        get() = R.layout.layout_custom_draw_color
    private val sbStrength: SeekBar by lazy {
        controlsContainer.root.findViewById(ViewIds.sb_opacity)
    }

    private val saveButton: ImageView by lazy {
        controlsContainer.root.findViewById(ViewIds.iv_done)
    }

    /**
     * Opacity in the range 0..1 that is sent with every colorChange. It starts at full opacity to
     * match the seek bar's initial progress of 100.
     */
    var mCurrentOpacity: Float = 1f
    /**
     * A single ColorItem is reused for every callback, and each selection overwrites its color in
     * place, so listeners receive the same instance each time.
     */
    var mColorObject = ColorItem(1)
    var colorChange: ((item: ColorItem, opacity: Float) -> Unit) =
        { _: ColorItem, _: Float -> }
    var closeColorView: (() -> Unit) = {}

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        addView(controlsContainer.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        sbStrength.visibility = VISIBLE
        sbStrength.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags report. The programmatic progress = 100 below arrives with
                // fromUser false, so it neither changes mCurrentOpacity nor fires colorChange.
                if (fromUser) {
                    // Converts progress to a fraction; for example, progress 45 gives 0.45.
                    mCurrentOpacity = progress.toFloat() / 100f
                    colorChange(mColorObject, mCurrentOpacity)
                }
            }
        })
        // Set default opacity 100
        sbStrength.progress = 100
    }

    val colorCallback: LayerClickListener by lazy {
        object : LayerClickListener {
            override fun onSelect(colorItem: ColorItem?) {
                // Copies only the color from the tapped item and keeps mCurrentOpacity, so picking
                // a new color leaves the chosen opacity unchanged.
                mColorObject.color = colorItem!!.color
                colorChange(mColorObject, mCurrentOpacity)
            }
        }
    }

    private val colorAdapter: ColorAdapter by lazy { ColorAdapter(context, colorCallback) }

    lateinit var listFunction: List<ColorItem>
    /**
     * Sets the done button to call closeColorView, loads the colors from EditorOptions into the
     * adapter, and attaches that adapter with a horizontal layout. Calling it again reloads the
     * list into the same adapter.
     */
    fun initColors() {
        saveButton.setOnClickListener {
            closeColorView()
        }
        listFunction = EditorOptions.factory.getColors(context)
        colorAdapter.setItems(listFunction)
        rv_bottom.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv_bottom.adapter = colorAdapter
        colorAdapter.notifyDataSetChanged()

    }

    val rv_bottom: RecyclerView by lazy {
        controlsContainer.root.findViewById(R.id.lv_colors)
    }

}
