/*
 * Runs the cutout editor screen around the `tv_cutout` view. `initData` reads the launch extras,
 * sets up the toolbar and adds the navigation panel. `initViews` starts the ad, subscribes to the
 * view model and applies the cutout mode. Each choice on the navigation panel reaches
 * `onModelChanged`, which opens the style panel, the frame picker or the background fragment, or
 * starts another activity. View-model LiveData is forwarded to `callbackTV`. Finished bitmaps go
 * between screens through the shared `MainApplication.thirdBitmap` slot, which is also read back
 * when an image is picked.
 */
package com.lorvevex.familyphotoframe.ui.screen.cutout

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.SystemClock
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.lorvevex.familyphotoframe.MainApplication
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.BitmapItem
import com.lorvevex.familyphotoframe.adapter.ModelBaseActivity
import com.lorvevex.familyphotoframe.adapter.BaseActivity.SlideDirection
import com.lorvevex.familyphotoframe.animation.FrameAnimHost
import com.lorvevex.familyphotoframe.animation.DialogHost.NavigationAction
import com.lorvevex.familyphotoframe.callback.BackgroundMode
import com.lorvevex.familyphotoframe.callback.CutMode
import com.lorvevex.familyphotoframe.callback.EditorCallback
import com.lorvevex.familyphotoframe.callback.StyleTarget
import com.lorvevex.familyphotoframe.data.model.`object`.model.NavigateType
import com.lorvevex.familyphotoframe.data.model.`object`.model.NavigateModel
import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame
import com.lorvevex.familyphotoframe.data.remote.response.MoreSticker
import com.lorvevex.familyphotoframe.databinding.BaseTemplateCutoutBinding
import com.lorvevex.familyphotoframe.ui.customview.adjust.FrameSelectView
import com.lorvevex.familyphotoframe.ui.customview.adjust.NavigatePanel
import com.lorvevex.familyphotoframe.ui.customview.adjust.StylePanelView
import com.lorvevex.familyphotoframe.ui.screen.background.BlurBackgroundFragment
import com.lorvevex.familyphotoframe.ui.screen.background.BottomLayoutBackgroundFragment
import com.lorvevex.familyphotoframe.ui.screen.cutout.effect.CutoutEffectActivity
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.ModelUpdateListener
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.MoreFrameListener
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.RemoteFrameListener
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode
import com.lorvevex.familyphotoframe.ui.screen.multiselector.MultiselectorActivity
import com.lorvevex.familyphotoframe.ui.screen.share.ShareActivity
import com.lorvevex.familyphotoframe.utils.FontUtils
import com.lorvevex.familyphotoframe.utils.MediaHelper
import com.lorvevex.familyphotoframe.utils.ads.AdViewHelper
import com.lorvevex.familyphotoframe.utils.assets.FrameAssets
import com.lorvevex.familyphotoframe.utils.getLastClickTime
import com.lorvevex.familyphotoframe.utils.setLastClickTime
import app.background.BaseBackground
import kotlinx.android.synthetic.main.activity_cutout.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.FileNotFoundException

class CutoutActivity : ModelBaseActivity<BaseTemplateCutoutBinding, CutoutViewModel>(),
    ModelUpdateListener, FrameAnimHost, EditorCallback {

    override fun getLayoutId() = R.layout.activity_cutout

    /**
     * Both background extras stay null when the intent lacks them; `initViews`, `frameView` and
     * `showBackgroundFragment` each fall back on their own default.
     */
    private var backgroundPath: String? = null
    private var backgroundIndex: Int? = null
    override fun initViews() {
        setupContent()

        tv_cutout.bitmapManager = viewModel.template

        // A missing background index is passed as 0 here, whereas `frameView` uses -1 for the same
        // case.
        viewModel.applyCutoutMode(this, cutoutType, backgroundIndex ?: 0)

    }

    private fun setupContent() {
        loadAd()
        observeViewModel()
    }

    private fun bindClickListeners() {
        rlMain.setOnClickListener {
            callbackTV.onReset()
        }
    }

    /**
     * Pushes the activity fields written by `onFontApplied` (`subtitle`, `menuRes`,
     * `isFinishOnBack`) into the view model. When `isFinishOnBack` is set, `enabled` becomes
     * false, so the BACKGROUND branch of `onBackgroundChanged` is skipped until `enabled` is true
     * again.
     */
    override fun onSizeSet(width: Int, height: Int) {
        viewModel.maxWidth.value = width
        viewModel.path.value = subtitle
        viewModel.index.value = menuRes
        if (isFinishOnBack) {
            viewModel.saving.value = true
            viewModel.title.value = blurImagePath
            viewModel.enabled.value = false
        }
        // Clears the cached value that `onBackgroundChanged` copies into `transitionConfig`, so
        // both start empty after a size change.
        transitionConfig = null
        tv_cutout.cachingRes = null
        viewModel.maxHeight.value = -1
        viewModel.resetCommonBackground()
    }

    /**
     * The launching intent must carry `key_cutout_type` as a `CutMode`, because the cast is not
     * nullable; the path and index extras may be absent.
     */
    override fun initData() {
        intent?.apply {
            cutoutType = extras?.get("key_cutout_type") as CutMode
            backgroundPath = extras?.get("key_path_background") as String?
            backgroundIndex = extras?.get("key_index_background") as Int?
        }
        bindClickListeners()
        setupToolbar()
        addNavigate()
    }

    override fun onTypeSelected(type: StyleTarget) {
    }

    override fun getMainLayout(): FrameLayout = container_bottom

    override fun getSecondLayout(): FrameLayout = container_bottom_navigate

    override fun getActivity(): android.content.Context = this

    /**
     * Works out which view-model fields to reset from the pair (isOutside, mode). For example,
     * COLOR with isOutside true clears `path`, sets `maxWidth` to 0 and resets the common
     * background, but leaves `maxHeight` alone. A call with isOutside false only runs the
     * BACKGROUND branch and the field copies at the end.
     */
    override fun onBackgroundChanged(isOutside: Boolean, mode: BackgroundMode?) {
        val cached = tv_cutout.cachingRes
        transitionConfig = cached
        if (isOutside) {
            viewModel.path.value = null
            viewModel.maxWidth.value = 0
        }

        if (mode != BackgroundMode.COLOR && isOutside) {
            viewModel.maxHeight.value = -1
        }

        if (mode != BackgroundMode.COMMON && isOutside) {
            viewModel.resetCommonBackground()
        }

        // Runs only for BACKGROUND mode while `enabled` is true, whatever `isOutside` is.
        if (mode == BackgroundMode.BACKGROUND && viewModel.enabled.value == true) {
            viewModel.apply {
                index.value = 25
                title.value = ""
                saving.value = false
                maxHeight.value = -1
            }
            titleRes = 0
        }

        // Every call, whatever the mode, copies these five activity fields into the view model.
        viewModel.progress.value = orientationMode
        viewModel.scale.value = dimAmount
        viewModel.stepIndex.value = subtitleRes
        viewModel.count.value = iconRes
        viewModel.statusInfo.value = toolbarStyle
    }

    /**
     * Opens the picker in ADDFRAME mode; the chosen path comes back through `addFrameLauncher`.
     */
    override fun onReset() {
        val intent = Intent(this, MultiselectorActivity::class.java)
        intent.putExtra("SCREEN_TYPE", EditorMode.ADDFRAME)
        addFrameLauncher.launch(intent)
    }

    override fun onPanelShown(background: BaseBackground?) {
        callbackTV.onItemSelected(background)
    }

    override fun onPanelHidden(background: BaseBackground) {
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Apply custom typeface to title
        for (i in 0 until toolbar.childCount) {
            val child = toolbar.getChildAt(i)
            if (child is TextView && FontUtils.textEquals(
                    child.text.toString(),
                    toolbar.title.toString()
                )
            ) {
                child.typeface = FontUtils.getRegularTypeface()
                break
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Supplies `R.id.action_save`, which `setSaveMenuVisible` and `onOptionsItemSelected` look
        // up.
        menuInflater.inflate(R.menu.menu_editor, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        viewModel.hideLoading()
    }

    override val viewModel: CutoutViewModel by viewModel()

    /**
     * The callback is read from `tv_cutout` once, on first use, and then kept.
     */
    private val callbackTV by lazy { tv_cutout.callback }

    /**
     * Replaced in `initData` by the intent extra; this default applies only until then.
     */
    private var cutoutType: CutMode = CutMode.CUT_INSIDE

    /**
     * Built on the first FRAME selection. Loading more frames and removing a frame both only take
     * this view out of the bottom container.
     */
    private val frameView: FrameSelectView by lazy {
        FrameSelectView(this).apply {
            setupViews()
            updateFrames(
                FrameAssets.loadCutoutFrames(assets),
                null,
                false
            )
            frameCallbackMain = object : MoreFrameListener {
                override fun onFrameAdded(model: MoreFrame) {
                    viewModel.loadFrame(this@CutoutActivity, model)
                }

                override fun onLoadMore() {
                    removeViewBottom(frameView)
                }

                override fun onFrameRemoved(model: MoreFrame?) {
                    removeViewBottom(frameView)
                }
            }
            // With no background index from the intent, -1 is passed as the selection.
            selectFrame(backgroundIndex ?: -1)
        }
    }

    /**
     * On RESULT_OK the picked image is read from the shared `thirdBitmap` slot rather than from
     * the result intent. A null slot or any other result code does nothing.
     */
    private val addImageLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val bitmap = MainApplication.getInstance().thirdBitmap
            bitmap?.let {
                viewModel.showBitmap(it)
            }
        }
    }

    private val styleView: StylePanelView by lazy {
        StylePanelView(this).apply {
            setupPanel(this@CutoutActivity)
            // Loading a sticker closes the panel, loads the sticker with a no-op action and shows
            // the save item again, undoing the hide done for STYLE in `onModelChanged`.
            stickerCallbackMain = object : RemoteFrameListener {
                override fun onFrameLoaded(model: MoreSticker) {
                    attachViewToFullContainer(styleView, container_full_without_toolbar)
                    viewModel.loadOrRetry(this@CutoutActivity, model, NoOpAction)
                    setSaveMenuVisible(true)
                }

                override fun onRetry() {
                }

                override fun onDismiss() {
                    attachViewToFullContainer(styleView, container_full_without_toolbar)
                }
            }
        }
    }

    /**
     * Stores the returned path in `blurImagePath`, which `onSizeSet` later copies into
     * `viewModel.title`. The `BlurBackgroundFragment` must already be attached under its tag,
     * because the cast is not nullable.
     */
    private val addFrameLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            data?.getStringExtra("key_path")?.let { img ->
                blurImagePath = img

                (findFragment(BlurBackgroundFragment.tag) as BlurBackgroundFragment).selectUri(
                    img
                )
            }
        }
    }

    private fun showBackgroundFragment() {
        // Holds the intent's background path when there is one, otherwise the list is empty.
        val items = mutableListOf<String>().apply {
            backgroundPath?.let { add(it) }
        }
        val fragment = BottomLayoutBackgroundFragment.newInstance(items).apply {
            listener = this@CutoutActivity
        }
        addFragmentToBottom(
            fragment, "BottomLayoutBackgroundFragment",
            true, SlideDirection.RIGHT
        )
    }

    override fun onModelChanged(model: NavigateModel) {
        // Every navigation choice first clears the confirmed flag, including types that fall
        // through to the empty branch.
        viewModel.setConfirmed(false)
        when (model.type) {
            NavigateType.STYLE -> {
                setSaveMenuVisible(false)
                showStyleView(styleView, container_full_without_toolbar)
            }

            NavigateType.ADDPHOTO -> {
                val intent = Intent(this, MultiselectorActivity::class.java)
                intent.putExtra("SCREEN_TYPE", EditorMode.CUTOUTADDIMAGE)
                addImageLauncher.launch(intent)
            }

            NavigateType.FRAME -> {
                addViewAnimated(frameView, false)
            }

            NavigateType.EFFECT -> {
                // Requires the selected index to be at least `selectedFrame`, or 1 when that is
                // null. For example, with `selectedFrame` null, index 0 shows the toast and the
                // effect screen is not opened.
                if(callbackTV.getSelectedIndex() < (viewModel.selectedFrame.value ?: 1)){
                    Toast.makeText(this, getString(R.string.require_face), Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                // `onReset` runs first and the snapshot is taken 200 ms later, so the captured
                // pixels come from the view after the reset rather than before it.
                callbackTV.onReset()
                Handler().postDelayed({

                    // The bitmap is the on-screen size of `tv_cutout`, drawn through a Canvas, and
                    // is handed over through the shared slot instead of the intent.
                    val bitmap: Bitmap = Bitmap.createBitmap(
                        tv_cutout.width,
                        tv_cutout.height,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)

                    tv_cutout.draw(canvas)

                    MainApplication.getInstance().thirdBitmap = bitmap
                    val intent = Intent(this, CutoutEffectActivity::class.java)
                    startActivity(intent)

                }, 200)

            }

            NavigateType.BACKGROUND -> {
                showBackgroundFragment()
            }

            else -> {}
        }
    }

    override fun onBackPressed() {
        // Glide's lifecycle fragment does not count as an open screen
        val onlyFragments =
            supportFragmentManager.fragments.filter { it !is SupportRequestManagerFragment }

        if (onlyFragments.isNotEmpty()) {
            supportFragmentManager.popBackStack()
        } else {
            // `dismissStyleView` returns true only when no style panel is open, so the first back
            // press closes an open panel and the next one reaches `handleActivity`.
            if (dismissStyleView()) {
                handleActivity(this, viewModel.isReady)
            }

        }
    }

    // Closes the style panel if it is shown; returns true when there was none to close
    private fun dismissStyleView(): Boolean {
        // Only the direct children of the container are checked; a nested panel is not found.
        for (i in 0 until container_full_without_toolbar.childCount) {
            val child = container_full_without_toolbar.getChildAt(i)

            if (child is StylePanelView) {
                attachViewToFullContainer(styleView, container_full_without_toolbar)
                setSaveMenuVisible(true)
                return false
            }
        }
        return true
    }

    /**
     * Hidden while the style panel is open and shown again when it closes or a sticker is loaded.
     */
    fun setSaveMenuVisible(visible: Boolean) {
        val toolbar = toolbar
        val menuItem = toolbar.menu.findItem(R.id.action_save)
        menuItem.isVisible = visible
    }

    private fun addNavigate() {
        val nav = NavigatePanel(this).apply {
            navigateMainCallback = this@CutoutActivity
            setScreenType(EditorMode.CUTOUT)
        }
        addViewNavigate(nav)
    }

    private fun loadAd() {
        adInstance = AdViewHelper.createBanner(this, ad_view_container)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (dismissStyleView()) {
                handleActivity(this, viewModel.isReady)
            }

        } else if (item.itemId == R.id.action_save) {
            // Ignores a second save within 1000 ms of the last accepted one. For example, a last
            // click at 5000 ms and a tap at 5600 ms gives 600 < 1000, so the tap is ignored. The
            // time is recorded only after the face check passes.
            if (SystemClock.elapsedRealtime() - getLastClickTime() < 1000) {
                return true
            }
            // Same minimum-selection rule as the EFFECT branch.
            if(callbackTV.getSelectedIndex() < (viewModel.selectedFrame.value ?: 1)){
                Toast.makeText(this, getString(R.string.require_face), Toast.LENGTH_SHORT)
                    .show()
                return true
            }
            callbackTV.onReset()
            // When storage is short, nothing is captured and nothing is shown. A
            // FileNotFoundException during capture is only logged; a failed capture is shown
            // through message.
            Handler().postDelayed({
                try {
                    if(MediaHelper.hasEnoughStorage(this)){
                        viewModel.captureCutout( tv_cutout)
                    }
                } catch ( e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }, 100)

            // Recorded right away, before the delayed capture runs, so a repeated tap inside the
            // second is dropped even if the capture has not started.
            setLastClickTime(SystemClock.elapsedRealtime())
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // The ad listener is detached and the banner removed from its container before the ad is
        // destroyed, and all of this happens before `super.onDestroy`.
        adInstance?.setAdListener(null)
        ad_view_container.removeAllViews()
        adInstance?.destroy()
        callbackTV.onApply()
        super.onDestroy()
    }

    /**
     * Routes each view-model stream to `callbackTV`. An empty state only stops the loading
     * indicator.
     */
    private fun observeViewModel() {
        showMessages(viewModel.message)

        viewModel.state.observe(this) { state ->
            when (state) {
                is CutoutImageState -> {
                    callbackTV.showBitmap(state.bitmap)
                }

                is CutoutMaskState -> {
                    callbackTV.onBitmapSaved(state.bitmap)
                }

                is CutoutEmptyState -> {
                    viewModel.hideLoading()
                }

                is CutoutDualBitmapState -> {
                    when (state.getCutType()) {
                        // CUT_INSIDE and CUT_LOCAL pass both bitmaps. CUT_OUTSIDE passes null in
                        // place of the first bitmap, and any other mode is ignored.
                        CutMode.CUT_INSIDE,
                        CutMode.CUT_LOCAL -> callbackTV.applyBitmapFilter(
                            state.getFirstBitmap(),
                            state.getCutType(),
                            state.getSecondBitmap()
                        )

                        CutMode.CUT_OUTSIDE -> callbackTV.applyBitmapFilter(
                            null,
                            state.getCutType(),
                            state.getSecondBitmap()
                        )

                        else -> {}
                    }

                }

            }

        }
        viewModel.frameState.observe(this) { state ->
            when (state) {
                is BitmapItem -> {
                    callbackTV.onBitmapReady(
                        state.getBitmap(),
                        state.getIndex()
                    )
                }
                else -> { /* No action */ }
            }
        }

        // A new bitmap also removes the style panel from the bottom container.
        viewModel.bitmap.observe(this) { img ->
            viewModel.hideLoading()
            callbackTV.onBitmapChanged(img)
            removeViewBottom(styleView)
        }

        // Stores the result in the shared slot and queues the move to the share screen as a
        // navigation action.
        viewModel.resultBitmap.observe(this) { bitmap ->
            viewModel.hideLoading()
            bitmap?.let {
                MainApplication.getInstance().thirdBitmap = it
                addListener(object : NavigationAction {
                    override fun execute() {
                        startActivity(Intent(this@CutoutActivity, ShareActivity::class.java))
                        // Clearing the value makes this observer fire again with null, which the
                        // `let` skips, so one result opens the share screen once.
                        viewModel.resultBitmap.value = null
                        viewModel.markReady()
                    }

                })
            }
        }
    }

    /**
     * A null path is ignored. Otherwise the values are stored on the activity, where `onSizeSet`
     * and `onBackgroundChanged` read them, and the image is loaded.
     */
    override fun onFontApplied(
        path: String?,
        menuRes: Int,
        titleRes: Int,
        isFinish: Boolean
    ) {
        if (path != null) {
            this@CutoutActivity.titleRes = titleRes
            this@CutoutActivity.menuRes = menuRes
            this@CutoutActivity.isFinishOnBack = isFinish
            this@CutoutActivity.subtitle = path

            viewModel.loadImage(path, menuRes, titleRes, this@CutoutActivity)
        }
    }

}
