/*
 * Runs the photo frame editing screen. It reads the chosen frame from the launching intent, loads
 * frame lists through the view model and binds the first frame to templateView. Bottom panels
 * (frame, sticker, filter, blend, adjust, rotate and a sub navigation bar) are built lazily on
 * first use. Their choices go one way: they update viewModel.effectConfig, call
 * bitmapManager.applyEffect and then notify the template through callbackTV. LiveData observers
 * carry results back into the views. isApplyAll decides whether an effect reaches every image or
 * only viewModel.selectedPosition.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.lorvevex.familyphotoframe.MainApplication
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.animation.DialogHost
import com.lorvevex.familyphotoframe.animation.FrameAnimHost
import com.lorvevex.familyphotoframe.adapter.ModelBaseActivity
import com.lorvevex.familyphotoframe.data.model.AdjustValue
import com.lorvevex.familyphotoframe.data.model.LayoutModel.BlendFilterMode
import com.lorvevex.familyphotoframe.data.model.`object`.model.FilterParam as AdjustItem
import com.lorvevex.familyphotoframe.data.model.`object`.model.FilterType as AdjustType
import com.lorvevex.familyphotoframe.data.model.`object`.model.NavigateType
import com.lorvevex.familyphotoframe.data.model.`object`.model.NavigateModel
import com.lorvevex.familyphotoframe.data.model.`object`.model.SubNavigateModel
import com.lorvevex.familyphotoframe.data.model.`object`.model.SubNavigateType
import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame
import com.lorvevex.familyphotoframe.data.remote.response.MoreItem
import com.lorvevex.familyphotoframe.data.remote.response.MoreSticker
import com.lorvevex.familyphotoframe.databinding.MainBinding
import com.lorvevex.familyphotoframe.ui.customview.adjust.AdjustTintTabView
import com.lorvevex.familyphotoframe.ui.customview.adjust.AdjustView as CustomAdjustView
import com.lorvevex.familyphotoframe.ui.customview.adjust.BlendControlView as CustomBlendView
import com.lorvevex.familyphotoframe.ui.customview.adjust.FilterAdjustView as CustomFilterView
import com.lorvevex.familyphotoframe.ui.customview.adjust.FrameSelectView as CustomFrameView
import com.lorvevex.familyphotoframe.ui.customview.adjust.RotateView as CustomRotateView
import com.lorvevex.familyphotoframe.ui.customview.adjust.StickerView as CustomStickerView
import com.lorvevex.familyphotoframe.ui.customview.adjust.NavigateBar as CustomSubNavigateView
import com.lorvevex.familyphotoframe.ui.customview.adjust.NavigatePanel
import com.lorvevex.familyphotoframe.ui.customview.template.property.AdjustableRenderer as AdjustableView
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.FrameSelectListener as AdjustCallback
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.BlendSelectListener
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.FilterSelectListener
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.RemoteFrameListener as FrameSelectCallback
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.ModelUpdateListener
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.MoreFrameListener
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.ZoomChangeListener as RotateCallback
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.TextChangeListener as SubNavigateCallback
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.view.FrameEditorListener as OnCallbackTemplateView
import com.lorvevex.familyphotoframe.ui.screen.keyboard.OnOpenKeyBoard
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode
import com.lorvevex.familyphotoframe.ui.screen.multiselector.MultiselectorActivity
import com.lorvevex.familyphotoframe.ui.screen.share.ShareActivity
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameViewModel as PlayFrameActivityViewModel
import com.lorvevex.familyphotoframe.utils.ClickTracker
import com.lorvevex.familyphotoframe.utils.MediaHelper
import com.lorvevex.familyphotoframe.utils.ToastUtils
import com.lorvevex.familyphotoframe.utils.FontUtils as UiUtils
import com.lorvevex.familyphotoframe.utils.ads.AdViewHelper
import com.lorvevex.familyphotoframe.utils.json.FrameMapper
import com.library.photo.frame.customview.imagezoom.ImageTransformType
import com.library.photo.frame.filter.BlendItem
import com.library.photo.frame.filter.FilterItem
import com.library.photo.frame.filter.FilterType
import kotlinx.android.synthetic.main.activity_play_frame.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.io.FileNotFoundException

class PlayFrameActivity :
    ModelBaseActivity<MainBinding, PlayFrameActivityViewModel>(),
    ModelUpdateListener,
    FrameAnimHost {
    /**
     * Created in initData before any observer is registered, because FrameListObserver and
     * ImageStateObserver use it to turn a MoreFrame into a template; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mFrameManager: FrameMapper
    /**
     * Last bottom edge of the visible display frame seen by the keyboard listener; it lets the
     * listener skip the many global layouts where the visible area did not change. It starts at 0,
     * so the first layout with a nonzero bottom is always processed.
     */
    var windowBottom: Int = 0
    /**
     * Makes FrameListObserver bind the intent's frame to templateView only for the first non-empty
     * frame list; that observer clears it afterwards.
     */
    var isFirstLoad: Boolean = true

    override val viewModel: PlayFrameActivityViewModel by viewModel()
    /**
     * Read on first access; the three lazies below take their values from it, so the launching
     * intent has to carry this bundle before any of them is read.
     */
    private val myBundle by lazy { intent.getBundleExtra("key_bundle_frame") }
    /**
     * Null when the bundle has no "key_frame"; the code that binds the initial template or reports
     * a saved frame then does nothing.
     */
    private val mFrame: MoreFrame? by lazy { myBundle.getParcelable<MoreFrame>("key_frame") }
    /**
     * Chooses between loadFavoriteFrames and loadFrames in initData. In BitmapShareObserver it
     * also decides whether ShareActivity opens directly or the save goes through onFrameSaved.
     */
    private val isFavorite by lazy {
        myBundle.getBoolean("is_favorite_frame")
    }
    /**
     * Falls back to an empty string when the key is missing, so loadFrames always gets a non-null
     * category.
     */
    private val categoryId: String by lazy {
        myBundle.getString("category_frame") ?: ""
    }
    /**
     * Fetched lazily from templateView, so it is read only after the layout views exist; every
     * panel talks to the template through this one callback.
     */
    private val callbackTV: OnCallbackTemplateView by lazy {
        templateView.callback
    }

    override fun getLayoutId(): Int = R.layout.activity_play_frame


    override fun initViews() {
        initFromIntent()
    }

    /**
     * Order matters: mFrameManager and the bitmap manager must be in place before setupViews
     * registers observers, since LiveData can deliver a stored value as soon as an observer is
     * added.
     */
    override fun initData() {
        mFrameManager = FrameMapper(this)
        templateView.bitmapManager = viewModel.bitmapManager
        setupViews()
        addNavigateView()
        // Favorites load their own list; otherwise the category's list is requested starting at 0.
        if (isFavorite) {
            viewModel.loadFavoriteFrames()
        } else {
            viewModel.loadFrames(categoryId, 0)
        }
        viewModel.attach(this)
    }

    private fun initFromIntent() {
        intent
        setupClickListeners()
        setupToolbar()
    }


    private fun initAds() {
        adView = AdViewHelper.createBanner(this, ad_view_container)
    }

    private fun observeViewModel() {
        with(viewModel) {
            pesdkConfig.configs.observe(this@PlayFrameActivity, Observer { })
            pesdkConfig.details.observe(this@PlayFrameActivity, Observer { })
            frameList.observe(this@PlayFrameActivity, FrameListObserver(this, this@PlayFrameActivity))
            loadingState.observe(this@PlayFrameActivity, LoadingObserver(this))
            selection.observe(this@PlayFrameActivity, SelectionObserver)
            showMessages(errorMessage)
        }
    }

    /**
     * A tap on the background or on the template asks the view model for the Idle state; when
     * playUiState becomes Idle, the observer in observeLiveData calls clearTemplate to confirm the
     * current edit.
     */
    private fun setupClickListeners() {
        setupKeyboardListener()
        rlMain.setOnClickListener {
            viewModel.trySwitch(PlayFrameActivityViewModel.PlayUiState.Idle)
        }
        templateView.setOnClickListener {
            viewModel.trySwitch(PlayFrameActivityViewModel.PlayUiState.Idle)
        }
    }

    /**
     * The ad banner is created first, then the observers are registered in this order.
     */
    private fun setupViews() {
        initAds()
        observeLiveData()
        observeViewModel()
        observeBitmap()
    }

    /**
     * The panel reports the user's choices back to onModelChanged through navigateMainCallback.
     */
    private fun addNavigateView() {
        val navigatePanel = NavigatePanel(this@PlayFrameActivity).apply {
            navigateMainCallback = this@PlayFrameActivity
            setScreenType(EditorMode.FRAME)
        }
        addViewNavigate(navigatePanel)
    }


    private fun observeLiveData() = with(viewModel) {
        imageState.observe(
            this@PlayFrameActivity,
            Observer { state ->
                if (state is FrameSelectionState) {
                    // Only a FrameSelectionState with a non-null item is handled. The model is
                    // stored back with cutoutEffect copied from its blend, and then the panel for
                    // the reported mode is synced. For example, a BLEND state restores the blend
                    // selection, a FILTER state restores the filter, and any other mode updates
                    // only the model.
                    val model = state.item
                    if (model != null) {
                        viewModel.updateImageModel(
                            model.copy(
                                cutoutEffect = model.blend
                            )
                        )
                        when (state.type) {
                            BlendFilterMode.BLEND -> {
                                blendView.setBlendItem(model.blend)
                            }

                            BlendFilterMode.FILTER -> {
                                filterView.applyFilterItem(model.filter)
                            }

                            else -> {

                            }
                        }
                    }
                }
            }
        )

        frameStyleState.observe(
            this@PlayFrameActivity,
            Observer {
                when (it) {
                    is FrameStyleSelected -> {
                    }

                    else -> {}
                }
            }
        )
        playUiState.observe(
            this@PlayFrameActivity,
            Observer {
                when (it) {
                    PlayFrameActivityViewModel.PlayUiState.Idle -> {
                        clearTemplate()
                    }

                    else -> {}
                }
            }
        )

        frameTabState.observe(
            this@PlayFrameActivity,
            Observer {
                // Both states open ShareActivity, but only FrameNoneState attaches mFrame under
                // "key_bundle_share_frame". Any other state returns from the observer without
                // starting an activity.
                val shareIntent = when (it) {
                    is FrameHiddenState -> Intent(this@PlayFrameActivity, ShareActivity::class.java)
                    is FrameNoneState -> Intent(this@PlayFrameActivity, ShareActivity::class.java).apply {
                        val bundle = Bundle().apply {
                            putParcelable("key_frame", mFrame)
                        }
                        putExtra("key_bundle_share_frame", bundle)
                    }

                    else -> return@Observer
                }
                this@PlayFrameActivity.startActivity(shareIntent)

            }
        )

        bitmapImageLive.observe(
            this@PlayFrameActivity,
            ImageStateObserver(this, this@PlayFrameActivity)
        )

        // Only MessageEvent is acted on; its title and message are forwarded to showMessage.
        productListLive.observe(
            this@PlayFrameActivity,
            Observer { state ->
                when (state) {
                    is MessageEvent -> {
                        viewModel.showMessage(state.title, state.message)
                    }

                    else -> {

                    }
                }
            }
        )
        bitmapShare.observe(
            this@PlayFrameActivity,
            BitmapShareObserver(this, this@PlayFrameActivity)
        )
    }



    /**
     * Receives the image picked from MultiselectorActivity, which is opened by the sticker panel's
     * onRetry. On RESULT_OK with a "key_path" string, that path is added as an image sticker with
     * id "0". A cancelled result or a missing path is ignored.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val key = result.data?.getStringExtra("key_path")
            key?.let {
                viewModel.addImageSticker(
                    this,
                    MoreSticker("0", imgUrl = it)
                )
            }
        }
    }

    /**
     * Result of the sub bar's CHANGE action; the picked path is handed to the template through
     * onTextInput.
     */
    private val pickFrameLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val key = result.data?.getStringExtra("key_path")
            key?.let {
                callbackTV.onTextInput(it)
            }
        }
    }

    /**
     * Result of the picker opened for FrameIndexInitState. The path goes to onPathChanged, and the
     * sub bar is shown again, but only when the result is RESULT_OK.
     */
    private val changeFrameLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val key = result.data?.getStringExtra("key_path")
            key?.let {
                callbackTV.onPathChanged(it)
            }

            addViewBottom(subView, false)
        }
    }

    /**
     * outputBitmap delivers the edited bitmap to the template, and isTouchable changes trigger a
     * selection refresh.
     */
    private fun observeBitmap() {
        with(viewModel) {
            outputBitmap.observe(
                this@PlayFrameActivity,
                BitmapObserver(this, this@PlayFrameActivity)
            )
            isTouchable.observe(
                this@PlayFrameActivity,
                ToggleObserver(this)
            )
        }
    }

    /**
     * Enabling home-as-up makes the toolbar's up button arrive in onOptionsItemSelected as
     * android.R.id.home, which closes the screen.
     */
    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        // Applies the title typeface to the toolbar's title text view
        for (i in 0 until toolbar.childCount) {
            val child = toolbar.getChildAt(i)
            if (child is TextView) {
                if (UiUtils.isSameText(child.text.toString(), toolbar.title.toString())) {
                    child.typeface = UiUtils.getRegularTypeface()
                    // Stops at the first TextView whose text matches the title, so the typeface is
                    // applied to at most one child.
                    return
                }
            }
        }
    }

    /**
     * Works out the soft keyboard height from layout changes and passes it to a fragment that
     * implements OnOpenKeyBoard.
     */
    fun setupKeyboardListener() {
        val mainLayout = container

        mainLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                container.getWindowVisibleDisplayFrame(r)
                // Global layout callbacks fire for many reasons; an unchanged visible bottom means
                // the keyboard state did not change.
                if (windowBottom == r.bottom) {
                    return
                }
                val screenHeight = container.rootView.height

                // Passes the keyboard height to the first fragment that handles it
                if (windowManager != null) {
                    // Height is root height minus navigation bar minus visible bottom. For
                    // example, with a root of 2340, a bar of 126 and a visible bottom of 1300, the
                    // result is 914. When the keyboard is closed and the bottom is 2214, the
                    // result is 0.
                    val keypadHeight: Int = screenHeight - UiUtils.getNavigationBarHeight(windowManager) - r.bottom

                    supportFragmentManager.fragments.filterIsInstance<OnOpenKeyBoard>().let { fragments ->
                        if (fragments.isNotEmpty()) {
                            val fragment = fragments.first()
                            fragment.onOpenKeyBoard(keypadHeight)
                        }
                    }
                }
                // Stored after dispatch, so the next layout with the same bottom is skipped; it is
                // stored even when windowManager is null.
                windowBottom = r.bottom
            }
        })
    }

    private fun clearTemplate() {
        callbackTV.onConfirm()
    }

    /**
     * Handles the main navigation panel. isEditing is cleared first. With no bitmaps loaded, only
     * FRAME opens its panel and every other type shows the require_image toast. Once images exist,
     * each type opens its panel. ADJUST also binds the adjust panel to the template view chosen by
     * isApplyAll. FILTER and BLEND prepare a preview in their mode. TEXT only clears the
     * template's text state.
     */
    override fun onModelChanged(model: NavigateModel) {
        viewModel.isEditing.value = false
        val bitmapCount = templateView.bitmapManager.bitmapCount
        if (bitmapCount == 0) {
            when (model.type) {
                NavigateType.FRAME -> addViewBottom(frameView, false)
                else -> Toast.makeText(this, getString(R.string.require_image), Toast.LENGTH_SHORT).show()
            }
        } else {
            when (model.type) {
                NavigateType.FRAME -> addViewBottom(frameView, false)
                NavigateType.STICKER -> addViewBottom(stickerView, false)
                NavigateType.ADJUST -> {
                    addViewBottom(adjustView, false)
                    adjustView.applyAdjustableView(
                        callbackTV.getTemplateView(isApplyAll) as AdjustableView,
                        isApplyAll
                    )
                }

                NavigateType.FILTER -> {
                    addViewBottom(filterView, false)
                    viewModel.prepareEffectPreview(isApplyAll, BlendFilterMode.FILTER)
                }

                NavigateType.BLEND -> {
                    addViewBottom(blendView, false)
                    viewModel.prepareEffectPreview(isApplyAll, BlendFilterMode.BLEND)
                }

                NavigateType.TEXT -> {
                    callbackTV.onTextCleared()
                }

                else -> {

                }
            }
        }
    }


    /**
     * Returns the layout used as the main bottom container.
     */
    override fun getMainLayout(): FrameLayout {
        return container_bottom
    }

    /**
     * Returns the layout used as the second, navigation container.
     */
    override fun getSecondLayout(): FrameLayout {
        return container_bottom_navigate
    }

    override fun getActivity(): Context {
        return this
    }

    /**
     * Glide's SupportRequestManagerFragment is filtered out so its lifecycle fragment does not
     * count as an open screen. If any other fragment is present, back pops the back stack;
     * otherwise the screen closes with viewModel.exitInfo.
     */
    override fun onBackPressed() {
        with(supportFragmentManager) {
            val fragments = fragments.filter {
                it !is SupportRequestManagerFragment
            }
            if (fragments.size > 0) {
                popBackStack()
                return
            } else {
                closeScreen(this@PlayFrameActivity, viewModel.exitInfo)
                return
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_editor, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Panel views are cleared and the template is told to apply before the banner is torn down.
     * The ad listener is detached before the container is emptied and the ad is destroyed.
     */
    override fun onDestroy() {
        adjustView.removeAllViews()
        clearBottomViews()
        callbackTV.onApply()
        adView?.setAdListener(null)
        ad_view_container.removeAllViews()
        adView?.destroy()
        super.onDestroy()
    }

    // The delete key is consumed; any other key gets the default handling
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        Log.d("EDITOR", "onKeyDown: ")
        when (keyCode) {
            KeyEvent.KEYCODE_DEL -> {
                return true
            }
            else -> {
                return super.onKeyDown(keyCode, event)
            }
        }
    }

    /**
     * Home closes the screen. Save is guarded against rapid repeats and too few images, and then
     * the capture is scheduled. Every item still falls through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> {
                closeScreen(this@PlayFrameActivity, viewModel.exitInfo)
            }

            item.itemId == R.id.action_save -> {
                // ClickTracker.lastClickTime is shared state. For example, if a save was recorded
                // at 10000 ms and the tap comes at 10600 ms, the gap of 600 is under 1000 and the
                // tap is swallowed.
                val elapsedTime = SystemClock.elapsedRealtime() - ClickTracker.lastClickTime
                if (elapsedTime < 1000) {
                    return true
                }

                // Blocks saving until the template index reaches the frame's required image count.
                // For example, a frame that needs 3 images with an index of 2 shows
                // require_number_frame.
                if (viewModel.requiredImageCount > callbackTV.index) {
                    Toast.makeText(this@PlayFrameActivity, getString(R.string.require_number_frame), Toast.LENGTH_SHORT)
                        .show()
                    return true
                }
                // The pending edit is committed, the selection is closed and the sub bar is hidden
                // before the capture is taken.
                clearTemplate()
                callbackTV.onClose()
                if (subView.visibility == View.VISIBLE) {
                    removeViewBottom(subView)
                }

                // Posted 100 ms later so the confirm and close changes are processed before
                // saveFrame reads templateView.
                Handler().postDelayed({
                    try {
                        // If there is not enough storage nothing is saved and no message is shown
                        // here. A FileNotFoundException is only logged; a failed capture is shown
                        // through errorMessage.
                        if (MediaHelper.hasEnoughStorage(this@PlayFrameActivity))
                            viewModel.saveFrame(templateView)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                }, 100)
                // Recorded when the save is scheduled; the early returns above leave the timestamp
                // unchanged.
                ClickTracker.lastClickTime = SystemClock.elapsedRealtime()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Clears any loading indicator still shown when the activity is restored.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        viewModel.hideLoading()
    }

    override fun onResume() {
        super.onResume()
        // Clears any loading indicator still shown when the screen comes back to the foreground.
        viewModel.hideLoading()
    }

    /**
     * The filter panel is built on first use. Position 0 clears the filter and reapplies the
     * config in DEFAULTFILTER mode. Any other position stores the item and applies FILTER mode.
     * Both apply to all images or to selectedPosition, depending on isApplyAll. When a filter is
     * applied to all images, the blend panel's selection is cleared as well.
     */
    private val filterView: CustomFilterView by lazy {
        CustomFilterView(this).apply {
            setupViews(this@PlayFrameActivity)
            filterCallbackMain = (object : FilterSelectListener {
                override fun selectFilter(item: FilterItem?) {
                    removeViewBottom(filterView)

                }

                override fun onFilterChanged(position: Int, item: FilterItem) {
                    if (position == 0) {
                        viewModel.effectConfig.filter = null
                        viewModel.bitmapManager.applyEffect(
                            viewModel.effectConfig, BlendFilterMode.DEFAULTFILTER, isApplyAll, viewModel.selectedPosition
                        )
                        callbackTV.onExtraChanged(isApplyAll, BlendFilterMode.FILTER)
                    } else {
                        viewModel.effectConfig.filter = item
                        viewModel.bitmapManager.applyEffect(
                            viewModel.effectConfig, BlendFilterMode.FILTER, isApplyAll, viewModel.selectedPosition
                        )
                        callbackTV.onFilterChanged(isApplyAll, item)
                        if (isApplyAll) {
                            blendView.clearSelection()
                        }
                    }
                }

                override fun onCancel() {
                    removeViewBottom(filterView)

                }
            })
        }
    }
    /**
     * The blend panel is built on first use. Position 0 clears the blend in DEFAULTBLEND mode. Any
     * other position stores the blend and also drops the filter, so effectConfig never holds both
     * after a blend is chosen; the filter panel's strength is reset to match.
     */
    private val blendView: CustomBlendView by lazy {
        CustomBlendView(this).apply {
            initialize(FilterType.BLEND)
            blendCallbackMain = (object : BlendSelectListener {
                override fun selectBlend(position: Int, item: BlendItem?) {
                    Log.d("EDITOR", "onBlendSelected: $position")
                    if (position == 0) {
                        viewModel.effectConfig.blend = null
                        viewModel.bitmapManager.applyEffect(viewModel.effectConfig, BlendFilterMode.DEFAULTBLEND, isApplyAll, viewModel.selectedPosition)
                        callbackTV.onExtraChanged(isApplyAll, BlendFilterMode.BLEND)
                    } else {
                        viewModel.effectConfig.blend = item
                        viewModel.effectConfig.filter = null
                        viewModel.bitmapManager.applyEffect(viewModel.effectConfig, BlendFilterMode.BLEND, isApplyAll, viewModel.selectedPosition)
                        filterView.resetStrength()
                        callbackTV.onBlendChanged(isApplyAll, item)
                    }
                }

                override fun applyBlend(item: BlendItem?) {
                    removeViewBottom(blendView)

                }

                override fun onDismiss() {
                    removeViewBottom(blendView)

                }
            })
        }
    }
    /**
     * The sub bar acts on a single selected image. Most actions return once they finish, so the
     * bar stays open. Only CLOSE and DELETE fall through: they remove the bar and set isApplyAll
     * back to true, so later effects target every image again. Unlisted types return without doing
     * anything.
     */
    private val subView: CustomSubNavigateView by lazy {
        CustomSubNavigateView(this).apply {
            setScreenType(EditorMode.FRAME)
            navigateMainCallback = (object : SubNavigateCallback {
                override fun onTextChanged(model: SubNavigateModel) {
                    when (model.type) {
                        SubNavigateType.CLOSE -> callbackTV.onClose()

                        SubNavigateType.SWAP -> {
                            callbackTV.onReset()
                            return
                        }

                        SubNavigateType.HORIZON -> {
                            // The transform type carries the action here, and the angle passed is
                            // 0.
                            callbackTV.onZoomChanged(0F, ImageTransformType.HORIZON)
                            return
                        }

                        SubNavigateType.VERTICAL -> {
                            callbackTV.onZoomChanged(0F, ImageTransformType.VERTICAL)
                            return
                        }

                        SubNavigateType.FILTER -> {
                            // Opened with true, unlike the same panels opened from the main
                            // navigation with false.
                            addViewBottom(filterView, true)
                            viewModel.prepareEffectPreview(isApplyAll, BlendFilterMode.FILTER)
                            return
                        }

                        SubNavigateType.ADJUST -> {
                            addViewBottom(adjustView, true)
                            adjustView.applyAdjustableView(
                                callbackTV.getTemplateView(isApplyAll) as AdjustableView,
                                isApplyAll
                            )
                            return
                        }

                        SubNavigateType.CHANGE -> {
                            val intent = Intent(this@PlayFrameActivity, MultiselectorActivity::class.java)
                            intent.putExtra("SCREEN_TYPE", EditorMode.ADDFRAME)
                            // Opens the picker, and the chosen path comes back through
                            // pickFrameLauncher.
                            pickFrameLauncher.launch(intent)
                            return
                        }

                        SubNavigateType.ROTATE -> {
                            addViewBottom(rotateView, true)
                            return
                        }

                        SubNavigateType.DELETE -> callbackTV.onRefresh()

                        else -> return
                    }
                    removeViewBottom(subView)
                    isApplyAll = true
                }
            })
        }
    }
    /**
     * The sticker panel is built on first use. A library sticker is added directly; onRetry opens
     * the picker instead, and its result arrives in pickImageLauncher.
     */
    private val stickerView: CustomStickerView by lazy {
        CustomStickerView(this).apply {
            setUpWithActivity(this@PlayFrameActivity)
            stickerCallbackMain = (object : FrameSelectCallback {
                override fun onFrameLoaded(item: MoreSticker) {
                    viewModel.addSticker(
                        this@PlayFrameActivity, item,
                        StickerSource.LIBRARY
                    )
                }

                override fun onRetry() {
                    val intent = Intent(this@PlayFrameActivity, MultiselectorActivity::class.java)
                    intent.putExtra("SCREEN_TYPE", EditorMode.ADDFRAME)
                    pickImageLauncher.launch(intent)
                }

                override fun onDismiss() {
                    removeViewBottom(stickerView)

                }
            })
        }
    }
    /**
     * The adjust panel is bound to the current template view and to a copy of the template list
     * only when it is first built; later openings rebind it through applyAdjustableView. Each
     * change writes one entry into effectConfig.adjust and reapplies the whole config in ADJUST
     * mode.
     */
    private val adjustView: CustomAdjustView by lazy {
        CustomAdjustView(this).apply {
            val frame = callbackTV.getTemplateView(isApplyAll)
            frame?.let { bindAdjustments(it, callbackTV.templates.toMutableList()) }
            adjustCallbackMain = (object : AdjustCallback {
                override fun selectFrame(value: Int, item: AdjustItem, tintColor: Int) {
                    when (item.filterType) {
                        // DEFAULT wipes every stored adjustment, not only the current one.
                        AdjustType.DEFAULT -> {
                            viewModel.effectConfig.adjust?.clear()
                        }

                        AdjustType.BRIGHTEN, AdjustType.CONTRAST, AdjustType.WARM, AdjustType.SATURATION, AdjustType.FADE,
                        AdjustType.HIGHLIGHT, AdjustType.SHADOW, AdjustType.HUE, AdjustType.VIGNETTE, AdjustType.SHARPEN,
                        AdjustType.GRAIN,
                        -> {
                            viewModel.effectConfig.adjust?.put(item.filterType, AdjustValue(value, null))
                        }

                        // The tint types are the only ones whose value also keeps the tint color;
                        // every other listed type stores null for it.
                        AdjustType.TINTSD, AdjustType.TINTHL -> {
                            viewModel.effectConfig.adjust?.put(item.filterType, AdjustValue(value, tintColor))
                        }

                        else -> {
                        }
                    }
                    // Runs after every selection, including types that changed nothing. When
                    // adjust is null, the map updates above are skipped but the config is still
                    // applied.
                    viewModel.bitmapManager.applyEffect(
                        viewModel.effectConfig, BlendFilterMode.ADJUST, isApplyAll, viewModel.selectedPosition
                    )
                    callbackTV.setPanelEnabled(isApplyAll)
                }

                override fun applyStyle(view: AdjustTintTabView, isShow: Boolean) {
                    if (isShow)
                        addViewBottom(view, true)
                    else
                        removeViewBottom(view)
                }

                override fun onItemClick(item: AdjustItem?) {
                    removeViewBottom(adjustView)
                }

                // Removes only the TINTHL entry and then reapplies the config.
                override fun clear() {
                    viewModel.effectConfig.adjust?.remove(AdjustType.TINTHL)
                    viewModel.bitmapManager.applyEffect(
                        viewModel.effectConfig, BlendFilterMode.ADJUST, isApplyAll, viewModel.selectedPosition
                    )
                    callbackTV.setPanelEnabled(isApplyAll)
                }
            })
        }
    }
    /**
     * Choosing a frame here applies it with true; the initial load in the observers applies it
     * with false. Both the load-more and remove callbacks only close the panel.
     */
    private val frameView: CustomFrameView by lazy {
        CustomFrameView(this).apply {
            setupViews()
            frameCallbackMain = (object : MoreFrameListener {
                override fun onFrameAdded(frame: MoreFrame) {
                    viewModel.applyFrame(this@PlayFrameActivity, frame, true)
                }

                override fun onLoadMore() {
                    removeViewBottom(frameView)
                }

                override fun onFrameRemoved(frame: MoreFrame?) {
                    removeViewBottom(frameView)
                }
            })
        }
    }
    /**
     * Starting a gesture sends RESET with angle 0; each change is forwarded as it is received, and
     * ending the gesture closes the panel.
     */
    private val rotateView: CustomRotateView by lazy {
        CustomRotateView(this).apply {
            initListeners()
            rotateCallbackMain = (object : RotateCallback {
                override fun onZoomStart() {
                    callbackTV.onZoomChanged(0F, ImageTransformType.RESET)
                }

                override fun onZoomChanged(angle: Float, type: ImageTransformType) {
                    callbackTV.onZoomChanged(angle, type)

                }

                override fun onZoomEnd() {
                    removeViewBottom(rotateView)
                }
            })
        }
    }


    private object SelectionObserver : Observer<HashMap<String, Boolean>> {
        override fun onChanged(selection: HashMap<String, Boolean>?) {
        }
    }

    private class LoadingObserver(
        private val viewModel: PlayFrameActivityViewModel,
    ) : Observer<Boolean> {
        /**
         * True shows the loading indicator; any other value hides it.
         */
        override fun onChanged(value: Boolean?) {
            if (value == true) viewModel.showLoading() else viewModel.hideLoading()
        }
    }

    /**
     * Ignores null or empty lists. The kind of list is judged by its first element, and only frame
     * lists are handled.
     */
    private class FrameListObserver(
        private val viewModel: PlayFrameActivityViewModel,
        private val activity: PlayFrameActivity,
    ) : Observer<ArrayList<MoreItem>> {
        override fun onChanged(items: ArrayList<MoreItem>?) {
            if (items.isNullOrEmpty()) {
                return
            }
            Timber.d("initFrameLd: list observer")
            viewModel.hideLoading()
            when (items.first()) {
                is MoreFrame -> {
                    Log.d("EDITOR", "FRAME: 0")
                    @Suppress("UNCHECKED_CAST")
                    val frames = (if (items.all { it is MoreFrame }) items as List<MoreFrame> else null)
                        ?.toMutableList() ?: ArrayList()
                    activity.frameView.updateFrames(
                        frames, activity.viewModel.currentFrame,
                        true
                    )
                    // On the first frame list only, mFrame is converted and bound to the template
                    // and then applied through the view model.
                    if (activity.isFirstLoad) {
                        activity.mFrame?.let { frame ->
                            val template = activity.mFrameManager.convertMoreFrame(frame)
                            activity.templateView.bindFrames(template, false)
                            activity.viewModel.applyFrame(activity, frame, false)
                        }
                        activity.isFirstLoad = false
                    }
                }

                is MoreSticker -> {
                }
            }
        }
    }

    /**
     * Routes frame and image states from bitmapImageLive to the views. Only the two bitmap states
     * reach the shared hideLoading at the end; every other branch returns first.
     */
    private class ImageStateObserver(
        private val viewModel: PlayFrameActivityViewModel,
        private val activity: PlayFrameActivity,
    ) : Observer<FrameSortState> {
        override fun onChanged(state: FrameSortState?) {
            when (state) {
                is FrameBitmapHolderState -> {
                    viewModel.hideLoading()
                    activity.templateView.img_fg?.setImageBitmap(state.bitmap)
                    val template = viewModel.currentTemplate ?: return
                    template.listSubFrame?.size
                    activity.callbackTV.onKeyClicked(template, false)
                }

                is FrameBitmapState -> {
                    activity.templateView.img_fg?.setImageBitmap(state.bitmap)
                    val template = viewModel.currentTemplate ?: return
                    activity.callbackTV.onKeyClicked(template, true)
                }

                is FrameIndexInitState -> {
                    activity.callbackTV.onClose()
                    activity.cl_frame.hideVisibleBorders()
                    if (activity.subView.visibility == View.VISIBLE) {
                        activity.removeViewBottom(activity.subView)
                    }
                    val intent = Intent(activity, MultiselectorActivity::class.java)
                    intent.putExtra("SCREEN_TYPE", EditorMode.ADDFRAME)
                    activity.changeFrameLauncher.launch(intent)
                    return
                }

                is FrameIndexHolderState -> {
                    activity.viewModel.isEditing.value = false
                    activity.callbackTV.onConfirm()
                    activity.viewModel.selectImage(state.index)
                    activity.isApplyAll = false
                    activity.addViewBottom(activity.subView, false)
                    if (activity.adjustView.visibility == View.VISIBLE) {
                        activity.adjustView.applyAdjustableView(
                            activity.callbackTV.getTemplateView(activity.isApplyAll) as AdjustableView,
                            activity.isApplyAll
                        )
                    }
                    activity.viewModel.prepareEffectPreview(activity.isApplyAll, BlendFilterMode.FILTER)
                    return
                }

                is NoChangeState -> return

                is FrameListHolderState -> {
                    Log.d("EDITOR", "FRAME: 1")
                    activity.frameView.updateFrames(state.frames, activity.viewModel.currentFrame, false)
                    activity.mFrame?.let { frame ->
                        val template = activity.mFrameManager.convertMoreFrame(frame)
                        activity.templateView.bindFrames(template, false)
                        activity.viewModel.applyFrame(activity, frame, false)
                    }
                    return
                }

                is FrameEmptyState -> return

                is NoInternetState -> {
                    viewModel.hideLoading()
                    val message = activity.getString(R.string.no_internet_connection)
                    ToastUtils.showToast(message, activity)
                    return
                }

                else -> return
            }
            viewModel.hideLoading()
        }
    }
    /**
     * Each delivery hides loading first, and a null bitmap stops there. Otherwise the bitmap is
     * stored in MainApplication and an interstitial is shown. The navigation that follows opens
     * ShareActivity for favorites and calls onFrameSaved otherwise.
     */
    private class BitmapShareObserver(
        private val viewModel: PlayFrameActivityViewModel,
        private val activity: PlayFrameActivity,
    ) : Observer<Bitmap?> {
        override fun onChanged(bitmap: Bitmap?) {
            viewModel.hideLoading()
            bitmap?.let {
                MainApplication.instance.setShareBitmap(it)
                activity.showInterstitial(object : DialogHost.NavigationAction {
                    override fun execute() {
                        if (activity.isFavorite) {
                            val intent = Intent(activity, ShareActivity::class.java)
                            activity.startActivity(intent)
                        } else {
                            activity.mFrame?.let { frame ->
                                activity.viewModel.onFrameSaved(frame)
                            }
                        }
                        // Resetting bitmapShare to null means the same bitmap is not delivered
                        // again to a later observer; the null itself passes through this observer
                        // and only hides loading.
                        activity.viewModel.bitmapShare.value = null
                        activity.viewModel.reset()
                    }
                })
            }
        }

    }
    /**
     * Hands each new output bitmap to the template and closes the sticker panel.
     */
    private class BitmapObserver(
        private val viewModel: PlayFrameActivityViewModel,
        private val activity: PlayFrameActivity,
    ) : Observer<Bitmap> {
        override fun onChanged(bitmap: Bitmap?) {
            viewModel.hideLoading()
            activity.callbackTV.onBitmapChanged(bitmap!!)
            activity.removeViewBottom(activity.stickerView)
        }
    }
    /**
     * Reacts to every change, true or false alike: it shows loading and refreshes the selection.
     */
    private class ToggleObserver(
        private val viewModel: PlayFrameActivityViewModel,
    ) : Observer<Boolean> {
        override fun onChanged(value: Boolean?) {
            viewModel.showLoading()
            viewModel.refreshSelection()
        }
    }
}
