/*
 * Shows ratio options in a four-column grid and reports the picked RatioModel to a
 * PropertyChangeListener. Call bindCallbacks first: it stores the listener, sets the title and
 * wires the done button to onDismiss. It then fills the adapter from
 * EditorOptions.getRatioOptions. The adapter is built with ratioCallback, so each pick records
 * currentRatioModel and is forwarded to ratioCallbackMain. A pick before bindCallbacks would hit
 * the uninitialized lateinit listener.
 */
package com.lorvevex.familyphotoframe.ui.customview.adjust

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.animation.FrameAnimHost
import com.lorvevex.familyphotoframe.data.model.`object`.model.RatioModel
import com.lorvevex.familyphotoframe.databinding.HorizontalListBinding
import com.lorvevex.familyphotoframe.ui.customview.adapter.RatioAdapter
import com.lorvevex.familyphotoframe.ui.customview.adjust.callback.PieceListener
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.PropertyChangeListener
import com.lorvevex.familyphotoframe.utils.AppUtils
import com.lorvevex.familyphotoframe.utils.assets.EditorOptions

class RatioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BindingFrameView<RatioModel, HorizontalListBinding>(context, attrs, defStyleAttr) {

    var currentRatioModel: RatioModel? = null
    /**
     * Created on first use, which is in bindCallbacks, and always wired to ratioCallback.
     */
    private val ratioAdapter: RatioAdapter by lazy { RatioAdapter(context, ratioCallback) }
    lateinit var listFunction: List<RatioModel>
    private val saveButton: ImageView by lazy { controlsContainer.root.findViewById(ViewIds.iv_done) }
    lateinit var ratioCallbackMain: PropertyChangeListener
    lateinit var navigate: FrameAnimHost
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Lazy, so that the adapter and any other caller share one listener instance.
     */
    val ratioCallback: PieceListener by lazy {
        object : PieceListener {
            override fun onPiece(model: RatioModel) {
                currentRatioModel = model
                ratioCallbackMain.onPropertyChanged(model)
            }
        }
    }
    val rv_bottom: RecyclerView by lazy { controlsContainer.root.findViewById(R.id.lv_ratio) }
    override val layoutRes: Int
        get() {
            return R.layout.layout_custom_ratio
        }

    /**
     * Each read of this getter builds a new RatioHandler.
     */
    override val mHandler: Handler
        get() = RatioHandler()

    init {
        addView(controlsContainer.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    // Looks up child views by id once and keeps them for later calls.
    fun findCachedViewById(id : Int) : View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A missing id caches null, so it is searched for again on every later call.
        var view : View? = viewCache!!.get(id)
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!!.put(id, view)
        }
        return view
    }

    fun bindCallbacks(callback: PropertyChangeListener, navigate: FrameAnimHost) {
        this.navigate = navigate
        this.ratioCallbackMain = callback
        (findCachedViewById(ViewIds.tv_title_name) as TextView?)!!.text = AppUtils.getViewString(this, R.string.title_ratio)
        this.saveButton.setOnClickListener {
            ratioCallbackMain.onDismiss()
        }
        // Every call reloads the options and resets the adapter's items, so calling again rebuilds
        // the list.
        this.listFunction = EditorOptions.getRatioOptions(context)
        this.ratioAdapter.items = this.listFunction
        // Four columns: for example, eight options fill two rows.
        this.rv_bottom.layoutManager = GridLayoutManager(context, 4)
        this.rv_bottom.adapter = ratioAdapter
        this.ratioAdapter.notifyDataSetChanged()
    }
}
