/*
 * Hosts the cutout effect editor, which has a preview view, a four-column grid of effect entries
 * and bottom panels for filters and blends. Picking a grid entry opens one of two lazily built
 * panels in the bottom container. Each panel sends previews to the preview view's callback and
 * removes itself when the user applies or cancels. The view model and the preview view share one
 * bitmap manager. Rendered bitmaps and the saved result come back from the view model through
 * LiveData, and a non-null result opens the share screen.
 */
package com.lorvevex.familyphotoframe.ui.screen.cutout.effect

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.SystemClock
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.lorvevex.familyphotoframe.MainApplication
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.ModelBaseActivity
import com.lorvevex.familyphotoframe.animation.FrameAnimHost
import com.lorvevex.familyphotoframe.animation.DialogHost.NavigationAction
import com.lorvevex.familyphotoframe.data.model.LayoutModel
import com.lorvevex.familyphotoframe.data.model.`object`.model.Size as ItemSelectableModel
import com.lorvevex.familyphotoframe.data.model.`object`.model.NavigateType
import com.lorvevex.familyphotoframe.data.model.`object`.model.NavigateSizeItem
import com.lorvevex.familyphotoframe.data.model.`object`.model.Size
import com.lorvevex.familyphotoframe.databinding.CutoutEffectBaseBinding
import com.lorvevex.familyphotoframe.ui.customview.adjust.BlendControlView as CustomBlendView
import com.lorvevex.familyphotoframe.ui.customview.adjust.FilterAdjustView as CustomFilterView
import com.lorvevex.familyphotoframe.ui.customview.adapter.ColorStyleAdapter as ListSelectableAdapter
import com.lorvevex.familyphotoframe.ui.customview.adjust.callback.HelperListener
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.BlendSelectListener
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.FilterSelectListener
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.view.ZoomPanelListener as OnCallbackTVCutoutEffect
import com.lorvevex.familyphotoframe.ui.screen.share.ShareActivity
import com.lorvevex.familyphotoframe.utils.BindingAdapters
import com.lorvevex.familyphotoframe.utils.FontUtils
import com.lorvevex.familyphotoframe.utils.MediaHelper
import com.lorvevex.familyphotoframe.utils.assets.EditorOptions
import com.library.photo.frame.filter.BlendItem
import com.library.photo.frame.filter.FilterItem
import com.library.photo.frame.filter.FilterType
import java.io.FileNotFoundException
import kotlinx.android.synthetic.main.activity_cutout_effect.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class CutoutEffectActivity :
    ModelBaseActivity<CutoutEffectBaseBinding, CutoutEffectViewModel>(), FrameAnimHost {

    override fun getLayoutId(): Int {
        return R.layout.activity_cutout_effect
    }

    override fun initViews() {
        // Observers are registered before initialize and loadCurrentBitmap, so state those calls
        // post is caught by the observers registered here.
        observeViewModel()
        viewModel.initialize(this)
        viewModel.loadCurrentBitmap(this)
    }

    override fun initData() {
        setupViews()
    }

    /**
     * Supplied by Koin through the viewModel() delegate and resolved on first access.
     */
    override val viewModel: CutoutEffectViewModel by viewModel()


    // View references
    private val callbackTV: OnCallbackTVCutoutEffect by lazy {
        // Lazy, so the preview view's callback is read only when first needed, after the layout
        // has been inflated.
        this.tv_cutout_effect.callback
    }

    /**
     * Assigned in setupListeners. The adapter below reads it when it is first built, so
     * setupListeners must run before cutoutEffectAdapter is touched, or the lateinit access
     * throws.
     */
    lateinit var cutoutEffectCallback: HelperListener

    private val cutoutEffectAdapter: ListSelectableAdapter by lazy {
        ListSelectableAdapter(this, cutoutEffectCallback)
    }
    private val filterView: CustomFilterView by lazy {
        CustomFilterView(this).apply {
            setupViews(this@CutoutEffectActivity)
            this.filterCallbackMain = object : FilterSelectListener {
                override fun selectFilter(item: FilterItem?) {
                    // Renders in FILTER mode with the apply-to-all flag, then closes the panel.
                    // Previews before this point go only through onFilterChanged.
                    viewModel.getBitmapManager().applyEffect(viewModel.frameConfig, LayoutModel.BlendFilterMode.FILTER, this@CutoutEffectActivity.getImageBitmap(), 0)
                    filterView.let { removeViewBottom(it) }
                }
                override fun onFilterChanged(position: Int, item: FilterItem?) {
                    // Preview only. The chosen item goes to the preview view without touching the
                    // bitmap manager.
                    callbackTV.onFilterChanged(this@CutoutEffectActivity.getImageBitmap(), item)
                }

                override fun onCancel() {
                    filterView.let { removeViewBottom(it) }
                }
            }
        }

    }

    private val blendView: CustomBlendView by lazy {
        CustomBlendView(this).apply {
            // Starts in BLEND mode. setupListeners switches the mode before each showing, because
            // BORDER, BOKEH and SPACE all share this one panel.
            this.initialize(FilterType.BLEND)
            this.blendCallbackMain = object : BlendSelectListener {
                override fun selectBlend(position: Int, item: BlendItem?) {
                    // Position 0 sends the item's blend type as a filter selection, and does
                    // nothing when the item is null. Every other position previews the blend,
                    // passing the item even if it is null.
                    if (position == 0) {
                        if (item != null) {
                            callbackTV.onFilterSelected(item.blendType)
                        }
                    } else
                        callbackTV.onBlendChanged(this@CutoutEffectActivity.getImageBitmap(), item)
                }

                override fun applyBlend(item: BlendItem?) {
                    // Applying and dismissing both just close the panel. Nothing is rendered here.
                    blendView.let { removeViewBottom(it) }
                }

                override fun onDismiss() {
                    blendView.let { removeViewBottom(it) }
                }
            }
        }
    }

    // Initialization
    private fun setupViews() {
        intent
        // Listeners are set first because the adapter built a few lines below needs
        // cutoutEffectCallback.
        setupListeners()
        setupToolbar()

        // The view model and the preview view now use the same bitmap manager, so effects applied
        // through the view model render into this view.
        this.tv_cutout_effect.bitmapManager = viewModel.getBitmapManager()

        val data = EditorOptions.factory.getmNavigateCutoutEffect()
        rv_cutout_effect.apply {
            layoutManager = GridLayoutManager(this@CutoutEffectActivity, 4)
            // -1 leaves every grid entry unhighlighted until the user picks one.
            cutoutEffectAdapter.setSelectedPosition(-1)
            cutoutEffectAdapter.setItems(data as MutableList<ItemSelectableModel>)
            rv_cutout_effect.adapter = cutoutEffectAdapter
        }
        // Colors for the selected and unselected entry labels.
        cutoutEffectAdapter.setColors(
            R.color.text_black_selected,
            R.color.text_black_unselected
        )
    }

    private fun setupListeners() {
        this.rlMain.setOnClickListener {
            // A tap on the root layout resets the preview view.
            callbackTV.onReset()
        }
        cutoutEffectCallback = object : HelperListener {
            override fun onHelper(size: Size?) {
                // Clears the rendering flag before a panel opens.
                viewModel.isRendering = false
                // Every item in the grid must be a NavigateSizeItem, or this cast throws.
                val step = (size as NavigateSizeItem).navigateType
                when (step) {
                    // The false argument is passed unchanged to addViewAnimated for every panel.
                    NavigateType.FILTER -> filterView.let { addViewAnimated(it, false) }
                    NavigateType.BORDER -> {
                        blendView.setBlendMode(FilterType.BORDER)
                        blendView.let { addViewAnimated(it, false) }
                    }
                    NavigateType.BOKEH -> {
                        blendView.setBlendMode(FilterType.BLEND)
                        blendView.let { addViewAnimated(it, false) }
                    }
                    NavigateType.SPACE -> {
                        blendView.setBlendMode(FilterType.LIGHTFX)
                        blendView.let { addViewAnimated(it, false) }
                    }
                    else -> {

                    }
                }
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Set custom font
        for (i in 0 until toolbar.childCount) {
            val view = toolbar.getChildAt(i)
            if (view is TextView && FontUtils.textEquals(view.text.toString(), toolbar.title.toString())) {
                view.typeface = FontUtils.getRegularTypeface()
                break
            }
        }
    }

    // ViewModel observation
    private fun observeViewModel() {
        bindViewModel()
    }

    private fun bindViewModel() {
        viewModel.let { viewModel ->
            showMessages(viewModel.message)
            viewModel.getUiState().observe(this, Observer { state ->
                when (state) {
                    is EffectBitmapState -> {
                        // A rendered bitmap goes straight to the preview view.
                        callbackTV.onFilterRendered(state.bitmap)
                    }
                    is EffectDefaultState -> {
                        // Reading blendView here creates the panel if it has not been built yet.
                        blendView.clearSelection()
                    }
                }
            })

            viewModel.getCacheResultImage().observe(this, Observer { bitmap ->
                viewModel.showPreview()
                bitmap?.let { result ->
                    MainApplication.getInstance().setThirdBitmap(result)
                    runOnDialog(object : NavigationAction {
                        override fun execute() {
                            startActivity(Intent(this@CutoutEffectActivity, ShareActivity::class.java))
                            // Setting the value back to null means a later emission or
                            // re-observation does not reopen the share screen. The null that comes
                            // back is skipped by the let above.
                            viewModel.getCacheResultImage().value = null
                            viewModel.backToInit()
                        }
                    })
                }
            })
        }
    }

    // UI helpers
    fun isBackEnabled(): Boolean = true

    /** Whether a filter or effect goes to every photo of the template; passed with each change. */
    private fun getImageBitmap(): Boolean = isApplyAll

    override fun onBackPressed() {
        // Any fragment other than Glide's request manager fragment is an open panel to close first.
        val fm: FragmentManager = supportFragmentManager
        val fragments = fm.fragments
        val fra = ArrayList<Fragment>()
        fragments.forEach {
            if (it !is SupportRequestManagerFragment) {
                fra.add(it)
            }
        }
        if (fra.size > 0) {
            // Pops a single back stack entry, so each back press closes at most one panel.
            supportFragmentManager.popBackStack()
        } else {
            // No panel is open, so the editor exits. The modified flag lets exitEditor act on
            // unsaved changes.
            exitEditor(this, viewModel.isModified())
        }
    }

    // Menu handling
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_editor, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (isBackEnabled()) {
                    exitEditor(this, viewModel.isModified())
                }
            }
            R.id.action_save -> {
                // Debounce against a shared last-click time. For example, a tap at 5600 ms after
                // one at 5000 ms gives 600 < 1000, so the tap is ignored and true is returned.
                if (SystemClock.elapsedRealtime() - BindingAdapters.getLastClickTime() < 1000) {
                    return true
                }
                // The preview is reset before the delayed capture, which runs 100 ms later on the
                // handler's looper.
                callbackTV.onReset()
                Handler().postDelayed({
                    try {
                        // Without enough storage the save is skipped with no message. A
                        // FileNotFoundException is only printed; a failed capture is shown through
                        // message.
                        if (MediaHelper.hasEnoughStorage(this)) {
                            viewModel.applyEffect(tv_cutout_effect)
                        }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                }, 100L)
                // The click time is recorded as soon as the save is scheduled, not when it
                // finishes.
                BindingAdapters.setLastClickTime(SystemClock.elapsedRealtime())
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the preview each time the screen returns, for example after coming back from
        // the share screen.
        viewModel.showPreview()
        // The banner is resumed only if it exists.
        bannerView?.resume()
    }

    override fun getMainLayout(): FrameLayout {
        return container_bottom_navigate
    }

    override fun getSecondLayout(): FrameLayout {
        // Both layouts return the same container, so main and second panels share the bottom area.
        return container_bottom_navigate
    }

    override fun getActivity(): Context = this


}
