/*
 * Hosts a rotation panel whose reset, 90-degree and fine-angle controls report to a
 * ZoomChangeListener instead of rotating anything itself. The seek bar position maps to an angle.
 * Each change is sent as the difference from the last angle kept in mSavedRotate, so the listener
 * builds up the rotation from small deltas. initListeners must run after rotateCallbackMain is
 * assigned, since every handler calls it.
 */
package com.lorvevex.familyphotoframe.ui.customview.adjust

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.data.model.`object`.model.AdjustValue
import com.lorvevex.familyphotoframe.databinding.TitledPanelBinding
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.ZoomChangeListener
import com.library.photo.frame.customview.imagezoom.ImageTransformType

class RotateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BindingFrameView<AdjustValue, TitledPanelBinding>(context, attrs, defStyleAttr) {

    override val mHandler: Handler? get() = null

    override val layoutRes: Int get() = R.layout.layout_custom_rotate

    // === helpers ===
    // Caches views of this view looked up by id
    private val viewCache = HashMap<Int, View>()
    /**
     * Looks each id up under this view once and reuses the result on later calls; the casts at the
     * call sites assume the layout's view types.
     */
    private fun v(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }

    // === temps ===
    var mCurrentRotate = AdjustValue(0f)
    /**
     * Starts at 25 to match progress 50 (50 / 2f), so the first move from the midpoint sends only
     * the real change: progress 70 gives 35 and a delta of 10.
     */
    var mSavedRotate = AdjustValue(25f)

    // === lateinit ===
    lateinit var rotateCallbackMain: ZoomChangeListener

    private val saveButton: ImageView by lazy {
        // Found in the inflated controls rather than through v(), and resolved lazily on first use
        // in initListeners.
        controlsContainer.root.findViewById<ImageView>(ViewIds.iv_done)
    }

    init {
        addView(controlsContainer.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun initListeners() {
        saveButton.setOnClickListener { rotateCallbackMain.onZoomEnd() }

        (v(ViewIds.text_reset) as TextView).setOnClickListener {
            (v(ViewIds.sb_strength) as SeekBar).progress = 50
            // Setting progress first lets the seek bar listener send the delta back to 25 degrees,
            // when progress was not already 50, before onZoomStart is reported.
            rotateCallbackMain.onZoomStart()
        }
        (v(ViewIds.iv_reset) as ImageView).setOnClickListener {
            (v(ViewIds.sb_strength) as SeekBar).progress = 50
            rotateCallbackMain.onZoomStart()
        }
        (v(ViewIds.iv_rotate) as ImageView).setOnClickListener {
            // Sends a fixed 90-degree step and, unlike the label handler below, leaves the seek
            // bar where it is.
            rotateCallbackMain.onZoomChanged(90f, ImageTransformType.ROTATE90)
        }
        (v(ViewIds.text_rotate90) as TextView).setOnClickListener {
            (v(ViewIds.sb_strength) as SeekBar).progress = 50
            rotateCallbackMain.onZoomChanged(90f, ImageTransformType.ROTATE90)
        }
        (v(ViewIds.sb_strength) as SeekBar).progress = 50
        (v(ViewIds.sb_strength) as SeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Each progress step is half a degree.
                val rotateValue = progress / 2f
                rotateCallbackMain.onZoomChanged(rotateValue - mSavedRotate.value, ImageTransformType.ROTATE)
                // fromUser is ignored, so changes made by the reset handlers also send deltas;
                // saving the angle after the call keeps the next delta relative to it.
                mSavedRotate.value = rotateValue
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }
}
