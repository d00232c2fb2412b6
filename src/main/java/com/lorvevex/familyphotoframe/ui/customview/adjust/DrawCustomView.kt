/*
 * Drawing-option panel that keeps one shared BrushSettings object, edits it from a strength seek
 * bar, a grid of drawing options and a color panel, and sends it to the ItemSettingListener after
 * each change. bind must run before any user input, because every listener uses the lateinit
 * navigate and drawCallbackMain. bind loads the options for the given DrawMode into a three-column
 * grid, sets the seek bar from the brush strength, switches to brush type and sends the starting
 * settings. Choosing COLOR opens the color panel through the FrameAnimHost and hides the seek bar;
 * the panel's close callback removes it again.
 */
package com.lorvevex.familyphotoframe.ui.customview.adjust

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.animation.FrameAnimHost
import com.lorvevex.familyphotoframe.data.model.LayoutModel.BrushSettings
import com.lorvevex.familyphotoframe.data.model.LayoutModel.BrushType
import com.lorvevex.familyphotoframe.data.model.LayoutModel.ColorItem
import com.lorvevex.familyphotoframe.data.model.LayoutModel.CutoutSource
import com.lorvevex.familyphotoframe.data.model.LayoutModel.LabelInfo
import com.lorvevex.familyphotoframe.data.model.`object`.model.DrawNavigateModel
import com.lorvevex.familyphotoframe.data.model.`object`.model.DrawNavigateType
import com.lorvevex.familyphotoframe.databinding.AbstractStylishListBinding
import com.lorvevex.familyphotoframe.ui.customview.adapter.BottomNavAdapter
import com.lorvevex.familyphotoframe.ui.customview.adjust.callback.GroupListener
import com.lorvevex.familyphotoframe.ui.customview.mode.DrawMode
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.ItemSettingListener
import com.lorvevex.familyphotoframe.utils.assets.EditorOptions

class DrawCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BindingFrameView<DrawNavigateModel, AbstractStylishListBinding>(context, attrs, defStyleAttr) {

    var currentDrawModel: DrawNavigateModel? = null
    lateinit var listFunction: List<DrawNavigateModel>

    lateinit var navigate: FrameAnimHost

    lateinit  var drawCallbackMain: ItemSettingListener
    /**
     * Every change mutates this one instance and passes the same reference to setItem again, so
     * all callers share it.
     */
    val brushObject = BrushSettings(
        BrushType.BRUSH,
        LabelInfo(""),
        CutoutSource("", null),
        ColorItem(Color.BLACK),
        25f,
        1f
    )
    private val sbStrength by lazy { controlsContainer.root.findViewById<SeekBar>(ViewIds.sb_strength)  }
    private val saveButton by lazy { controlsContainer.root.findViewById<ImageView>(ViewIds.iv_done) }
    /**
     * Built on first use, which happens when COLOR is chosen; a color change also forces BRUSH
     * type, so picking a color while the eraser is active switches back to drawing.
     */
    private val colorsView: ColorPanelView by lazy {
        ColorPanelView(context).apply {
            initColors()
            this.colorChange = { color, strength ->
                brushObject.setBrushType(BrushType.BRUSH)
                brushObject.setColor(color)
                brushObject.setColorStrength(strength)
                drawCallbackMain.setItem(brushObject)
            }

            // Uses navigate, so this is valid only after bind has assigned it.
            closeColorView = {
                navigate.removeViewBottom(colorsView)
            }
        }
    }

    init {
        addView(controlsContainer.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        sbStrength.visibility = View.VISIBLE
        sbStrength.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The progress set by applyStrength arrives with fromUser false, so it is not sent
                // back to the listener; only drags by the user update the strength.
                if (fromUser) {
                    brushObject.setStrength(progress)
                    drawCallbackMain.setItem(brushObject)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // 开始触摸时触发
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // 停止触摸时触发
            }
        })
    }

    val drawCallback by lazy {
        object : GroupListener {
            override fun onGroupChange(model: DrawNavigateModel) {
                currentDrawModel = model
                // The selected model is stored even for types with no branch. PEN and ERASER fall
                // through to show the seek bar and send the brush. COLOR and all other types
                // return early, skipping those last steps.
                when (model.type) {

                    DrawNavigateType.PEN -> {
                        brushObject.setBrushType(BrushType.BRUSH)
                    }

                    DrawNavigateType.ERASER -> {
                        brushObject.setBrushType(BrushType.ERASER)
                    }

                    DrawNavigateType.COLOR -> {
                        brushObject.setBrushType(BrushType.BRUSH)
                        drawCallbackMain.setItem(brushObject)
                        navigate.addViewAnimated(colorsView,true)
                        // The seek bar stays hidden while the color panel is open; picking PEN or
                        // ERASER afterwards shows it again.
                        sbStrength.visibility = GONE
                        return
                    }
                    else -> {
                        return
                    }
                }
                sbStrength.visibility = View.VISIBLE
                drawCallbackMain.setItem(brushObject)
            }
        }
    }

    private val drawAdapter by lazy {
        BottomNavAdapter(context, drawCallback)
    }

    val rv_bottom by lazy { controlsContainer.root.findViewById<RecyclerView>(com.lorvevex.familyphotoframe.R.id.lv_draw) }

    fun bind(callbackMain: ItemSettingListener, navigateHost: FrameAnimHost, mode: DrawMode) {
        this.navigate = navigateHost
        this.drawCallbackMain = callbackMain

        saveButton.setOnClickListener {
            drawCallbackMain.onDismiss()
        }

        // Reassigned on every bind, so binding again with another DrawMode replaces the grid
        // contents.
        listFunction = EditorOptions.getDrawOptions(context,mode)


        drawAdapter.setItems(listFunction)
        rv_bottom.layoutManager = GridLayoutManager(context, 3)
        rv_bottom.adapter = drawAdapter
        drawAdapter.notifyDataSetChanged()
        // The Float strength is truncated to the seek bar's Int progress, e.g. 25.7 becomes 25.
        applyStrength(brushObject.getStrength())
        brushObject.setBrushType(BrushType.BRUSH)
        sbStrength.visibility = View.VISIBLE
        drawCallbackMain.setItem(brushObject)
        // Enables the listener side after the first brush settings have been sent.
        callbackMain.setEnabled(true)

    }


    private fun applyStrength(progress: Float) {
        sbStrength.visibility = View.VISIBLE
        sbStrength.progress = progress.toInt()
    }

    override val layoutRes: Int
        get() = R.layout.layout_custom_draw
    /**
     * The getter builds a new handler on each access, and that handler ignores every message it
     * receives.
     */
    override val mHandler: Handler
        get() = DrawMessageHandler()

    @SuppressLint("HandlerLeak")
    private class DrawMessageHandler internal constructor() :
        Handler() {
        override fun handleMessage(message: Message) {

        }
    }
}
