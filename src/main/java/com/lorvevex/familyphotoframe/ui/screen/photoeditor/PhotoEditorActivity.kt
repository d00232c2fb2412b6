/*
 * Runs the photo editor screen. It reads image paths from the launching intent, loads the first
 * into the view model, and shows a navigation panel whose choices slide in tool panels or open
 * other screens. The tool panels are adjust, filter, light effect, sticker and draw, and each is
 * built on first use. Each panel reports choices through a listener that writes into the view
 * model's edit config, asks its bitmap manager to apply the effect, and tells the photo view's
 * callback. LiveData streams from the view model feed results back to the panels, the photo view
 * and the share flow. Background choices are held in view-model fields and inherited properties so
 * a later style-target selection can apply them again.
 */
package com.lorvevex.familyphotoframe.ui.screen.photoeditor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.lorvevex.familyphotoframe.MainApplication
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.animation.FrameAnimHost
import com.lorvevex.familyphotoframe.animation.DialogHost.NavigationAction as ActionCallback
import com.lorvevex.familyphotoframe.callback.BackgroundMode
import com.lorvevex.familyphotoframe.callback.EditorCallback
import com.lorvevex.familyphotoframe.callback.StyleTarget
import com.lorvevex.familyphotoframe.adapter.BitmapItem
import com.lorvevex.familyphotoframe.adapter.LabelItem
import com.lorvevex.familyphotoframe.adapter.ModelBaseActivity
import com.lorvevex.familyphotoframe.adapter.BaseActivity.SlideDirection
import com.lorvevex.familyphotoframe.data.model.AdjustValue
import com.lorvevex.familyphotoframe.data.model.LayoutModel.BlendFilterMode
import com.lorvevex.familyphotoframe.data.model.LayoutModel.BrushSettings as DrawOption
import com.lorvevex.familyphotoframe.data.model.`object`.model.FilterParam
import com.lorvevex.familyphotoframe.data.model.`object`.model.FilterType
import com.lorvevex.familyphotoframe.data.model.`object`.model.NavigateType
import com.lorvevex.familyphotoframe.data.model.`object`.model.NavigateModel
import com.lorvevex.familyphotoframe.data.remote.response.MoreSticker
import com.lorvevex.familyphotoframe.databinding.PhotoEditorBaseBinding
import com.lorvevex.familyphotoframe.ui.customview.adjust.AdjustTintTabView as AdjustSubPanel
import com.lorvevex.familyphotoframe.ui.customview.adjust.AdjustView
import com.lorvevex.familyphotoframe.ui.customview.adjust.BlendControlView
import com.lorvevex.familyphotoframe.ui.customview.adjust.DrawCustomView
import com.lorvevex.familyphotoframe.ui.customview.adjust.FilterAdjustView
import com.lorvevex.familyphotoframe.ui.customview.adjust.NavigatePanel
import com.lorvevex.familyphotoframe.ui.customview.adjust.StickerView
import com.lorvevex.familyphotoframe.ui.customview.mode.DrawMode
import com.lorvevex.familyphotoframe.ui.customview.template.TVPhotoEdit
import com.lorvevex.familyphotoframe.ui.customview.template.property.AdjustableRenderer
import com.lorvevex.familyphotoframe.ui.screen.background.BottomLayoutBackgroundFragment
import com.lorvevex.familyphotoframe.ui.screen.background.BlurBackgroundFragment as BottomLayoutBgBlurFragment
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameIndexHolderState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameSelectionState
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.BlendSelectListener
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.ItemSettingListener as DrawOptionListener
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.FilterSelectListener
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.FrameSelectListener
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.ModelUpdateListener
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.RemoteFrameListener
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode
import com.lorvevex.familyphotoframe.ui.screen.multiselector.MultiselectorActivity
import com.lorvevex.familyphotoframe.ui.screen.photoeditor.mirror.PhotoMirrorEditorActivity
import com.lorvevex.familyphotoframe.ui.screen.photoeditor.photomix.PhotoMixEditorActivity
import com.lorvevex.familyphotoframe.ui.screen.share.ShareActivity
import com.lorvevex.familyphotoframe.ui.screen.fontpicker.TextFragment
import com.lorvevex.familyphotoframe.utils.BindingAdapters
import com.lorvevex.familyphotoframe.utils.FontUtils
import com.lorvevex.familyphotoframe.utils.MediaHelper
import com.lorvevex.familyphotoframe.utils.ads.AdViewHelper
import com.library.photo.frame.filter.FilterType as BlendCategory
import com.library.photo.frame.filter.BlendItem
import com.library.photo.frame.filter.FilterItem
import dev.decor.app.assets.items.background.BackgroundItem
import dev.decor.app.assets.items.background.BlurBackgroundItem
import dev.decor.app.assets.items.background.CustomBackgroundItem
import dev.decor.app.assets.items.background.PatternBackgroundItem
import dev.decor.app.assets.items.background.PresetBackgroundItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.FileNotFoundException
import unnamed.setGone
import unnamed.setVisible

/**
 * Implements the model-update, animation-host and editor callbacks, so the navigation panel, tool
 * panels and background fragments can all call straight back into this activity.
 */
class PhotoEditorActivity : ModelBaseActivity<PhotoEditorBaseBinding, PhotoEditorViewModel>(),
    ModelUpdateListener, FrameAnimHost, EditorCallback {
    /**
     * Obtained through Koin's viewModel delegate, so it is an activity-scoped ViewModel that is
     * kept across configuration changes.
     */
    override val viewModel: PhotoEditorViewModel by viewModel()
    /**
     * Looks up the photo view and reads its callback on first access only, so it must not be read
     * before the content view exists; later reads reuse that same callback object.
     */
    private val callbackTV by lazy { findViewById<TVPhotoEdit>(R.id.tv_photo_edit).callback }
    /**
     * Built on the first ADJUST navigation. It binds to the template view that the photo view
     * returns for the panel's forAll scope; if that lookup gives null, no renderer is bound.
     */
    private val adjustView: AdjustView by lazy {
        AdjustView(this).also { customView ->
            callbackTV.getTemplateView(customView.forAll)?.let {
                customView.bindAdjustments(
                    it,
                    mutableListOf<AdjustableRenderer>(it)
                )
            }
            // The panel's listener routes tint sub-panel open and close requests to the bottom
            // container and turns slider moves into edit-config changes.
            customView.adjustCallbackMain = object : FrameSelectListener {
                override fun applyStyle(view: AdjustSubPanel, isReplace: Boolean) {
                    // true slides the tint sub-panel in from below; false slides it back out of
                    // the bottom container.
                    if (isReplace) {
                        addViewAnimated(view, true)
                    } else {
                        removeViewBottom(view)
                    }
                }

                // Closes the whole adjust panel whatever model is passed.
                override fun onItemClick(model: FilterParam?) {
                    removeViewBottom(adjustView)
                }

                // Stores each slider move in the edit config's adjust map, keyed by filter type,
                // and then renders the ADJUST effect again from the whole map. For example,
                // BRIGHTEN at 30 stores AdjustValue(30, null), and TINTHL with 40 and 120 stores
                // both values. DEFAULT empties the map. If the map itself is null, nothing is
                // stored, but the effect is still applied.
                override fun selectFrame(value: Int, model: FilterParam, secondValue: Int) {
                    with(viewModel) {
                        when (model.filterType) {
                            FilterType.BRIGHTEN, FilterType.CONTRAST, FilterType.WARM, FilterType.SATURATION, FilterType.FADE,
                            FilterType.HIGHLIGHT, FilterType.SHADOW, FilterType.HUE, FilterType.VIGNETTE, FilterType.SHARPEN,
                            FilterType.GRAIN -> {
                                getEditConfig().adjust?.put(model.filterType, AdjustValue(value, null))
                            }

                            FilterType.TINTHL, FilterType.TINTSD -> {

                                getEditConfig().adjust?.put(model.filterType, AdjustValue(value, secondValue))
                            }

                            FilterType.DEFAULT -> {
                                getEditConfig().adjust?.clear()
                            }

                            else -> {}
                        }
                        // Runs after every branch, including the no-op else, so the render always
                        // follows the current map; afterwards the photo view's panel is enabled
                        // for the same forAll scope.
                        getBitmapManager().applyEffect(getEditConfig(), BlendFilterMode.ADJUST, customView.forAll, 0)
                        callbackTV.setPanelEnabled(customView.forAll)
                    }
                }

                // Removes only the highlight tint entry; the shadow tint and all other adjustments
                // stay and are rendered again.
                override fun clear() {
                    with(viewModel) {
                        getEditConfig().adjust?.remove(FilterType.TINTHL)
                        getBitmapManager().applyEffect(getEditConfig(), BlendFilterMode.ADJUST, customView.forAll, 0)
                        callbackTV.setPanelEnabled(customView.forAll)
                    }

                }
            }
        }
    }

    /**
     * Built on the first FILTER navigation, or earlier if the selection-state observer or the
     * blend panel touches it.
     */
    private val filterView: FilterAdjustView by lazy {
        FilterAdjustView(this).also { customView ->
            customView.setupViews(this)
            customView.filterCallbackMain = object : FilterSelectListener {
                // Index 0 means no filter: it clears the config filter and calls onExtraChanged.
                // Any other index stores the item and calls onFilterChanged. Both cases apply the
                // FILTER effect with the inherited isApplyAll scope.
                override fun onFilterChanged(index: Int, item: FilterItem) {
                    if (index == 0) {
                        viewModel.getEditConfig().filter = null
                        viewModel.getBitmapManager().applyEffect(viewModel.getEditConfig(), BlendFilterMode.FILTER, isApplyAll, 0)
                        callbackTV.onExtraChanged(isApplyAll, BlendFilterMode.FILTER)
                    } else {
                        viewModel.getEditConfig().filter = item
                        viewModel.getBitmapManager().applyEffect(viewModel.getEditConfig(), BlendFilterMode.FILTER, isApplyAll, 0)
                        callbackTV.onFilterChanged(isApplyAll, item)
                        // When the filter goes to all images, the blend panel's selection is
                        // cleared; reading blendView here creates that panel if it was never
                        // opened.
                        if (isApplyAll) {
                            blendView.clearSelection()
                        }

                    }
                }

                override fun onCancel() {
                    removeViewBottom(filterView)
                }

                override fun selectFilter(item: FilterItem?) {
                    removeViewBottom(filterView)
                }
            }
        }
    }

    /**
     * Built on the first LIGHTFX navigation and set up with the LIGHTFX blend category.
     */
    private val blendView: BlendControlView by lazy {
        BlendControlView(this).also { customView ->
            customView.initialize(BlendCategory.LIGHTFX)
            customView.blendCallbackMain = object : BlendSelectListener {
                // Index 0 clears the config blend and calls onExtraChanged. Any other index resets
                // the filter panel's strength (which creates that panel if needed), passes the
                // item to the photo view, and then applies the BLEND effect from the current edit
                // config.
                override fun selectBlend(index: Int, item: BlendItem?) {
                    if (index == 0) {
                        viewModel.getEditConfig().blend = null
                        viewModel.getBitmapManager().applyEffect(viewModel.getEditConfig(), BlendFilterMode.BLEND, isApplyAll, 0)
                        callbackTV.onExtraChanged(isApplyAll, BlendFilterMode.BLEND)
                    } else {
                        filterView.resetStrength()
                        callbackTV.onBlendChanged(isApplyAll, item)
                        viewModel.getBitmapManager().applyEffect(viewModel.getEditConfig(), BlendFilterMode.BLEND, isApplyAll, 0)
                    }
                }

                override fun applyBlend(item: BlendItem?) {
                    removeViewBottom(blendView)
                }

                override fun onDismiss() {
                    removeViewBottom(blendView)
                }
            }
        }
    }

    /**
     * The sticker panel. A chosen remote sticker is downloaded by the view model, and the result
     * arrives through the sticker-bitmap observer, which adds it to the photo view and closes this
     * panel.
     */
    private val stickerView: StickerView by lazy {
        StickerView(this).also { customView ->
            customView.setUpWithActivity(this)
            customView.stickerCallbackMain = object : RemoteFrameListener {
                override fun onFrameLoaded(item: MoreSticker) {
                    viewModel.downloadSticker(this@PhotoEditorActivity, item) { }
                }

                // Opens the multi-selector in ADDFRAME mode to pick a local image;
                // multiselectLauncher handles the reply.
                override fun onRetry() {
                    val intent = Intent(this@PhotoEditorActivity, MultiselectorActivity::class.java)
                    intent.putExtra("SCREEN_TYPE", EditorMode.ADDFRAME)
                    multiselectLauncher.launch(intent)
                }
                override fun onDismiss() {
                    removeViewBottom(stickerView)
                }
            }
        }
    }

    /**
     * Registered as a field initializer, because AndroidX needs result launchers registered before
     * the activity reaches STARTED. Only a RESULT_OK reply that carries a key_path extra is used;
     * the path is wrapped as a MoreSticker and added locally.
     */
    private val multiselectLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            data?.getStringExtra("key_path")?.let {
                viewModel.addLocalSticker(this, MoreSticker("0", imgUrl = it))
            }
        }

    }

    /**
     * The draw panel. Its listener passes enable state and brush settings straight to the photo
     * view.
     */
    private val drawView: DrawCustomView by lazy {
        DrawCustomView(this).also { customView ->
            customView.drawCallbackMain = object : DrawOptionListener {
                override fun setEnabled(enabled: Boolean) {
                    callbackTV.setEnabled(enabled)
                }

                override fun setItem(option: DrawOption) {
                    callbackTV.setItem(option)
                }

                // Undoes the DRAW navigation setup. It shows the toolbar again and constrains
                // rlMain between the toolbar and the navigation container, then calls
                // requestLayout so the changed constraints take effect.
                override fun onDismiss() {
                    removeViewBottom(drawView)
                    viewModel.setDrawMode(false)
                    findViewById<Toolbar>(R.id.toolbar).setVisible()
                    val params = findViewById<RelativeLayout>(R.id.rlMain).layoutParams as ConstraintLayout.LayoutParams
                    params.bottomToTop = findViewById<FrameLayout>(R.id.container_bottom_navigate).id
                    params.topToBottom = findViewById<Toolbar>(R.id.toolbar).id
                    findViewById<RelativeLayout>(R.id.rlMain).requestLayout()
                }
            }
            // Runs after drawCallbackMain is set so that it returns the listener set just above.
            customView.bind(customView.drawCallbackMain, this, DrawMode.DRAW)
        }
    }

    /**
     * All paths from the launching intent. Only the first is loaded, but the whole list is handed
     * to the background fragment.
     */
    private var imagePaths: MutableList<String>? = null


    /**
     * Sets imagePath to the first path, or to an empty string when the intent carries no list. The
     * listener and toolbar setup run even when the intent is null.
     */
    private fun readIntentData() {
        intent?.let {
            imagePaths = it.getStringArrayListExtra("key_list_path")

            imagePath = imagePaths?.get(0).orEmpty()

        }


        setupListeners()
        setupToolbar()

    }

    /**
     * Stores the created banner in the inherited adView so onDestroy can detach its listener and
     * destroy it.
     */
    private fun loadAd() {
        adView = AdViewHelper.createBanner(
            this, findViewById(R.id.ad_view_container)
        )
    }

    /**
     * A refresh event makes the view model refresh, and the view model's message stream is hooked
     * up for display.
     */
    private fun observeState() {
        with(viewModel) {
            getRefreshEvent().observe(this@PhotoEditorActivity) {
                viewModel.refresh()
            }
            showMessages(message)
        }
    }

    /**
     * Setting a click listener makes both views clickable, so taps on them are consumed there even
     * though the handlers are empty.
     */
    private fun setupListeners() {
        setupKeyboardListener()
        findViewById<RelativeLayout>(R.id.rlMain).setOnClickListener {
        }
        findViewById<TVPhotoEdit>(R.id.tv_photo_edit).setOnClickListener {
        }
    }

    /**
     * Creates the ad and then attaches every LiveData observer; all observers use this activity as
     * lifecycle owner.
     */
    private fun setupObservers() {
        loadAd()
        observeEditorState()
        observeState()
        observeBitmapState()
    }

    /**
     * The navigation panel runs in EDITPHOTO mode, and its callback is this activity, so each tap
     * arrives in onModelChanged.
     */
    private fun setupNavigation() {
        addViewNavigate(NavigatePanel(this).also {
            it.navigateMainCallback = this
            it.setScreenType(EditorMode.EDITPHOTO)
        })
    }

    /**
     * Item events push a label's text or a bitmap with its index into the photo view; any other
     * item type is ignored.
     */
    private fun observeEditorState() {
        with(viewModel) {
            getItemEvent().observe(this@PhotoEditorActivity) {
                when (it) {
                    is LabelItem -> callbackTV.onPathChanged(it.text)

                    is BitmapItem -> callbackTV.onBitmapReady(it.bitmap, it.index)

                    else -> {}
                }
            }

            // Only a FrameSelectionState with a non-null item syncs a panel. FILTER moves the
            // filter panel's selection and BLEND moves the blend panel's; reading either panel
            // builds it if needed.
            getSelectionState().observe(this@PhotoEditorActivity) { state ->
                if (state is FrameSelectionState) {
                    // ✅ 有新的选择，更新滤镜/混合
                    state.item?.let { model ->
                        when (state.type) {
                            BlendFilterMode.FILTER -> filterView
                                .applyFilterItem(model.filter)

                            BlendFilterMode.BLEND -> blendView
                                .setBlendItem(model.blend)

                            else -> {}
                        }
                    }
                }
            }
            frameState.observe(this@PhotoEditorActivity) {
            }
            filterItems.observe(this@PhotoEditorActivity) {
            }

            getPreviewBitmaps().observe(this@PhotoEditorActivity) {
            }

            // Every emission first hides the loading indicator. A non-null bitmap is put in the
            // application holder for the share screen, which is opened through runAction.
            getSavedBitmap().observe(this@PhotoEditorActivity) {
                viewModel.hideLoading()
                it?.apply {
                    MainApplication.getInstance().setThirdBitmap(this)
                    runAction(object : ActionCallback {
                        override fun execute() {
                            startActivity(
                                Intent(
                                    this@PhotoEditorActivity,
                                    ShareActivity::class.java
                                )
                            )
                            // Setting null at once fires this observer again with null, which only
                            // hides loading. A later observer, such as one in a recreated
                            // activity, then does not receive the same bitmap and open sharing
                            // twice.
                            viewModel.getSavedBitmap().value = null
                            viewModel.onShareOpened()
                        }
                    })

                }

            }

        }
    }

    private fun observeBitmapState() {
        with(viewModel) {
            // A finished sticker download hides loading, hands the bitmap to the photo view, and
            // closes the sticker panel.
            getStickerBitmap().observe(this@PhotoEditorActivity) {
                viewModel.hideLoading()
                callbackTV.onBitmapChanged(it)
                removeViewBottom(stickerView)
            }

            // A FrameIndexHolderState clears the item selection, runs the animation host's
            // edit-finished step, and resets the photo view.
            getFrameIndexState().observe(this@PhotoEditorActivity) {
                if (it is FrameIndexHolderState) {
                    viewModel.setItemSelected(false)
                    onEditFinished()
                    callbackTV.onReset()

                }
            }
        }
    }

    /**
     * Finds the toolbar's TextView child whose text matches the title according to FontUtils,
     * gives it the bold typeface, and stops at the first match.
     */
    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val count = findViewById<Toolbar>(R.id.toolbar).childCount
        for (i in 0 until count) {
            val v = findViewById<Toolbar>(R.id.toolbar).getChildAt(i)
            if (v is TextView) {
                if (FontUtils.isSameText(v.text.toString(), findViewById<Toolbar>(R.id.toolbar).title.toString())) {
                    v.typeface = FontUtils.getBoldTypeface()
                    break
                }
            }

        }

    }

    /**
     * Runs on every global layout of the container. When the visible frame's bottom is the same as
     * last time it returns at once, so the fragment lookup happens only when that edge moves.
     */
    private fun setupKeyboardListener() {
        findViewById<FrameLayout>(R.id.container).viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                findViewById<FrameLayout>(R.id.container).getWindowVisibleDisplayFrame(r)
                if (bottomHeight == r.bottom) {
                    return
                }
                val rootView =
                    findViewById<FrameLayout>(R.id.container).rootView
                // Gets the height covered below the visible frame. For example, a root height of
                // 2400 and a visible bottom of 1500 give 900; with a 120 px navigation bar, 780
                // goes to the first TextFragment.
                val heightDiff = rootView.height - r.bottom
                // Inside apply, this is the WindowManager, so that is what getNavigationBarHeight
                // receives. If windowManager is null, the fragment is not updated but bottomHeight
                // is still recorded.
                windowManager?.apply {
                    val statusBarHeight = (heightDiff) - (FontUtils.getNavigationBarHeight(this))

                    val fragmentManager: FragmentManager = supportFragmentManager
                    val fragments = fragmentManager.fragments
                    val filtered = fragments.filterIsInstance<TextFragment>()
                    if (filtered.isNotEmpty()) {
                        filtered[0].updateMenuHeight(statusBarHeight)
                    }
                }
                bottomHeight = r.bottom
            }
        })
    }

    /**
     * The last visible-frame bottom seen by the layout listener, in pixels. It starts at 0, so the
     * first layout pass always goes through.
     */
    var bottomHeight = 0


    /**
     * The container that the animation host slides tool panels into and out of.
     */
    override fun getMainLayout(): FrameLayout {
        return findViewById<FrameLayout>(R.id.container_bottom)
    }

    /**
     * The container that holds the navigation panel. The draw-mode layout changes also use it as
     * rlMain's lower constraint.
     */
    override fun getSecondLayout(): FrameLayout {
        return findViewById<FrameLayout>(R.id.container_bottom_navigate)
    }

    override fun getActivity(): Context {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_photo_editor
    }

    /**
     * Gives the photo view the view model's bitmap manager, so both share one image set;
     * onModelChanged checks that set's image count. The image then loads from the path read in
     * readIntentData.
     */
    override fun initViews() {
        findViewById<TVPhotoEdit>(R.id.tv_photo_edit).bitmapManager = viewModel.getBitmapManager()
        setupObservers()
        setupNavigation()
        viewModel.bindActivity(this)
        viewModel.loadImage(imagePath)

    }

    override fun initData() {
        readIntentData()

    }

    /**
     * Clears any loading indicator left showing, for example after coming back from another
     * screen.
     */
    override fun onResume() {
        super.onResume()
        viewModel.hideLoading()
    }

    /**
     * Does the same after a state restore, since a loading indicator saved as showing would
     * otherwise stay up.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        viewModel.hideLoading()

    }

    override fun onPause() {
        super.onPause()

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_editor, menu)

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home goes to handleActivity with the view model's ready state. Save resets the photo view
     * and then saves it 100 ms later on the main looper, through the no-argument Handler tied to
     * the current thread.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            handleActivity(this, viewModel.isReady())
        } else if (id == R.id.action_save) {
            // Ignore repeated taps within one second
            if (SystemClock.elapsedRealtime() - BindingAdapters.getLastClickTime() < 1000) {
                return true
            }
            callbackTV.onReset()
            // Posting the save lets the reset call finish and lets pending main-thread work run
            // before saveImage reads the photo view.
            Handler().postDelayed({
                try {
                    // Without enough free storage nothing is saved; hasEnoughStorage shows the message.
                    if (MediaHelper.hasEnoughStorage(this)) {
                        viewModel.saveImage(findViewById<TVPhotoEdit>(R.id.tv_photo_edit))
                    }

                } catch (e: FileNotFoundException) {
                    // A missing file is only logged; no message is shown and the save is dropped.
                    e.printStackTrace()
                }
            }, 100)
            // The click time is recorded when the save is scheduled, not when it finishes, so the
            // one-second window starts from the tap.
            BindingAdapters.setLastClickTime(SystemClock.elapsedRealtime())
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Tells the photo view to apply, then detaches the ad listener, removes the ad container's
     * children, and destroys the banner.
     */
    override fun onDestroy() {
        super.onDestroy()
        callbackTV.onApply()
        adView?.setAdListener(null)
        findViewById<FrameLayout>(R.id.ad_view_container).removeAllViews()
        adView?.destroy()
    }

    override fun onBackPressed() {
        // Glide adds SupportRequestManagerFragment for its own lifecycle tracking, so it is left
        // out. Only a real fragment, such as the background fragment, makes back pop the stack
        // instead of leaving the editor.
        val fragments = supportFragmentManager.fragments.filterNot { it is SupportRequestManagerFragment }
        if (fragments.isNotEmpty()) {
            supportFragmentManager.popBackStack()
        } else {
            handleActivity(this, viewModel.isReady())
        }

    }

    /**
     * These four overrides call FrameAnimHost's implementations through qualified super calls, so
     * the animation host's behaviour is kept.
     */
    override fun addViewAnimated(view: View, isBottomToTop: Boolean) {
        super<FrameAnimHost>.addViewAnimated(view, isBottomToTop)
    }

    override fun removeViewBottom(view: View) {
        super<FrameAnimHost>.removeViewBottom(view)
    }

    override fun onEditFinished() {
        super<FrameAnimHost>.onEditFinished()
    }

    override fun addViewNavigate(view: View) {
        super<FrameAnimHost>.addViewNavigate(view)
    }

    /**
     * Copies the size and the inherited subtitle and menuRes into the view model's maxWidth, path
     * and index. When isFinishOnBack is set, it also stores blurImagePath as the title and marks
     * saving and not enabled. Clearing transitionConfig and cachingRes means the next background
     * style selection takes the branch that reads path, maxWidth and index again.
     */
    override fun onSizeSet(size: Int, color: Int) {
        viewModel.maxWidth.value = size
        viewModel.path.value = subtitle
        viewModel.index.value = menuRes

        if (isFinishOnBack) {
            viewModel.saving.value = true
            viewModel.title.value = blurImagePath
            viewModel.enabled.value = false
        }
        transitionConfig = null
        findViewById<TVPhotoEdit>(R.id.tv_photo_edit).cachingRes = null
        viewModel.maxHeight.value = -1
        viewModel.resetResult()


    }

    /**
     * With no cached background, the blur is applied again only when path, index and maxWidth are
     * all non-null, in the order path, index, maxWidth. Otherwise the cached item decides: custom
     * goes to onCustomBackground, preset or pattern goes to the photo view, and blur applies
     * imagePath with 25 and 0.
     */
    override fun onTypeSelected(target: StyleTarget) {
        when (target) {
            StyleTarget.MAINBAACKGROUND, StyleTarget.BACKGROUND -> {
                if (transitionConfig == null) {
                    with(viewModel) {
                        val value = path.value
                        val position = maxWidth.value
                        val blur = index.value
                        if ((value != null) && (position != null) && (blur != null)) {
                            applyBlurBackground(value, blur, position, this@PhotoEditorActivity)
                        }
                    }
                } else {
                    when (val s = transitionConfig) {
                        is CustomBackgroundItem -> {
                            onCustomBackground(s)
                        }
                        is PresetBackgroundItem, is PatternBackgroundItem -> {
                            onPanelShown(s)
                        }
                        is BlurBackgroundItem -> {
                            viewModel.applyBlurBackground(imagePath, 25, 0, this)
                        }
                        else -> {}
                    }
                }
            }

            // With no path stored, the cached custom, preset or pattern item is shown again and
            // the method returns; a cached blur item does nothing here. With a path, a missing
            // index becomes 25 and a missing maxWidth becomes 0, so path "p" alone gives
            // applyBlurBackground("p", 25, 0).
            StyleTarget.BLURBACKGROUND -> {
                if (viewModel.path.value == null) {
                    when (val s = transitionConfig) {
                        is CustomBackgroundItem -> {
                            onCustomBackground(s)
                        }

                        is PresetBackgroundItem, is PatternBackgroundItem -> {
                            onPanelShown(s)
                        }

                        else -> {
                        }
                    }
                    return
                }

                if (viewModel.index.value == null) {
                    viewModel.index.value = 25
                }
                if (viewModel.maxWidth.value == null) {
                    viewModel.maxWidth.value = 0
                }
                with(viewModel) {
                    path.value?.let { image ->
                        maxWidth.value?.let { blur ->
                            index.value?.let {
                                applyBlurBackground(
                                    image,
                                    it,
                                    blur,
                                    this@PhotoEditorActivity
                                )
                            }

                        }
                    }
                }


            }

            else -> {

            }
        }

    }

    /**
     * Caches the photo view's current cachingRes for onTypeSelected. For example, reset with COLOR
     * clears path, sets maxWidth to 0 and calls resetResult but keeps maxHeight; reset with COMMON
     * instead sets maxHeight to -1 without resetResult.
     */
    override fun onBackgroundChanged(reset: Boolean, type: BackgroundMode?) {
        transitionConfig = findViewById<TVPhotoEdit>(R.id.tv_photo_edit).cachingRes
        if (reset) {
            viewModel.path.value = null
            viewModel.maxWidth.value = 0
        }
        if ((type != BackgroundMode.COLOR) && (reset)) {
            viewModel.maxHeight.value = -1
        }
        if ((type != BackgroundMode.COMMON) && (reset)) {
            viewModel.resetResult()
        }
        // A BACKGROUND change while enabled is true puts the blur settings back to index 25, empty
        // title, not saving, maxHeight -1 and titleRes 0.
        if (type == BackgroundMode.BACKGROUND) {
            if (viewModel.enabled.value == true) {
                viewModel.index.value = 25
                viewModel.title.value = ""
                viewModel.saving.value = false
                viewModel.maxHeight.value = -1
                titleRes = 0
            }
        }
        // These five inherited values are copied into the view model on every call, whatever reset
        // and type are.
        viewModel.progress.value = orientationMode
        viewModel.scale.value = dimAmount
        viewModel.stepIndex.value = subtitleRes
        viewModel.count.value = iconRes
        viewModel.statusInfo.value = toolbarStyle


    }

    /**
     * A null text is ignored. Otherwise the values are stored in inherited fields, which onSizeSet
     * later copies into the view model, and the blur background is applied at once.
     */
    override fun onFontApplied(text: String?, color: Int, background: Int, isBlurUpdated: Boolean) {
        text?.apply {
            titleRes = background
            menuRes = color
            isFinishOnBack = isBlurUpdated
            subtitle = text
            viewModel.applyBlurBackground(text, color, background, this@PhotoEditorActivity)

        }
    }

    /**
     * Opens the multi-selector to pick a background image; backgroundLauncher handles the reply.
     */
    override fun onReset() {
        val intent = Intent(this, MultiselectorActivity::class.java)
        intent.putExtra("SCREEN_TYPE", EditorMode.ADDFRAME)
        backgroundLauncher.launch(intent)
    }

    /**
     * Clears any item selection first and acts only when the shared bitmap manager holds at least
     * one image; otherwise it shows the require-image toast. Branches that return present things
     * themselves. FILTER, ADJUST and STICKER yield a panel that slides in at the end.
     */
    override fun onModelChanged(model: NavigateModel) {
        viewModel.setItemSelected(false)
        if (findViewById<TVPhotoEdit>(R.id.tv_photo_edit).bitmapManager.getImageCount() != 0) {
            val view = when (model.type) {
                // Hides the toolbar and constrains rlMain's bottom to the tool container so the
                // image area grows. It then shows the draw panel, enables drawing on the photo
                // view, and sets draw mode; drawView's onDismiss reverses each step.
                NavigateType.DRAW -> {
                    findViewById<Toolbar>(R.id.toolbar).setGone()
                    val params = findViewById<RelativeLayout>(R.id.rlMain).layoutParams as ConstraintLayout.LayoutParams
                    params.bottomToTop = findViewById<FrameLayout>(R.id.container_bottom).id
                    findViewById<RelativeLayout>(R.id.rlMain).requestLayout()
                    addViewAnimated(drawView, false)
                    callbackTV.setEnabled(true)
                    viewModel.setDrawMode(true)
                    return
                }

                NavigateType.FILTER -> {
                    filterView
                }

                NavigateType.ADJUST -> {
                    adjustView
                }

                // Shows the blend panel and asks the view model for BLEND previews in the current
                // isApplyAll scope.
                NavigateType.LIGHTFX -> {
                    addViewAnimated(blendView, false)
                    viewModel.loadEffectPreviews(isApplyAll, BlendFilterMode.BLEND)
                    return
                }

                NavigateType.STICKER -> {
                    stickerView
                }

                // Only clears the photo view's text; no panel is shown.
                NavigateType.TEXT -> {
                    callbackTV.onTextCleared()

                    return
                }

                // Hands the current bitmap to the mirror editor through the application holder and
                // reuses photoMixLauncher, so the result comes back the same way. With no current
                // bitmap nothing opens, but the blend selection is still cleared.
                NavigateType.MIRROR -> {
                    viewModel.getCurrentBitmap()?.let {
                        MainApplication.getInstance().setThirdBitmap(it)
                        val intent = Intent(
                            this,
                            PhotoMirrorEditorActivity::class.java
                        )
                        photoMixLauncher.launch(intent)
                    }
                    blendView.clearSelection()
                    return
                }

                // Initializes MediaHelper with this activity before the photo mix editor gets the
                // current bitmap through the application holder.
                NavigateType.PHOTOMIX -> {
                    MediaHelper.init(this)
                    viewModel.getCurrentBitmap()?.let {
                        MainApplication.getInstance().setThirdBitmap(it)
                        val intent = Intent(this, PhotoMixEditorActivity::class.java)
                        photoMixLauncher.launch(intent)
                    }
                    return
                }

                NavigateType.BACKGROUND -> {
                    showBackgroundFragment()
                    return
                }

                else -> {
                    return
                }
            }
            addViewAnimated(view, false)

        } else {
            Toast.makeText(this, getString(R.string.require_image), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Adds the background fragment to the bottom area, sliding from the right, with this activity
     * as its listener, so its choices come back through onBackgroundChanged, onTypeSelected and
     * the panel callbacks.
     */
    fun showBackgroundFragment() {
        val bottomLayoutFragment = BottomLayoutBackgroundFragment.newInstance(imagePaths)
        bottomLayoutFragment.listener = this
        addFragmentToBottom(bottomLayoutFragment, "BottomLayoutBackgroundFragment", true, SlideDirection.RIGHT)
    }

    /**
     * On RESULT_OK, reads the edited bitmap from the application holder, stores it as the edit
     * config's bitmap, and applies the BITMAP effect with false in the place other calls pass
     * isApplyAll. It then gives the bitmap to the photo view at index 0; a null holder value
     * changes nothing.
     */
    private val photoMixLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The edited bitmap is handed back through the application holder
            val transformedBitmap = MainApplication.getInstance().getThirdBitmap()

            transformedBitmap?.let {
                viewModel.getEditConfig().bitmap = it
                viewModel.getBitmapManager().applyEffect(viewModel.getEditConfig(), BlendFilterMode.BITMAP, false, 0)
                callbackTV.onBitmapAdded(it, 0)
            }

        }

    }

    /**
     * The first intent path, or empty; it is loaded in initViews and reused when a cached blur
     * background is applied again.
     */
    private var imagePath = ""

    fun onCustomBackground(picker: BackgroundItem) {

    }

    /**
     * Forwards the chosen background item, which may be null, to the photo view.
     */
    override fun onPanelShown(panel: BackgroundItem?) {
        callbackTV.onItemSelected(panel)

    }

    override fun onPanelHidden(panel: BackgroundItem) {
    }

    /**
     * On RESULT_OK with a key_path, stores the path as blurImagePath, which onSizeSet later copies
     * into the title. It also passes the path to the blur background fragment found by its tag.
     */
    private val backgroundLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            val path = data?.getStringExtra("key_path")
            path?.let { uriString ->
                blurImagePath = uriString
                (findFragment(BottomLayoutBgBlurFragment.tag) as BottomLayoutBgBlurFragment).selectUri(
                    uriString
                )
            }
        }
    }

}
