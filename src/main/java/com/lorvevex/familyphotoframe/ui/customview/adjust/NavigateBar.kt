/*
 * A compound view that inflates an options layout into itself and fills its optionList
 * RecyclerView with sub-navigation entries for an editor mode. setScreenType loads the entries
 * from EditorOptions. For FRAME and FREESTYLE, it then builds the NavigateAdapter with a listener
 * that forwards each chosen entry to navigateMainCallback. Other modes only store the entries and
 * attach no adapter. navigateMainCallback must be assigned before any entry is tapped.
 */
package com.lorvevex.familyphotoframe.ui.customview.adjust

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.data.model.`object`.model.SubNavigateModel
import com.lorvevex.familyphotoframe.ui.customview.adapter.NavigateAdapter
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.TextChangeListener
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode
import com.lorvevex.familyphotoframe.utils.assets.EditorOptions

class NavigateBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated without attaching to this view, then added in init at MATCH_PARENT in both
     * directions.
     */
    private val controlsContainer: ViewGroup by lazy {
        (LayoutInflater.from(context)
            .inflate(R.layout.layout_custom_navigate, this, false) as ViewGroup)
    }

    val rv_bottom: RecyclerView by lazy {
        controlsContainer.findViewById(R.id.optionList)
    }


   /**
    * Read only once, when navigateAdapter is first created. Assigning a new listener after that
    * does not reach the existing adapter.
    */
   lateinit var navigateCallback: NavigateAdapter.NavigateListener

  lateinit var navigateMainCallback : TextChangeListener
    private val navigateAdapter: NavigateAdapter by lazy {
        NavigateAdapter(navigateCallback)
    }

    /**
     * Filled by setScreenType for every mode, including modes that never display it.
     */
    lateinit var listFunction: List<SubNavigateModel>


    private fun dispatchToMain(t: SubNavigateModel) {
        navigateMainCallback.onTextChanged(t)
    }

    init {
        addView(controlsContainer, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    fun setScreenType(screenType: EditorMode) {
        listFunction = EditorOptions.getSubNavigateItems(context, screenType)
       when (screenType) {
            EditorMode.FRAME,EditorMode.FREESTYLE->{
              // Assigned before navigateAdapter is first touched, so the lazy initializer finds a
              // set listener instead of throwing UninitializedPropertyAccessException.
              navigateCallback = object : NavigateAdapter.NavigateListener{
                    override fun onNavigate(t: SubNavigateModel) {
                        dispatchToMain(t)

                    }

                }
                // A repeated call reuses the same adapter with the new items and installs a fresh
                // horizontal LinearLayoutManager each time.
                navigateAdapter.setItems(listFunction)
                rv_bottom.layoutManager = LinearLayoutManager(
                    context, RecyclerView.HORIZONTAL, false
                )
                rv_bottom.adapter = navigateAdapter
                navigateAdapter.notifyDataSetChanged()
            }
           else -> {}
        }
    }
}
