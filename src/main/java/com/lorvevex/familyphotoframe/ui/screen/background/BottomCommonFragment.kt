/*
 * Shows a horizontal list of background choices, either textures loaded through the view model or
 * plain colors, and relays picks through an EditorCallback. initViews unpacks the type, title and
 * selected index from the arguments and chooses a data source for that type. Colors get their
 * adapter at once. Textures start a load, and the observer in initData turns the result into the
 * adapter. The fragment hands itself to each adapter as its StyleCallback, and onStyleShown copies
 * the adapter's selection into the host's shared view model so a later texture reload can restore
 * it.
 */
package com.lorvevex.familyphotoframe.ui.screen.background

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import com.lorvevex.familyphotoframe.adapter.BaseFragment
import com.lorvevex.familyphotoframe.callback.BackgroundMode
import com.lorvevex.familyphotoframe.callback.EditorCallback
import com.lorvevex.familyphotoframe.callback.StyleCallback
import com.lorvevex.familyphotoframe.callback.StyleTarget
import com.lorvevex.familyphotoframe.data.model.`object`.model.CommonType
import com.lorvevex.familyphotoframe.databinding.RecyclerBaseBinding
import com.lorvevex.familyphotoframe.ui.screen.fillmode.CommonTypeAdapter
import com.lorvevex.familyphotoframe.ui.screen.fillmode.HorizontalSpacingDecoration
import com.lorvevex.familyphotoframe.utils.AppUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.background.BackgroundList
import app.background.BaseBackground

class BottomCommonFragment : BaseFragment<RecyclerBaseBinding, PhotoListViewModel>(), StyleCallback {

    override val viewModel: PhotoListViewModel by viewModel()

    companion object {
        var TAG = "BottomCommonFragment"
            private set
        private const val BUNDLE_COMMON_TYPE = "bundle-common_type"
        private const val BUNDLE_TITLE_RESID = "bundle-title_resid"
        private const val BUNDLE_TEXTURE_SELECTED = "bundle-texture_selected"

        fun newInstance(type: CommonType?, title: String?, selected: Int?): BottomCommonFragment {
            val fragment = BottomCommonFragment()
            val bundle = Bundle()
            AppUtils.putEnum(bundle, BUNDLE_COMMON_TYPE, type)
            bundle.putString(BUNDLE_TITLE_RESID, title)
            // A null selection is stored as 0, so the first item is marked unless the caller
            // passes a position.
            bundle.putInt(BUNDLE_TEXTURE_SELECTED, selected ?: 0)
            fragment.arguments = bundle
            return fragment
        }
    }

    var listener: EditorCallback? = null

    private var commonType: CommonType? = null

    private var title: String? = null

    private var selectedTexture = -1

    override val layoutId = R.layout.fragment_bottom_common

    private var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
    private var layoutManager: LinearLayoutManager? = null

    override fun initViews() {
        commonType = if (arguments == null) null else {
            // A negative stored index falls back to TEXTURE. Any other value is used as an ordinal
            // into CommonType.entries, so a value past the last entry throws.
            val index = arguments!!.getInt(BUNDLE_COMMON_TYPE)
            if (index < 0) CommonType.TEXTURE else CommonType.entries[index]
        }
        title = arguments?.getString(BUNDLE_TITLE_RESID)
        selectedTexture = arguments?.getInt(BUNDLE_TEXTURE_SELECTED) ?: -1

        layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        commonType?.let { type ->
            when (type) {
                CommonType.TEXTURE -> {
                    // The title doubles as the last path segment given to loadPhotos. For example,
                    // title wood loads common_bg/basic/wood. With no title, nothing loads and the
                    // list stays empty.
                    title?.let { value ->
                        requireView().findViewById<TextView>(ViewIds.tv_title_name).text = value
                        viewModel.loadPhotos(activity as Activity, "common_bg/basic/$value")
                    }
                }

                CommonType.COLOR -> {
                    requireView().findViewById<TextView>(ViewIds.tv_title_name).text = getString(R.string.title_color)
                    val entity = BackgroundList(context, "color")
                    val list = entity.items
                    // Passing this as the StyleCallback is what lets selections reach onStyleShown
                    // and onStyleHidden.
                    adapter = CommonTypeAdapter(list, activity, type, this)
                }

                else -> Unit
            }
        }

        requireView().findViewById<RecyclerView>(ViewIds.rv_common).addItemDecoration(HorizontalSpacingDecoration())

        requireView().findViewById<RecyclerView>(ViewIds.rv_common).layoutManager = layoutManager
        // For TEXTURE the adapter is still null here. The list stays blank until the photos
        // observer installs one.
        requireView().findViewById<RecyclerView>(ViewIds.rv_common).adapter = adapter
        adapter?.notifyDataSetChanged()

        requireView().findViewById<ImageView>(ViewIds.iv_close).setOnClickListener {
            val baseActivity = activity as BaseActivity<*, *>
            baseActivity.popFragment()
            // Reports before anything else that the editor should go back to the background type
            // menu.
            notifyCloseRequested()
        }

        requireView().findViewById<ImageView>(ViewIds.iv_done).setOnClickListener {
            val baseActivity = activity as BaseActivity<*, *>
            baseActivity.popFragment()
            // Done writes no selection itself. It relies on onStyleShown having already stored it
            // in the shared view model.
            listener?.onBackgroundChanged(true, BackgroundMode.COMMON)
        }
    }

    override fun onStyleShown(background: BaseBackground) {
        val baseActivity = activity as BaseActivity<*, *>
        val sharedViewModel = baseActivity.sharedViewModel
        // Both casts need the adapter to be a non-null CommonTypeAdapter. This holds once the
        // COLOR branch or the photos observer has set it.
        sharedViewModel.selectedIndex.value = (adapter as CommonTypeAdapter).selectedPosition
        sharedViewModel.resultState.value = (adapter as CommonTypeAdapter).selected
        listener?.onPanelShown(background)
    }

    override fun onStyleHidden(background: BaseBackground) {
        listener?.onPanelHidden(background)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The listener is told about the close before the base class handles the back navigation.
     */
    override fun navigateBack() {
        notifyCloseRequested()
        super.navigateBack()
    }

    fun notifyCloseRequested() {
        // TEXTURE and COLOR both lead back to the background type menu. A null or other type
        // notifies nothing.
        when (commonType) {
            CommonType.TEXTURE -> listener?.onTypeSelected(StyleTarget.BACKGROUND)
            CommonType.COLOR -> listener?.onTypeSelected(StyleTarget.BACKGROUND)
            else -> Unit
        }
    }

    override fun initData() {
        // The observer calls requireView, so the fragment's view must exist whenever photos emit.
        viewModel.photos.observe(this@BottomCommonFragment, Observer { value: MutableList<BaseBackground>? ->
            viewModel.hideLoading()
            // Every emission builds a TEXTURE adapter whatever commonType is. It then restores the
            // selected item from the resultState that onStyleShown wrote, and the position from
            // the arguments.
            adapter = CommonTypeAdapter(value, activity, CommonType.TEXTURE, this)
            requireView().findViewById<RecyclerView>(ViewIds.rv_common).adapter = adapter

            val baseActivity = activity as BaseActivity<*, *>
            val sharedViewModel = baseActivity.sharedViewModel
            (adapter as CommonTypeAdapter).selected = sharedViewModel.resultState.value
            (adapter as CommonTypeAdapter).selectedPosition = selectedTexture

            adapter?.notifyDataSetChanged()
        })
    }
}
