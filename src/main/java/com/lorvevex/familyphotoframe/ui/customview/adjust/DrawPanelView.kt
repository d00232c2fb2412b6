/*
 * Shows the drawing tool panel as a six-column grid of draw options chosen for a DrawMode, with
 * taps passed to a supplied GroupListener. The constructor only attaches the inflated controls.
 * bindDrawData must run before listFunction or drawAdapter are read, or the lateinit access
 * throws.
 */
package com.lorvevex.familyphotoframe.ui.customview.adjust

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.databinding.AbstractStylishListBinding
import com.lorvevex.familyphotoframe.data.model.`object`.model.DrawNavigateModel
import com.lorvevex.familyphotoframe.ui.customview.adapter.BottomNavAdapter
import com.lorvevex.familyphotoframe.ui.customview.adjust.callback.GroupListener
import com.lorvevex.familyphotoframe.ui.customview.mode.DrawMode
import com.lorvevex.familyphotoframe.utils.assets.EditorOptions
import unnamed.setGone

class DrawPanelView : BindingFrameView<DrawNavigateModel, AbstractStylishListBinding> {
    /**
     * Returns a new DrawPanelHandler each time it is read, and that handler does nothing with the
     * messages it receives.
     */
    override val mHandler: Handler
        get() = DrawPanelHandler()

    @SuppressLint("HandlerLeak")
    class DrawPanelHandler : Handler() {
        override fun handleMessage(msg: Message) {
        }
    }

    val rv_bottom: RecyclerView by lazy {
        controlsContainer.root.findViewById(R.id.lv_draw)
    }

    override val layoutRes: Int
        get() = R.layout.layout_custom_draw

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        addView(controlsContainer.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    lateinit var listFunction: List<DrawNavigateModel>
    lateinit var drawAdapter: BottomNavAdapter

    /**
     * Hides the toolbar found in this view's hierarchy, then builds a fresh BottomNavAdapter for
     * the options of mViewMode, replacing any adapter from an earlier call.
     */
    fun bindDrawData(mGroupListener: GroupListener, mViewMode: DrawMode) {

        val toolbar = findViewById<View>(ViewIds.toolbar)
        setGone(toolbar)
        listFunction = EditorOptions.factory.getDrawOptions(context, mViewMode)
        drawAdapter = BottomNavAdapter(context, mGroupListener)
        drawAdapter.setItems(listFunction)
        // Uses six columns, so the options wrap by rows; for example, eight options fill one row
        // of six and a second row of two.
        rv_bottom.layoutManager = GridLayoutManager(context, 6)
        rv_bottom.adapter = drawAdapter
        drawAdapter.notifyDataSetChanged()
    }
}
