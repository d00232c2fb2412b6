/*
 * Shows the bottom navigation options for an editor mode and passes a tapped option to a
 * ModelUpdateListener. setScreenType loads the items for the mode, sets the selection listener,
 * picks a layout and cell size, then binds the adapter. A tap goes from the adapter through
 * navigateCallback and notifyMainCallback to navigateMainCallback, which must be set before the
 * first tap.
 */
package com.lorvevex.familyphotoframe.ui.customview.adjust

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.data.model.`object`.model.NavigateModel
import com.lorvevex.familyphotoframe.data.model.`object`.model.SizeMode
import com.lorvevex.familyphotoframe.ui.customview.adapter.BottomTypeAdapter
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.ModelUpdateListener
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode
import com.lorvevex.familyphotoframe.utils.assets.EditorOptions

class NavigatePanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val controlsContainer by lazy {
        LayoutInflater.from(context).inflate(
            R.layout.layout_custom_navigate,
            this,
            false
        ) as ViewGroup
    }

    val rv_bottom: RecyclerView by lazy {
        controlsContainer.findViewById(R.id.optionList)
    }

    /**
     * Built lazily from navigateCallback as it stands on first access. setScreenType must
     * therefore assign the listener before anything touches this adapter, or the lateinit read
     * throws.
     */
    private val navigateAdapter by lazy {
        BottomTypeAdapter(navigateCallback)
    }


    lateinit var navigateCallback: BottomTypeAdapter.TypeSelectListener
    lateinit var navigateMainCallback: ModelUpdateListener
    lateinit var listFunction: List<NavigateModel>

    init {
        addView(controlsContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    private fun notifyMainCallback(m: NavigateModel) {
        navigateMainCallback.onModelChanged(m)
    }

    fun setScreenType(mode: EditorMode) {
        listFunction = EditorOptions.factory.getNavigateItems(context, mode)
        navigateCallback = object : BottomTypeAdapter.TypeSelectListener {
            override fun onTypeSelected(m: NavigateModel) {
                notifyMainCallback(m)
            }
        }
        // Frame and freestyle get a 6-column grid of wrapped cells, and the cutout modes get a
        // 5-column grid of full-size cells. Every other mode gets a single horizontal row of
        // wrapped cells.
        val manager = when(mode){
            EditorMode.FRAME, EditorMode.FREESTYLE -> {
                navigateAdapter.displayMode = SizeMode.WRAP
                GridLayoutManager(context, 6)
            }
            EditorMode.CUTOUTCHOOSE,EditorMode.CUTOUT -> {
                navigateAdapter.displayMode = SizeMode.FULL
                GridLayoutManager(context, 5)
            }
            else -> {
                navigateAdapter.displayMode = SizeMode.WRAP
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
        }
        rv_bottom.layoutManager = manager
        // The items are set before the adapter is attached, then a full refresh redraws the list
        // for the new mode.
        navigateAdapter.setItems(listFunction)
        rv_bottom.adapter = navigateAdapter
        navigateAdapter.notifyDataSetChanged()
    }
}
