/*
 * Runs the free-style collage editor: it reads the picked photo paths from the launching intent,
 * has FreeStyleViewModel decode them, and hands each result to the TVFreeStyle template through
 * its callback. The bottom area shows tool panels (adjust, filter, blend, ratio, sticker, and the
 * per-photo sub bar). Each panel is built lazily, and its listener either writes into
 * viewModel.editState and reapplies an effect, or calls callbackTV, then removes itself with
 * removeViewBottom. LiveData observers carry decoded bitmaps, the tapped photo's index and the
 * saved result back into the views. The index stored as templateIndex, together with isApplyAll,
 * picks which photo later effects, crops and filters act on. Background choices come back through
 * the callback methods this activity implements for BottomLayoutBackgroundFragment, which copy
 * fields between the activity and the view model.
 */
package com.lorvevex.familyphotoframe.ui.screen.freestyle

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.lorvevex.familyphotoframe.MainApplication
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.callback.BackgroundMode
import com.lorvevex.familyphotoframe.callback.StyleTarget as BackgroundOption
import com.lorvevex.familyphotoframe.callback.EditorCallback
import com.lorvevex.familyphotoframe.adapter.BitmapItem
import com.lorvevex.familyphotoframe.adapter.ModelBaseActivity
import com.lorvevex.familyphotoframe.adapter.SizeItem
import com.lorvevex.familyphotoframe.adapter.BaseActivity.SlideDirection
import com.lorvevex.familyphotoframe.animation.FrameAnimHost
import com.lorvevex.familyphotoframe.animation.DialogHost.NavigationAction as ActionCallback
import com.lorvevex.familyphotoframe.data.model.AdjustValue
import com.lorvevex.familyphotoframe.data.model.LayoutModel.BlendFilterMode
import com.lorvevex.familyphotoframe.data.model.`object`.model.FilterParam
import com.lorvevex.familyphotoframe.data.model.`object`.model.FilterType
import com.lorvevex.familyphotoframe.data.model.`object`.model.NavigateType
import com.lorvevex.familyphotoframe.data.model.`object`.model.NavigateModel
import com.lorvevex.familyphotoframe.data.model.`object`.model.RatioModel
import com.lorvevex.familyphotoframe.data.model.`object`.model.RatioType
import com.lorvevex.familyphotoframe.data.model.`object`.model.SubNavigateModel
import com.lorvevex.familyphotoframe.data.model.`object`.model.SubNavigateType
import com.lorvevex.familyphotoframe.data.remote.response.MoreSticker
import com.lorvevex.familyphotoframe.databinding.PhotoEditorBaseBinding
import com.lorvevex.familyphotoframe.ui.customview.adjust.AdjustTintTabView
import com.lorvevex.familyphotoframe.ui.customview.adjust.AdjustView as CustomAdjustView
import com.lorvevex.familyphotoframe.ui.customview.adjust.BlendControlView as CustomBlendView
import com.lorvevex.familyphotoframe.ui.customview.adjust.FilterAdjustView as CustomFilterView
import com.lorvevex.familyphotoframe.ui.customview.adjust.RatioView as CustomRatioView
import com.lorvevex.familyphotoframe.ui.customview.adjust.StickerView as CustomStickerView
import com.lorvevex.familyphotoframe.ui.customview.adjust.NavigateBar as CustomSubNavigateView
import com.lorvevex.familyphotoframe.ui.customview.adjust.NavigatePanel
import com.lorvevex.familyphotoframe.ui.customview.template.TVFreeStyle
import com.lorvevex.familyphotoframe.ui.customview.template.property.AdjustableRenderer as AdjustableView
import com.lorvevex.familyphotoframe.ui.screen.background.BottomBackgroundColorFragment
import com.lorvevex.familyphotoframe.ui.screen.background.BottomCommonFragment
import com.lorvevex.familyphotoframe.ui.screen.background.BottomLayoutBackgroundFragment
import com.lorvevex.familyphotoframe.ui.screen.background.BlurBackgroundFragment as BottomLayoutBgBlurFragment
import com.lorvevex.familyphotoframe.ui.screen.crop.CropActivity
import com.lorvevex.familyphotoframe.ui.screen.fontpicker.TextFragment
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameSelectionState as CachedItemState
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.BlendSelectListener
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.FilterSelectListener
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.ModelUpdateListener
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.TextChangeListener as NavigateBarListener
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.PropertyChangeListener
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.RemoteFrameListener
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.FrameSelectListener as StickerAdjustCallback
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.view.ComboEditListener as OnCallbackFreeStyleTemplateView
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode
import com.lorvevex.familyphotoframe.ui.screen.multiselector.MultiselectorActivity
import com.lorvevex.familyphotoframe.ui.screen.share.ShareActivity
import com.library.photo.frame.customview.imagezoom.ImageTransformType
import com.library.photo.frame.filter.BlendItem
import com.library.photo.frame.filter.FilterItem
import com.library.photo.frame.filter.FilterType as LibFilterType
import com.lorvevex.familyphotoframe.utils.BindingAdapters
import com.lorvevex.familyphotoframe.utils.FontUtils
import com.lorvevex.familyphotoframe.utils.MediaHelper
import com.lorvevex.familyphotoframe.utils.ads.AdViewHelper
import app.background.BaseBackground
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.FileNotFoundException

/**
 * Editor screen for free-style collages.
 */
class FreeStyleActivity : ModelBaseActivity<PhotoEditorBaseBinding, FreeStyleViewModel>(), FrameAnimHost,
    EditorCallback, ModelUpdateListener {

    override fun getLayoutId(): Int =
        R.layout.activity_freestyle
    /**
     * Koin's viewModel() delegate resolves the view model on first access and ties it to this
     * activity's lifecycle.
     */
    override val viewModel: FreeStyleViewModel by viewModel()
    /**
     * Looked up lazily, so it needs the content view to exist before first use; every panel below
     * reaches the template only through this callback.
     */
    private val callbackTV: OnCallbackFreeStyleTemplateView by lazy { (findViewById<TVFreeStyle>(R.id.tv_freestyle)).callback }
    /**
     * Holds the last visible-frame bottom edge (r.bottom) written by setupContainerLayout, which
     * lets repeated layout passes with the same frame be skipped.
     */
    private var keyboardHeight = 0

    /**
     * Null when the intent has no "key_list_path" extra; it is also passed on to the background
     * fragment.
     */
    private var fileList: List<String>? = null
    /**
     * On first creation the panel binds to the template's sticker panel for its forAll flag; if
     * getStickerPanel returns null, no adjustments are bound.
     */
    private val adjustView: CustomAdjustView by lazy {
        CustomAdjustView(this).apply {
            callbackTV.getStickerPanel(forAll)?.let {
                bindAdjustments(it, callbackTV.getTemplates())
            }
            adjustCallbackMain = object : StickerAdjustCallback {
                // Records the slider value in editState.adjust under its filter type, then
                // reapplies the ADJUST effect to the photo at templateIndex, or to all photos when
                // forAll is set. If editState.adjust is null the put is skipped, but the effect
                // still runs.
                override fun selectFrame(progress: Int, filter: FilterParam, tintProgress: Int) {
                    with(viewModel) {
                        when (filter.filterType) {
                            // DEFAULT drops every stored adjustment, so the reapply below starts
                            // from no adjustments.
                            FilterType.DEFAULT -> {
                                editState.adjust?.clear()
                            }

                            // Single-value adjustments keep only the progress; the tint slot stays
                            // null.
                            FilterType.BRIGHTEN, FilterType.CONTRAST, FilterType.WARM,
                            FilterType.SATURATION, FilterType.FADE, FilterType.HIGHLIGHT,
                            FilterType.SHADOW, FilterType.HUE, FilterType.VIGNETTE,
                            FilterType.SHARPEN, FilterType.GRAIN -> {
                                editState.adjust?.put(
                                    filter.filterType, AdjustValue(progress, null)
                                )
                            }

                            // Tint types keep both values, e.g. TINTSD with progress 40 and tint 3
                            // is stored as AdjustValue(40, 3).
                            FilterType.TINTSD, FilterType.TINTHL -> {
                                editState.adjust?.put(
                                    filter.filterType, AdjustValue(progress, tintProgress)
                                )
                            }
                            else -> {}
                        }
                        // Runs for every branch, including the else branch where editState is
                        // unchanged.
                        bitmapManager.applyEffect(
                            editState, BlendFilterMode.ADJUST, this@apply.forAll, templateIndex
                        )
                        callbackTV.setPanelEnabled(this@apply.forAll)
                    }
                }

                // The tint tab view is added to the bottom area when hasApply is true and removed
                // otherwise.
                override fun applyStyle(view: AdjustTintTabView, hasApply: Boolean) {
                    if (hasApply)
                        addViewBottom(view, true)
                    else
                        removeViewBottom(view)
                }

                override fun onItemClick(filterParam: FilterParam?) {
                    removeViewBottom(adjustView)
                }

                // Only the TINTHL entry is removed; all other stored adjustments stay and are
                // reapplied.
                override fun clear() {
                    with(viewModel) {
                        editState.adjust?.remove(FilterType.TINTHL)
                        bitmapManager.applyEffect(
                            editState, BlendFilterMode.ADJUST, this@apply.forAll, templateIndex
                        )
                        callbackTV.setPanelEnabled(this@apply.forAll)
                    }
                }

            }
        }
    }

    private val filterView: CustomFilterView by lazy {
        CustomFilterView(this).apply {

            setupViews(this@FreeStyleActivity)
            filterCallbackMain = object : FilterSelectListener {
                override fun selectFilter(filterItem: FilterItem?) {
                    removeViewBottom(filterView)
                }

                // The chosen filter is stored in editState before the FILTER effect is applied,
                // and the template is told about it as well, for one photo or all of them
                // depending on isApplyAll.
                override fun onFilterChanged(position: Int, filterItem: FilterItem) {
                    with(viewModel) {
                        editState.filter = filterItem
                        bitmapManager.applyEffect(
                            editState, BlendFilterMode.FILTER, isApplyAll, templateIndex
                        )
                        callbackTV.onFilterChanged(isApplyAll, filterItem)
                    }
                }

                override fun onCancel() {
                    removeViewBottom(filterView)
                }
            }
        }
    }

    /**
     * Blend choices go only to the template; unlike filters, they are not written into editState.
     */
    private val blendView: CustomBlendView by lazy {
        CustomBlendView(this).apply {
            initialize(LibFilterType.BLEND)
            blendCallbackMain = object : BlendSelectListener {
                override fun selectBlend(position: Int, blendItem: BlendItem) {

                    callbackTV.onBlendChanged(
                        isApplyAll, blendItem
                    )
                }

                // Applying and dismissing both just close the panel; the blend itself was already
                // sent in selectBlend.
                override fun applyBlend(blendItem: BlendItem) {
                    removeViewBottom(blendView)
                }

                override fun onDismiss() {
                    removeViewBottom(blendView)
                }
            }
        }
    }

    private val ratioView: CustomRatioView by lazy {
        CustomRatioView(this).apply {
            // Ratio changes reach the template as a RatioType only.
            ratioCallbackMain = object : PropertyChangeListener {
                override fun onPropertyChanged(ratioModel: RatioModel) {
                    callbackTV.onRatioChanged(ratioModel.type)
                }

                override fun onDismiss() {
                    removeViewBottom(ratioView)
                }
            }
            // ratioCallbackMain is read here, so it has to be assigned above before this call.
            bindCallbacks(ratioCallbackMain, this@FreeStyleActivity)
        }
    }

    private val stickerView: CustomStickerView by lazy {
        CustomStickerView(this).apply {
            setUpWithActivity(this@FreeStyleActivity)
            stickerCallbackMain = object : RemoteFrameListener {
                // A picked remote sticker is loaded through the view model with NoOpCallback.
                override fun onFrameLoaded(item: MoreSticker) {
                    viewModel.loadOrRetry(
                        this@FreeStyleActivity, item, NoOpCallback
                    )
                }

                // Opens the multiselector in ADDFRAME mode; the chosen path comes back through
                // cameraLauncher.
                override fun onRetry() {
                    val intent = Intent(this@FreeStyleActivity, MultiselectorActivity::class.java)
                    intent.putExtra(
                        "SCREEN_TYPE", EditorMode.ADDFRAME
                    )
                    cameraLauncher.launch(intent)
                }

                override fun onDismiss() {
                    removeViewBottom(stickerView)
                }

            }
        }
    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity is started, as
     * the Activity Result API requires. A returned "key_path" is wrapped as a MoreSticker with id
     * "0" and previewed. A cancelled result or a missing path does nothing.
     */
    private val cameraLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.getStringExtra("key_path")?.let {
                val sticker = MoreSticker("0", imgUrl = it)
                viewModel.loadPreview(this, sticker)
            }
        }
    }

    /**
     * Used by the sub bar's CHANGE action; the returned path goes to callbackTV.onTextInput.
     */
    private val blurLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.getStringExtra("key_path")?.let {
                callbackTV.onTextInput(it)
            }
        }
    }
    /**
     * CropActivity gets its input through MainApplication.secondBitmap (set before launch) and
     * returns through getFirstBitmap; a null bitmap adds nothing.
     */
    private val cropLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            MainApplication.getInstance().getFirstBitmap()?.let {
                callbackTV.onStickerAdded(it)
            }
        }
    }
    /**
     * Per-photo sub bar, shown when a photo is selected. Every action first clears the confirmed
     * flag in the view model.
     */
    private val subView: CustomSubNavigateView by lazy {
        CustomSubNavigateView(this).apply {
            setScreenType(EditorMode.FREESTYLE)
            navigateMainCallback = object : NavigateBarListener {
                override fun onTextChanged(item: SubNavigateModel) {
                    viewModel.setConfirmed(false)
                    when (item.type) {
                        // Closing deselects the photo, removes the bar and calls
                        // setProgressVisible(true), the same steps hideNavigateBar takes.
                        SubNavigateType.CLOSE -> {
                            this@FreeStyleActivity.findViewById<TVFreeStyle>(R.id.tv_freestyle).clearEditMode()
                            removeViewBottom(subView)
                            setProgressVisible(true)
                        }

                        // HORIZON and VERTICAL pass the matching ImageTransformType straight to
                        // the template.
                        SubNavigateType.HORIZON -> callbackTV.onZoomChanged(
                            ImageTransformType.HORIZON
                        )

                        SubNavigateType.VERTICAL -> callbackTV.onZoomChanged(
                            ImageTransformType.VERTICAL
                        )

                        // showFrame asks for the selection's cached state; the reply arrives
                        // through itemCacheState, which then calls filterView.applyFilterItem.
                        SubNavigateType.FILTER -> {
                            addViewBottom(
                                filterView, true
                            )
                            viewModel.showFrame(isApplyAll, BlendFilterMode.FILTER)
                        }

                        // Binds the adjust panel to the currently selected panel, or to the shared
                        // one when isApplyAll is set.
                        SubNavigateType.ADJUST -> {
                            addViewBottom(adjustView, true)
                            adjustView.applyAdjustableView(
                                callbackTV.getStickerPanel(
                                    isApplyAll
                                ) as AdjustableView, isApplyAll
                            )
                        }

                        // Picks a replacement image in ADDFRAME mode; the result is handled by
                        // blurLauncher.
                        SubNavigateType.CHANGE -> {
                            val intent =
                                Intent(this@FreeStyleActivity, MultiselectorActivity::class.java)
                            intent.putExtra(
                                "SCREEN_TYPE", EditorMode.ADDFRAME
                            )
                            blurLauncher.launch(intent)
                        }

                        // Only starts cropping when the view model holds a bitmap for
                        // templateIndex; otherwise the tap does nothing.
                        SubNavigateType.CUT -> {
                            with(viewModel) {
                                bitmapManager.getBitmap(templateIndex)?.let {
                                    MainApplication.getInstance().secondBitmap = it
                                    val intent = Intent(
                                        this@FreeStyleActivity, CropActivity::class.java
                                    )
                                    cropLauncher.launch(intent)
                                }
                            }

                        }

                        else -> {}
                    }
                }

            }
        }
    }
    /**
     * Started from onReset. The returned path is kept in blurImagePath, which onSizeSet later
     * copies into viewModel.title, and is forwarded to the blur background fragment.
     */
    private val emptyLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.getStringExtra("key_path")?.let {

                blurImagePath = it
                val fragment: BottomLayoutBgBlurFragment =
                    findFragment(BottomLayoutBgBlurFragment.tag) as BottomLayoutBgBlurFragment
                fragment.selectUri(it)
            }
        }
    }

    /**
     * The template is given the view model's bitmapManager before observers are set up, so both
     * sides use the same manager.
     */
    override fun initViews() {
        findViewById<TVFreeStyle>(R.id.tv_freestyle).bitmapManager = viewModel.bitmapManager
        initMainViews()
        initNavigatePanel()
        viewModel.loadFilterItems(this)
    }

    override fun initData() {
        this.initIntentData()
    }

    /**
     * Listeners, the toolbar and the FREE ratio are set before photos are requested. Without the
     * "key_list_path" extra, nothing is loaded.
     */
    private fun initIntentData() {
        if (intent != null) {
            fileList = intent.getStringArrayListExtra("key_list_path")
            fileList?.let {
                val firstImage = it[0]
            }
        }
        setupListeners()
        setupToolbar()
        callbackTV.onRatioChanged(RatioType.FREE)
        // Photos are decoded for the container's current size; the bitmaps come back through
        // freeStyleState.
        fileList?.let {
            viewModel.loadPhotos(
                this,
                it,
                findViewById<TVFreeStyle>(R.id.tv_freestyle).containerWidth,
                findViewById<TVFreeStyle>(R.id.tv_freestyle).containerHeight
            )
        }

    }

    private fun initAds() {
        // The banner created for ad_view_container is stored with setAdBanner; onDestroy later
        // reads it back through adBanner().
        setAdBanner(AdViewHelper.createBanner(this, findViewById(R.id.ad_view_container)))
    }

    /**
     * A failed load or save ends the loading view and shows the error dialog.
     */
    private fun refreshMessage() {
        viewModel.hideLoading()
        showErrorDialog()
    }

    /**
     * TVFreeStyle calls this after it removed a photo: the selected item is gone, so its
     * sub-bar closes.
     */
    fun onPhotoRemoved() {
        hideNavigateBar()
    }

    /**
     * Any value posted to message goes down the error path; its content is ignored.
     */
    private fun observeStates() {
        with(viewModel) {
            message.observe(this@FreeStyleActivity) { refreshMessage() }
        }
    }

    /**
     * Tapping the root layout deselects the photo and closes the sub bar.
     */
    private fun setupListeners() {
        setupContainerLayout()
        findViewById<RelativeLayout>(R.id.rlMain).setOnClickListener {
            findViewById<TVFreeStyle>(R.id.tv_freestyle).clearEditMode()
            hideNavigateBar()
        }
    }

    private fun initMainViews() {
        // Ads come first, then the observers that feed the template.
        initAds()
        observeViewModel()
        observeStates()
        observeRefresh()
    }

    /**
     * The main navigation panel reports taps to onModelChanged, since this activity is its
     * callback.
     */
    private fun initNavigatePanel() {
        val viewNavigate = NavigatePanel(this).apply {
            navigateMainCallback = this@FreeStyleActivity
            setScreenType(EditorMode.FREESTYLE)
        }
        addViewNavigate(viewNavigate)
    }

    private fun observeViewModel() {
        with(viewModel) {
            // An empty state closes the sub bar. An indexed state means a photo was tapped.
            messageState.observe(this@FreeStyleActivity) { state ->
                when (state) {
                    is EmptyFreestyleState -> {
                        hideNavigateBar()

                    }

                    is IndexedFreestyleState -> {

                        // Pops the back stack once for each background fragment found. With two
                        // found, two pops are requested; popBackStack is asynchronous, so they run
                        // later.
                        with(supportFragmentManager.fragments) {
                            val frags = mutableListOf<Fragment>()
                            map { fragment ->
                                if (fragment is BottomLayoutBackgroundFragment || fragment is BottomCommonFragment || fragment is BottomBackgroundColorFragment) frags.add(
                                    fragment
                                )
                            }
                            if (frags.isNotEmpty()) {
                                for (i in frags) {
                                    supportFragmentManager.popBackStack()
                                }
                            }

                        }
                        // templateIndex is updated here, so later effects, crops and filters
                        // target the tapped photo. The sub bar is added with the false flag.
                        viewModel.setConfirmed(false)
                        viewModel.templateIndex = state.index
                        setProgressVisible(false)
                        addViewBottom(subView, false)
                        // Re-binds the adjust panel only when it is already open, so it follows
                        // the new selection.
                        if (adjustView.visibility == View.VISIBLE) adjustView.applyAdjustableView(
                            callbackTV.getStickerPanel(
                                isApplyAll
                            ) as AdjustableView, isApplyAll
                        )
                        viewModel.showFrame(isApplyAll, BlendFilterMode.FILTER)

                    }
                }

            }
            // Delivers one processed bitmap together with the index of the photo it belongs to.
            frameState.observe(this@FreeStyleActivity) { result ->
                when (result) {
                    is BitmapItem -> {
                        callbackTV.onBitmapReady(
                            result.bitmap, result.index
                        )
                    }

                }
            }

            // All decoded photos and their items reach the template in one call once loading ends.
            freeStyleState.observe(this@FreeStyleActivity) { state ->
                when (state) {

                    is BitmapItemState -> {
                        viewModel.hideLoading()
                        callbackTV.onImagesLoaded(state.bitmaps, state.items)
                    }

                }
            }

            // A null item is ignored. Otherwise it becomes frameConfig, and the state's type picks
            // whether the blend or the filter panel is synced to it.
            itemCacheState.observe(this@FreeStyleActivity) { state ->
                if (state is CachedItemState) {
                    state.item?.let { item ->
                        viewModel.frameConfig = item
                        when (state.type) {
                            BlendFilterMode.BLEND -> blendView.setBlendItem(item.blend)
                            BlendFilterMode.FILTER -> filterView.applyFilterItem(item.filter)
                            else -> {}
                        }
                    }
                }
            }

            filterItems.observe(this@FreeStyleActivity) { items: List<FilterItem> ->
            }

            // A SizeItem selection resizes through the view model; other values are ignored.
            selectedItem.observe(this@FreeStyleActivity) { item ->
                if (item is SizeItem) {
                    viewModel.applySize(item.width, item.height)
                }
            }

            // After a save, the captured bitmap reaches ShareActivity through the application's
            // share slot (thirdBitmap), the one ShareActivity reads.
            bitmapResult.observe(this@FreeStyleActivity) { bitmap ->
                viewModel.hideLoading()
                // Setting the value to null below fires this observer again, and let skips that
                // null, so ShareActivity is started only once per save. Navigation runs inside the
                // execute callback given to runWithCallback.
                bitmap?.let {
                    MainApplication.getInstance().setShareBitmap(it)
                    runWithCallback(object : ActionCallback {
                        override fun execute() {
                            startActivity(Intent(this@FreeStyleActivity, ShareActivity::class.java))
                            viewModel.bitmapResult.value = null
                            viewModel.markReady()
                        }
                    })
                }

            }


        }
    }

    /**
     * Each bitmap posted here ends loading, is handed to the template's onStickerRemoved, and
     * closes the sticker panel.
     */
    private fun observeRefresh() {
        with(viewModel) {
            bitmap.observe(this@FreeStyleActivity) { bitmap ->
                viewModel.hideLoading()

                callbackTV.onStickerRemoved(bitmap)
                removeViewBottom(stickerView)
            }
        }
    }


    /**
     * Finds the toolbar's title TextView by comparing texts with FontUtils.textEquals and makes it
     * bold; the loop stops at the first match.
     */
    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        for (i in 0 until findViewById<Toolbar>(R.id.toolbar).childCount) {
            val child =
                findViewById<Toolbar>(R.id.toolbar).getChildAt(i)
            if (child is TextView) {
                if (FontUtils.textEquals(
                        child.getText().toString(),
                        findViewById<Toolbar>(R.id.toolbar).getTitle()
                            .toString()
                    )
                ) {
                    child.setTypeface(FontUtils.getBoldTypeface())
                    break
                }
            }
        }
    }

    fun getKeyboardHeight(): Int {
        return keyboardHeight
    }

    fun setKeyboardHeight(keyboardHeight: Int) {
        this.keyboardHeight = keyboardHeight
    }

    /**
     * Does nothing when the sub bar is hidden. Reading subView here creates it if it was never
     * shown.
     */
    fun hideNavigateBar() {
        if (subView.getVisibility() == View.VISIBLE) {
            removeViewBottom(subView)
            setProgressVisible(true)
        }
    }

    /**
     * Runs on every global layout. Passes where r.bottom is unchanged return early. Example: root
     * height 2000, navigation bar 100 and r.bottom 1200 give keypadHeight 700, which is passed to
     * the first TextFragment found. With r.bottom 1900 the result is 0.
     */
    fun setupContainerLayout() {
        findViewById<FrameLayout>(R.id.container).getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val r = Rect()
                    findViewById<FrameLayout>(R.id.container).getWindowVisibleDisplayFrame(r)
                    if (getKeyboardHeight() == r.bottom) {
                        return
                    }
                    val screenHeight =
                        findViewById<FrameLayout>(R.id.container).getRootView()
                            .getHeight()
                    val keypadHeight =
                        screenHeight - FontUtils.getNavigationBarHeight(windowManager) - r.bottom
                    val fragments =
                        supportFragmentManager.getFragments()
                    val frags = mutableListOf<Fragment>()
                    fragments.forEach {
                        if (it is TextFragment) {
                            frags.add(it)
                        }

                    }
                    if (frags.isNotEmpty()) {
                        val fragment: TextFragment = frags[0] as TextFragment
                        fragment.updateMenuHeight((keypadHeight))
                    }
                    Log.d("ALEX", "setKeyboardListener: $keypadHeight")
                    setKeyboardHeight(r.bottom)
                }
            })
    }

    fun showBackgroundOptions() {
        // The fragment slides in from the right, and this activity becomes its listener, so the
        // background callbacks below fire.
        val backgroundFragment = BottomLayoutBackgroundFragment.newInstance(fileList)
        backgroundFragment.listener = this
        addFragment(
            backgroundFragment,
            "BottomLayoutBackgroundFragment",
            true,
            SlideDirection.RIGHT
        )
    }

    override fun onPanelShown(background: BaseBackground?) {
        // The background may be null and is passed on unchanged.
        callbackTV.onItemSelected(background)
    }

    override fun onPanelHidden(background: BaseBackground) {

    }

    override fun onReset() {
        // The chosen image comes back through emptyLauncher.
        val intent = Intent(this@FreeStyleActivity, MultiselectorActivity::class.java)
        intent.putExtra(
            "SCREEN_TYPE", EditorMode.ADDFRAME
        )
        emptyLauncher.launch(intent)
    }

    /**
     * Copies what onFontApplied stored (subtitle, menuRes, isFinishOnBack) and the given value
     * into the view model. When isFinishOnBack is set, it also sets the saving flag, copies
     * blurImagePath into title and clears enabled.
     */
    override fun onSizeSet(value: Int, progress: Int) {
        viewModel.maxWidth.value = value

        viewModel.path.value = subtitle
        viewModel.index.value = menuRes
        if (isFinishOnBack) {
            viewModel.saving.value = true
            viewModel.title.value = blurImagePath
            viewModel.enabled.value = false
        }

        // A blur background drops the cached resource, and the colour and texture selections are
        // reset.
        transitionConfig = null
        (findViewById<TVFreeStyle>(R.id.tv_freestyle)).cachingRes = null
        viewModel.maxHeight.value = -1
        viewModel.resetResult()

    }

    override fun onTypeSelected(option: BackgroundOption) {

    }

    /**
     * The template's current caching resource is kept before any resets. A true event clears path
     * and maxWidth. The colour selection is kept only in COLOR mode, and the texture only in COMMON
     * mode.
     */
    override fun onBackgroundChanged(event: Boolean, mode: BackgroundMode?) {
        // The five assignments at the end run on every call, whatever event and mode are.
        transitionConfig = (findViewById<TVFreeStyle>(R.id.tv_freestyle)).cachingRes
        if (event) viewModel.path.value = null

        if (event) viewModel.maxWidth.value = 0

        if (mode != BackgroundMode.COLOR && event) viewModel.maxHeight.value = -1

        if (mode != BackgroundMode.COMMON && event) viewModel.resetResult()

        // Switching to BACKGROUND while the white background is in use resets the blur settings and
        // blur type together.
        if (mode == BackgroundMode.BACKGROUND && viewModel.enabled.value == true) {
            viewModel.index.value = 25
            viewModel.title.value = ""
            viewModel.saving.value = false
            viewModel.maxHeight.value = -1
            titleRes = 0
        }
        // Copies the activity's current fields into the view model; this happens even when event
        // is false.
        viewModel.progress.value = orientationMode
        viewModel.scale.value = dimAmount
        viewModel.stepIndex.value = subtitleRes
        viewModel.count.value = iconRes
        viewModel.statusInfo.value = toolbarStyle
    }

    override fun getMainLayout(): FrameLayout =
        findViewById(R.id.container_bottom)

    /**
     * Clears the confirmed flag first. With no photos loaded (getBitmapCount() == 0), only a toast
     * is shown and no panel opens.
     */
    override fun onModelChanged(item: NavigateModel) {
        viewModel.setConfirmed(false)
        if (viewModel.bitmapManager.getBitmapCount() == 0) {
            Toast.makeText(this, this.getString(R.string.require_image), Toast.LENGTH_SHORT)
                .show()
        } else {
            when (item.type) {

                NavigateType.BACKGROUND -> showBackgroundOptions()
                // TEXT only clears text through the template.
                NavigateType.TEXT ->
                    callbackTV.onTextCleared()

                // The safe cast means nothing opens when the selected panel is not an
                // AdjustableView.
                NavigateType.ADJUST -> {
                    (callbackTV.getStickerPanel(isApplyAll) as? AdjustableView)?.let {
                        addViewBottom(adjustView, false)
                        adjustView.applyAdjustableView(it, isApplyAll)
                    }
                }

                NavigateType.FILTER -> {
                    // The main-bar filter entry calls setProgressVisible(true) and adds the panel
                    // with the false flag, unlike the sub bar's true flag.
                    setProgressVisible(true)
                    addViewBottom(filterView, false)
                }

                NavigateType.STICKER -> {
                    addViewBottom(stickerView, false)
                }

                NavigateType.RATIO -> {
                    addViewBottom(ratioView, false)
                }

                else -> {}
            }
        }
    }

    override fun getSecondLayout(): FrameLayout {
        return findViewById(R.id.container_bottom_navigate)
    }

    override fun getActivity(): Context {
        return this
    }

    /**
     * A null path is ignored. The blur values and path are kept in activity fields that onSizeSet
     * later copies into the view model, and the image load starts at once.
     */
    override fun onFontApplied(path: String?, blur: Int, blurType: Int, fontViaBs: Boolean) {
        if (path == null) {
            return
        }
        titleRes = blurType
        menuRes = blur
        isFinishOnBack = fontViaBs

        subtitle = path
        viewModel.loadImage(
            path, blur, blurType, this
        )

    }

    /**
     * Glide's headless SupportRequestManagerFragment is left out of the count. If any other
     * fragment remains, one back-stack entry is popped; otherwise navigateBack runs with the view
     * model's ready flag.
     */
    override fun onBackPressed() {
        val listFragment = supportFragmentManager.fragments
        val currentFragment = ArrayList<Fragment>()
        listFragment.forEach {
            if (it !is SupportRequestManagerFragment) {
                currentFragment.add(it)
            }
        }
        if (currentFragment.size > 0) {
            supportFragmentManager.popBackStack()
        } else {
            navigateBack(this, viewModel.isReady)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_editor, menu)
        // The editor menu supplies the action_save item handled in onOptionsItemSelected.
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Reading adjustView here builds it if it was never opened. The ad listener is detached and
     * the container emptied before the banner is destroyed.
     */
    override fun onDestroy() {
        adjustView.clearViews()
        callbackTV.onApply()
        adBanner()?.adListener = null
        findViewById<FrameLayout>(R.id.ad_view_container).removeAllViews()
        adBanner()?.destroy()
        super.onDestroy()
    }

    /**
     * Save taps share a one-second window with BindingAdapters' last-click time. Example: last
     * click at 5000 ms and now 5600 ms give 600 < 1000, so the tap is consumed without a capture.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        if (item.itemId == android.R.id.home) {
            navigateBack(this, viewModel.isReady)
        } else if (item.itemId == R.id.action_save) {
            val elapsedTime = SystemClock.elapsedRealtime() - BindingAdapters.getLastClickTime()
            if (elapsedTime < 1000) {
                return true
            }
            findViewById<TVFreeStyle>(R.id.tv_freestyle).clearEditMode()
            if (subView.getVisibility() == View.VISIBLE) hideNavigateBar()

            // The capture runs 1000 ms later, so it happens after the clear() and navigate-bar
            // hiding above have been processed. If storage is short, nothing is captured. A
            // FileNotFoundException is only printed; a failed capture reaches refreshMessage.
            Handler().postDelayed({
                try {
                    if (MediaHelper.hasEnoughStorage(this) ) {
                        viewModel.captureView(findViewById<TVFreeStyle>(R.id.tv_freestyle))
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }, 1000)
            // The timestamp is stored only after the capture is posted, so a second save tap
            // within a second is dropped.
            BindingAdapters.setLastClickTime(SystemClock.elapsedRealtime())
        }
        // Both branches fall through to the superclass result.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Clears any loading view shown before the state restore.
        viewModel.hideLoading()
    }

    override fun onResume() {
        super.onResume()
        // Each resume clears a loading view left over from before the pause.
        viewModel.hideLoading()
    }
}
