/*
 * Runs a photo-mix editor: a background image taken from the application's shared thirdBitmap is
 * shown fixed, and a second image picked through MultiselectorActivity is layered above it in a
 * zoomable blend view whose alpha follows a progress value. PhotoMixView is added as the bottom
 * panel and reports back through a FilterEditListener. Picking an image opens the selector,
 * rendered filter output goes into the blend view, progress sets its alpha, and selecting a filter
 * captures the whole mix layout. The presenter turns that layout into a bitmap and publishes it.
 * observeResult then stores it back into thirdBitmap, sets RESULT_OK and finishes.
 */
package com.lorvevex.familyphotoframe.ui.screen.photoeditor.photomix

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.google.android.gms.ads.AdView
import com.lorvevex.familyphotoframe.MainApplication
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.adapter.ModelBaseActivity
import com.lorvevex.familyphotoframe.adapter.SizeItem
import com.lorvevex.familyphotoframe.animation.FrameAnimHost
import com.lorvevex.familyphotoframe.databinding.PhotoEditorBaseBinding
import com.lorvevex.familyphotoframe.ui.customview.adjust.PhotoMixView
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.FilterEditListener
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode
import com.lorvevex.familyphotoframe.ui.screen.multiselector.MultiselectorActivity
import com.lorvevex.familyphotoframe.utils.FontUtils
import com.library.photo.frame.customview.imagezoom.DirectionType
import com.library.photo.frame.customview.imagezoom.ImageViewBase
import com.library.photo.frame.customview.imagezoom.ImageViewTouch
import com.library.photo.frame.filter.FilterItem
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Ties PhotoEditorBaseBinding to PhotoMixPresenter through ModelBaseActivity and implements
 * FrameAnimHost, whose overrides further down return the two bottom containers and this activity
 * as context.
 */
class PhotoMixEditorActivity :
    ModelBaseActivity<PhotoEditorBaseBinding, PhotoMixPresenter>(), FrameAnimHost {

    // ── 核心状态变量 ──────────────────────────────────
    // 为 true 时，下一次滤镜结果直接设置到 BlendView；之后保持缩放状态更新
    var isBlendReady: Boolean = true

    // ── 透明度步长常量 ──────────────────────────────
    val alphaStep = 0.01f

    // ── PhotoMixView（懒加载）──────────────────────
    private val mixViewLazy: PhotoMixView by lazy {
        PhotoMixView(this).apply {
            initWithActivity(this@PhotoMixEditorActivity)
            photoMixCallbackMain = object : FilterEditListener {
                // 截取合成布局生成结果图
                override fun selectFilter(filter: FilterItem?) {
                    // The captured bitmap comes back through bitmapLiveData, which observeResult
                    // watches.
                    captureMixLayout()
                }

                override fun onApply() {
                    // 打开图片选择器添加图片
                    val intent =
                        Intent(this@PhotoMixEditorActivity, MultiselectorActivity::class.java)
                    // SCREEN_TYPE tells the selector which mode to open in, and the chosen file
                    // path returns to multiselectLauncher as the key_path extra.
                    intent.putExtra("SCREEN_TYPE", EditorMode.ADDFRAME)
                    multiselectLauncher.launch(intent)
                }

                override fun onFilterRendered(item: FilterItem, bitmap: Bitmap?) {
                    // 滤镜处理后的结果更新到 BlendView
                    viewModel.blendProcessor.applyFilterItem(item,bitmap?:return)?.let {
                        if (isBlendReady) {
                            // 首次：直接设置图片
                            this@PhotoMixEditorActivity.findViewById<ImageViewTouch>(ViewIds.iv_blend).setImageBitmap(it)
                            isBlendReady = false
                        } else {
                            // 之后：保持当前缩放状态更新图片
                            this@PhotoMixEditorActivity.findViewById<ImageViewTouch>(ViewIds.iv_blend)
                                ?.setImageBitmapKeepstate(it)
                        }
                    }
                }

                // 按进度设置 BlendView 的透明度
                override fun onProgress(progress: Int) {
                    val iv =this@PhotoMixEditorActivity.findViewById<ImageView>(
                        ViewIds.iv_blend
                    )
                    // Progress is scaled by alphaStep, so a progress of 30 gives alpha 0.3 and 100
                    // gives fully opaque 1.0.
                    iv.alpha = progress * alphaStep
                }

                // 用户取消 → 移除底部视图
                override fun onCancel() {
                    // Only the panel is removed; the activity stays open and keeps its current
                    // images.
                    removeViewBottom(mixViewLazy)
                }
            }
        }
    }

    // ── 图片选择器结果回调 ──────────────────────────
    private val multiselectLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // Nothing is loaded unless the selector returns RESULT_OK and a key_path extra.
                result.data?.getStringExtra("key_path")?.let {
                    mixViewLazy.loadBitmapFromPath(it)
                }
            }
        }


    /**
     * The presenter comes from Koin, which supplies its AssetManager and PhotoRenderer.
     */
    override val viewModel: PhotoMixPresenter by viewModel()
    override fun getLayoutId(): Int =
        R.layout.activity_photo_editor_photomix

    /**
     * This step only registers the size observer; all view setup happens in initData through
     * setupBackground.
     */
    override fun initViews() {
        observeViewModel()
    }

    override fun initData() {
        setupBackground()
    }

    // ── 截取布局生成结果图 ────────────────────────────
    private fun captureMixLayout() {
        // The whole mix layout is captured as it is drawn at this moment, and the presenter sizes
        // the bitmap from that layout's width and height.
        viewModel.captureLayoutBitmap(findViewById(ViewIds.fl_main_photomix))
    }

    // ── 背景初始化 ──────────────────────────────────
    private fun setupBackground() {
        // If no bitmap is stored in thirdBitmap, the background stays empty and the layout
        // listener changes nothing, yet the filters, result observer, toolbar and panel below are
        // still set up.
        if (intent != null) {
            val bitmap: Bitmap? = MainApplication.getInstance().thirdBitmap
            if (bitmap != null) {
                findViewById<ImageViewTouch>(ViewIds.iv_background)
                    .apply {
                        // Zoom and touch are turned off so the background stays at fit-to-screen,
                        // and its displayed rect can then size the blend view.
                        setDisableZoom(true)
                        isEnabled = false
                        setDisplayType(ImageViewBase.DisplayType.FIT_TO_SCREEN)
                        setImageBitmap(bitmap)
                    }
            }
            // Sizing waits for a layout pass, once the background's displayed rect is known, and
            // the listener removes itself after that first pass.
            findViewById<ConstraintLayout>( ViewIds.fl_main_photomix).viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (bitmap != null) {
                            var layoutParams: ViewGroup.LayoutParams? =
                                (findViewById<ConstraintLayout>(
                                    ViewIds.fl_main_photomix
                                )).layoutParams
                            layoutParams =
                                findViewById<ImageViewTouch>( ViewIds.iv_blend).layoutParams
                            val displaySize: FloatArray =
                                (findViewById<ImageViewTouch>( ViewIds.iv_background)).bitmapRect.let { floatArrayOf(it.width(), it.height()) }

                            // The blend view takes the background's displayed size so the two
                            // overlap; the float sizes are cut down by toInt, so 540.9 becomes
                            // 540.
                            layoutParams.width = displaySize[0].toInt()
                            layoutParams.height = displaySize[1].toInt()
                            findViewById<ImageViewTouch>(ViewIds.iv_blend).layoutParams = layoutParams
                            findViewById<ImageViewTouch>(ViewIds.iv_blend).setDirectionType(DirectionType.KEEP_INSIDE)
                        }
                        // 处理ui完毕后停止监听
                        (findViewById<ConstraintLayout>( ViewIds.fl_main_photomix)).viewTreeObserver
                            .removeOnGlobalLayoutListener(this)
                    }
                })
        }
        // Filter items are loaded before the panel is added at the end of this method.
        viewModel.loadFilterItems(this)
        observeResult()
        setupToolbar()
        addViewAnimated(mixViewLazy,false)
    }

    private fun observeResult() {
        // Only a non-null bitmap finishes the activity. The image goes back through
        // MainApplication.thirdBitmap, and the result itself carries only RESULT_OK.
        viewModel.bitmapLiveData.observe(this) { bitmap: Bitmap? ->
            if (bitmap != null) {
                MainApplication.getInstance().thirdBitmap = (bitmap)
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    // ── ViewModel 观察者 ────────────────────────────
    private fun observeViewModel() {
        observeBlendState()
    }

    private fun observeBlendState() {
        // Only SizeItem statuses resize the output; any other status value is ignored here.
        viewModel.statusInfo.observe(this) { status ->
            if (status is SizeItem) {
                viewModel.applySize(status.width, status.height)
            }
        }
    }

    private fun setupToolbar() {
        findViewById<Toolbar>( ViewIds.toolbar).apply {
            this@PhotoMixEditorActivity.setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            // The loop looks through the toolbar's children for the TextView showing the title and
            // gives the first match the regular typeface.
            for (i in 0..<childCount) {
                val child: View = getChildAt(i)
                if (child is TextView) {
                    if (FontUtils.textEquals(child.text.toString(), title.toString())) {
                        child.typeface = FontUtils.getRegularTypeface()
                        break
                    }
                }
            }
        }
    }

    override fun getMainLayout(): FrameLayout {
        return findViewById(ViewIds.container_bottom)
    }

    /**
     * Any fragment other than Glide's SupportRequestManagerFragment counts as an open overlay. If
     * one exists, one back-stack entry is popped; otherwise handleActivity decides how to leave,
     * using viewModel.isReady.
     */
    override fun onBackPressed() {
        val fragmentManager = supportFragmentManager
        val listOfNotOverlay: MutableList<Fragment> = ArrayList()
        val fragments: List<Fragment> = fragmentManager.getFragments()
        for (f in fragments) {
            if (f !is SupportRequestManagerFragment) {
                listOfNotOverlay.add(f)
            }
        }
        if (listOfNotOverlay.size > 0) {
            supportFragmentManager.popBackStack()
        } else {
            handleActivity(this, viewModel.isReady)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The up arrow goes straight to handleActivity, skipping the fragment check in
        // onBackPressed, and still falls through to the superclass.
        if (id == android.R.id.home) {
            handleActivity(this, viewModel.isReady)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getSecondLayout(): FrameLayout {
        return findViewById(ViewIds.container_bottom_navigate)
    }

    override fun getActivity(): Context {
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        // The loading indicator is hidden whenever state is restored, as it is in onResume.
        viewModel.hideLoading()
    }

    override fun onResume() {
        super.onResume()
        viewModel.hideLoading()
        // The banner ad is resumed only if the base class holds one.
        val ad:AdView? = adInstance
        ad?.resume()
    }
}
