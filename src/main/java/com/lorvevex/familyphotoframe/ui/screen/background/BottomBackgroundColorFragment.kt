/*
 * Shows a horizontal color picker for the editor background and reports choices through an
 * EditorCallback. initViews restores the initial selection from the arguments, fills a
 * ColorAdapter with the editor's blend items and wires the close and done buttons. Each tap sends
 * a live preview, and done commits the last picked position to the host's shared view model.
 */
package com.lorvevex.familyphotoframe.ui.screen.background

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import com.lorvevex.familyphotoframe.adapter.BaseBindingFragment
import com.lorvevex.familyphotoframe.callback.BackgroundMode
import com.lorvevex.familyphotoframe.callback.EditorCallback
import com.lorvevex.familyphotoframe.callback.StyleTarget
import com.lorvevex.familyphotoframe.databinding.AbstractHorizontalListBinding
import com.lorvevex.familyphotoframe.ui.screen.frame.adapter.ColorAdapter
import com.lorvevex.familyphotoframe.ui.widgets.pensdk.views.HorizontalListView
import com.lorvevex.familyphotoframe.utils.assets.EditorOptions
import app.background.ColorBackground

class BottomBackgroundColorFragment : BaseBindingFragment<AbstractHorizontalListBinding>() {


    companion object {
        var TAG = "BottomBackgroundColorFragment"
            private set
        private const val BUNDLE_COLOR_SELECTED = "bundle-color_selected"

        fun newInstance(selectedColor: Int): BottomBackgroundColorFragment {
            val fragment = BottomBackgroundColorFragment()
            val bundle = Bundle()
            bundle.putInt(BUNDLE_COLOR_SELECTED, selectedColor)
            fragment.arguments = bundle
            return fragment
        }
    }

    var listener: EditorCallback? = null

    /**
     * Holds the argument value at first, then the adapter position of the last tapped swatch, so
     * both kinds of value share this field.
     */
    private var selectedColor = -1

    override fun getLayoutId() = R.layout.fragment_bottom_background_color

    override fun initViews() {
        // Bundle.getInt returns 0 for a missing key, so -1 appears only when there are no
        // arguments at all.
        selectedColor = arguments?.getInt(BUNDLE_COLOR_SELECTED) ?: -1
        requireView().findViewById<TextView>(ViewIds.tv_title_name).text = getString(R.string.title_color)

        ColorBackground()
        context?.let {
            val colorAdapter = ColorAdapter(it)
            colorAdapter.setColors(EditorOptions.getBlendItems(it).toMutableList())
            // Each tap builds a fresh ColorBackground for the preview and keeps only the position,
            // not the color, for the done button.
            colorAdapter.setOnColorSelectedListener(object : ColorAdapter.OnColorSelectedListener { override fun onColorSelected(color: Int, position: Int) {
                val colorBackground = ColorBackground()
                colorBackground.color = color
                listener?.onPanelShown(colorBackground)
                selectedColor = position
            } })
            colorAdapter.selectItem(selectedColor)
            requireView().findViewById<HorizontalListView>(ViewIds.rv_color).adapter = colorAdapter
        }

        // Close pops this panel and returns the editor to the background type menu. The host must
        // be a BaseActivity, or the cast throws.
        requireView().findViewById<ImageView>(ViewIds.iv_close).setOnClickListener {
            val baseActivity = activity as BaseActivity<*, *>
            baseActivity.popFragment()
            listener?.onTypeSelected(StyleTarget.BACKGROUND)
        }

        requireView().findViewById<ImageView>(ViewIds.iv_done).setOnClickListener {
            val baseActivity = activity as BaseActivity<*, *>
            baseActivity.popFragment()
            // The last picked position goes into the shared maxHeight value before the listener
            // learns that the mode is COLOR.
            baseActivity.sharedViewModel.maxHeight.value = selectedColor
            listener?.onBackgroundChanged(true, BackgroundMode.COLOR)
        }
    }

    override fun initData() = Unit

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
