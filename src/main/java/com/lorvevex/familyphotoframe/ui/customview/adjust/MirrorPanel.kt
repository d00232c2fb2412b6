/*
 * Shows a horizontal list of mirror options for the photo editor and passes choices to an
 * ObjectChangeListener. setupView wires the done button and fills the list. Tapping an option
 * stores it in currentMirrorModel and forwards it, and the done button later sends that stored
 * item as the added object. mirrorCallbackMain must be assigned before setupView runs, since
 * setupView calls it straight away.
 */
package com.lorvevex.familyphotoframe.ui.customview.adjust

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.callback.ObjectListener
import com.lorvevex.familyphotoframe.data.model.`object`.model.EditItem
import com.lorvevex.familyphotoframe.databinding.AdjustPanelBinding
import com.lorvevex.familyphotoframe.ui.customview.adapter.EffectAdapter
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.ObjectChangeListener
import com.lorvevex.familyphotoframe.utils.assets.EditorOptions

class MirrorPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BindingFrameView<EditItem, AdjustPanelBinding>(context, attrs, defStyleAttr) {

    /**
     * Holds the last option tapped. It stays null until a selection is made, so the done button
     * can pass null.
     */
    var currentMirrorModel: EditItem? = null

    val rv_bottom: RecyclerView by lazy {
        controlsContainer.root.findViewById(R.id.lv_mirror)
    }

    private lateinit var photoMirrorAdapter: EffectAdapter
    /**
     * Built on first use, when the adapter is created in setupView. It ignores the position,
     * stores the item, then forwards it to mirrorCallbackMain.
     */
    val mirrorCallback: ObjectListener by lazy {
        object : ObjectListener {
            override fun onObjectSelected(position: Int, item: EditItem) {
                currentMirrorModel = item
                mirrorCallbackMain.onObjectSelected(item)
            }
        }
    }
    lateinit var mirrorCallbackMain: ObjectChangeListener
    lateinit var listFunction: List<EditItem>
    var activity: Activity? = null

    /**
     * Attaches the base class's controls so they fill this panel.
     */
    init {
        addView(controlsContainer.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override val layoutRes: Int
        get() = R.layout.layout_custom_mirror
    override val mHandler: Handler?
        get() = null

    fun setupView(activity: Activity) {
        this.activity = activity
        // Confirms with whatever option was tapped last.
        findViewById<ImageView>(ViewIds.iv_done).setOnClickListener {
            mirrorCallbackMain.onObjectAdded(currentMirrorModel)
        }
        photoMirrorAdapter = EffectAdapter(context, mirrorCallback)
        listFunction = EditorOptions.factory.mirrorOptions
        photoMirrorAdapter.setItems(listFunction)
        rv_bottom.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rv_bottom.adapter = photoMirrorAdapter
        photoMirrorAdapter.notifyDataSetChanged()
        // Once the list is shown, reports the first mirror option as removed. This throws if
        // mirrorOptions is empty.
        mirrorCallbackMain.onObjectRemoved(listFunction[0])
    }
}
