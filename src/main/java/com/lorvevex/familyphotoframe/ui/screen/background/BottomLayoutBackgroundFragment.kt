/*
 * Shows a horizontal strip of background types and, when one is picked, opens a sub-panel for a
 * texture, color or gallery background, or reports a white background straight to the editor
 * callback. The view model's backgroundList fills BackgroundTypeAdapter, and the adapter's picks
 * come back through onModelPicked. Each sub-panel starts with a selection read from the host
 * activity's viewModel3 and is given this fragment's listener, so listener should be set before a
 * type is picked. The close and done buttons both leave the screen but report different events to
 * the listener.
 */
package com.lorvevex.familyphotoframe.ui.screen.background

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.data.model.`object`.model.BackgroundModel
import com.lorvevex.familyphotoframe.data.model.`object`.model.CommonType
import com.lorvevex.familyphotoframe.databinding.RecyclerBaseBinding2
import com.lorvevex.familyphotoframe.adapter.BaseFragment
import com.lorvevex.familyphotoframe.adapter.ModelBaseActivity
import com.lorvevex.familyphotoframe.callback.BackgroundMode
import com.lorvevex.familyphotoframe.callback.EditorCallback
import com.lorvevex.familyphotoframe.callback.ModelPickListener
import com.lorvevex.familyphotoframe.callback.StyleTarget
import com.lorvevex.familyphotoframe.ui.screen.fillmode.BackgroundTypeAdapter
import com.lorvevex.familyphotoframe.ui.screen.fillmode.HorizontalSpacingDecoration
import com.lorvevex.familyphotoframe.utils.onSingleClick
import org.koin.androidx.viewmodel.ext.android.viewModel

class BottomLayoutBackgroundFragment :
    BaseFragment<RecyclerBaseBinding2, BottomBackgroundViewModel>(), ModelPickListener {

    override val viewModel: BottomBackgroundViewModel by viewModel()

    // Private properties
    private var adapter: BackgroundTypeAdapter? = null
    /**
     * Filled only when the gallery panel opens, from the URI list given to newInstance; it stays
     * null if no list was given.
     */
    private var imageUris: List<String>? = null
    /**
     * Set in onModelPicked before any panel opens, so the texture panel can read its titleResId.
     */
    private var selectedItem: BackgroundModel? = null

    // Public properties
    var listener: EditorCallback? = null


    /**
     * Reports the MAINBAACKGROUND target to the listener before leaving, the same as the close
     * button does.
     */
    override fun navigateBack() {
        listener?.onTypeSelected(StyleTarget.MAINBAACKGROUND)
        super.navigateBack()
    }


    /**
     * Both buttons call super.navigateBack() instead of this class's override. Close therefore
     * reports onTypeSelected only once, and done reports only onBackgroundChanged(false,
     * BACKGROUND) without the target as well.
     */
    private fun setupToolbar() {
        requireView().findViewById<View>(R.id.toolbar_outline).findViewById<ImageView>(R.id.iv_close)
            .onSingleClick {
                listener?.onTypeSelected(StyleTarget.MAINBAACKGROUND)
                super.navigateBack()
            }
        requireView().findViewById<View>(R.id.toolbar_outline).findViewById<ImageView>(R.id.iv_done)
            .onSingleClick {
                listener?.onBackgroundChanged(false, BackgroundMode.BACKGROUND)
                super.navigateBack()
            }
    }


    private fun setupColorBackground() {
        // The host activity must be a ModelBaseActivity, or this cast throws; the other two setup
        // methods have the same requirement.
        val x = activity as ModelBaseActivity<*, *>
        // When maxHeight holds null, RecyclerView.NO_POSITION (-1) is passed as the starting
        // color.
        val initialColor = x.viewModel3.maxHeight.value ?: RecyclerView.NO_POSITION
        val fragment = BottomBackgroundColorFragment.newInstance(initialColor).apply {
            // The listener is copied only when it is non-null, so a missing listener leaves the
            // child's own value as it is.
            this@BottomLayoutBackgroundFragment.listener?.let { this.listener = it }
        }
        addFragment(
            fragment,
            BottomBackgroundColorFragment.TAG,
            true,
            0
        )
    }

    private fun setupGalleryBackground() {
        // The key must match the one written in newInstance. If no URIs were passed, the key is
        // absent and null is forwarded to BlurBackgroundFragment.
        imageUris = arguments?.getStringArrayList("bundle-layout_bg_string_uris")
        val x = activity as ModelBaseActivity<*, *>
        // A null index falls back to 25.
        val index = x.viewModel3.index.value ?: 25
        val fragment =
            BlurBackgroundFragment.newInstance(imageUris, index)
                .apply {
                    this@BottomLayoutBackgroundFragment.listener?.let { this.bottomEditorCallback = it }
                }

        addFragment(
            fragment,
            BlurBackgroundFragment.tag,
            true,
            0
        )
    }

    private fun setupTextureBackground() {


        val x = activity as ModelBaseActivity<*, *>
        // A null selectedIndex gives -1 to the texture panel.
        val index = x.viewModel3.selectedIndex.value ?: -1
        val fragment = BottomCommonFragment.newInstance(
            type = CommonType.TEXTURE,
            title = selectedItem?.titleResId,
            selected = index
        ).apply {
            this@BottomLayoutBackgroundFragment.listener?.let { this.listener = it }
        }
        addFragment(
            fragment,
            BottomCommonFragment.TAG,
            true,
            0
        )
    }


    /**
     * WHITE opens no panel and only calls onPanelShown(null). Types other than the four handled
     * here are ignored.
     */
    override fun onModelPicked(model: BackgroundModel) {
        selectedItem = model

        when (model.type) {
            CommonType.TEXTURE -> setupTextureBackground()

            CommonType.COLOR -> setupColorBackground()
            CommonType.WHITE -> listener?.onPanelShown(null)
            CommonType.GALLERY -> setupGalleryBackground()
            else -> {}
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_bottom_layout_background

    override fun initData() {
        viewModel.apply {

            // Registered before loadBackgrounds so the result reaches the adapter. Each emission
            // hides the loading state and replaces the whole list, and it is dropped if the
            // adapter has not been created yet.
            backgroundList.observe(this@BottomLayoutBackgroundFragment) { items ->
                viewModel.hideLoading()
                adapter?.apply {
                    updateItems(items)
                    notifyDataSetChanged()
                }
            }
            loadBackgrounds(activity as Activity)
        }
        setupToolbar()
    }

    /**
     * Passing this fragment as the adapter's listener is how taps reach onModelPicked.
     */
    override fun initViews() {
        adapter = BackgroundTypeAdapter(
            activity,
            this@BottomLayoutBackgroundFragment
        )
        requireView().findViewById<RecyclerView>(R.id.rv_background).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv_background).addItemDecoration(
            HorizontalSpacingDecoration()
        )

        val lm = LinearLayoutManager(
            activity,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        requireView().findViewById<RecyclerView>(R.id.rv_background).layoutManager = lm
        adapter?.notifyDataSetChanged()
    }


    companion object {
        fun newInstance(
            uris: List<String>?
        ): BottomLayoutBackgroundFragment {

            val fragment = BottomLayoutBackgroundFragment()
            val bundle = Bundle()
            // Null URIs leave the key out, so setupGalleryBackground reads null. The list is
            // copied into an ArrayList because putStringArrayList accepts only that type.
            uris?.let {
                bundle.putStringArrayList("bundle-layout_bg_string_uris", ArrayList(it))
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
