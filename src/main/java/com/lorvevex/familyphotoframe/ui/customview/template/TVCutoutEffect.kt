/*
 * Shows the cutout-effect editing canvas and applies filter and blend choices to it. The view
 * inflates its layout and keeps one StickerView overlay for blend effects. Its ZoomPanelListener
 * callback writes each choice into viewModel.frameConfig, renders on Dispatchers.Default through
 * loadEffectBitmaps, then draws the result on Main. Filters go to iv_main_effect, BORDER blends go
 * to img_bg, and other blends go into the sticker overlay. loadEffectBitmaps reads the first
 * bitmap from bitmapManager and stores it in sharedBitmapAlt, and stores its result in
 * sharedBitmap; viewModel comes lazily from tlActivity.
 */
package com.lorvevex.familyphotoframe.ui.customview.template

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.util.BitmapUtils
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.data.model.LayoutModel
import com.lorvevex.familyphotoframe.data.model.`object`.model.CacheImageModel
import com.lorvevex.familyphotoframe.adapter.FrameViewModel as BaseViewModel
import com.lorvevex.familyphotoframe.adapter.ModelBaseActivity
import com.lorvevex.familyphotoframe.ui.customview.EditableImageView
import com.lorvevex.familyphotoframe.ui.customview.IgnoreRecycleImageView
import com.lorvevex.familyphotoframe.ui.customview.StickerView
import com.lorvevex.familyphotoframe.ui.screen.cutout.effect.CutoutEffectViewModel
import com.lorvevex.familyphotoframe.ui.screen.cutout.effect.EffectDefaultState
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.view.ZoomPanelListener
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode
import com.library.photo.frame.customview.imagezoom.ImageTransformType
import com.library.photo.frame.customview.imagezoom.ImageViewTouch
import com.library.photo.frame.filter.BlendItem
import com.library.photo.frame.filter.FilterItem
import com.library.photo.frame.filter.FilterType
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TVCutoutEffect : BaseTemplateView {
    /**
     * The three constructors repeat the same setup. stickerViewEdit is already built here, because
     * property initializers run after super() and before this body. Exceptions in the setup are
     * printed and swallowed, so inflateLayout still runs.
     */
    constructor(context: Context) : super(context) {
        try {
            // This fill-parent layout is used each time the sticker is attached to the stickerView
            // container in onBlendChanged.
            lp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            setCurrentEdit(stickerViewEdit)
            stickerViewEdit.setOperationListener(object : EditableImageView.EditListener {
                // Clearing the selection detaches the overlay and posts EffectDefaultState. The
                // cast requires the obtained view model to be a CutoutEffectViewModel.
                override fun onSelectionCleared() {
                    stickerView?.removeView(stickerViewEdit)
                    (viewModel as CutoutEffectViewModel).postEffectState(EffectDefaultState())
                }

                // The same sticker is registered again as the current edit, so later blends keep
                // editing this instance.
                override fun onItemRemoved(editableImageView: EditableImageView?) {
                    setCurrentEdit(stickerViewEdit)
                }

                override fun onItemMoved(editableImageView: EditableImageView?) {}

                override fun onItemSelected(editableImageView: EditableImageView?) {}
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mContext = context
        inflateLayout()
    }

    /**
     * One StickerView is reused for every non-border blend and is attached or updated rather than
     * recreated.
     */
    var stickerViewEdit = StickerView(context)
    lateinit var lp: RelativeLayout.LayoutParams
    /**
     * Lazy, so the listener object is built on first use, after construction has finished.
     */
    val callback: ZoomPanelListener by lazy {
        object : ZoomPanelListener {
            override fun onFilterChanged(
                filterChanged: Boolean,
                filterItem: FilterItem
            ) {
                // The filter is stored before rendering because loadEffectBitmaps reads it from
                // the model passed in.
                viewModel.frameConfig.filter = filterItem
                viewModel.runTask {
                    val bitmaps =
                        withContext(Dispatchers.Default) { loadEffectBitmaps(viewModel.frameConfig, LayoutModel.BlendFilterMode.FILTER) }
                    withContext(Dispatchers.Main) {
                        // loadEffectBitmaps always returns exactly one entry, possibly null, so
                        // this branch runs and hides the loading state.
                        if (bitmaps.isNotEmpty()) {
                            showBitmapList(bitmaps, (filterChanged), TemplateMode.BitmapChangeType.FILTER)
                            viewModel.hideLoading()
                        }
                    }
                }
            }

            override fun onBlendChanged(
                blendChanged: Boolean,
                blendItem: BlendItem?
            ) {
                // A null blendItem is stored too, and then nothing is drawn below.
                viewModel.frameConfig.cutoutEffect = blendItem
                viewModel.runTask {
                    val bitmaps =
                        withContext(Dispatchers.Default) { loadEffectBitmaps(viewModel.frameConfig, LayoutModel.BlendFilterMode.BLEND) }
                    withContext(Dispatchers.Main) {
                        if (bitmaps.isNotEmpty()) {
                            if (blendItem != null) {
                                when (blendItem.blendType) {
                                    // BORDER blends are drawn into the background image instead of
                                    // the overlay.
                                    FilterType.BORDER -> {
                                        findViewById<IgnoreRecycleImageView>(ViewIds.img_bg).setImageBitmap(
                                            bitmaps[0]
                                        )
                                    }
                                    null -> {}
                                    else -> {
                                        val blendBitmap = bitmaps[0]
                                        if (blendBitmap != null) {
                                            // The sticker takes the container's height, or 0 when
                                            // the container is not found.
                                            stickerViewEdit.setHeight(stickerView?.height?.toFloat() ?: 0f)
                                            stickerViewEdit.useAlpha = true
                                            // Progress is read as a percent of full alpha:
                                            // progress 50 gives 50/100*255 = 127.5, which toInt
                                            // truncates to 127, and 100 gives 255.
                                            stickerViewEdit.alpha =
                                                (blendItem.progress / 100f * 255f).toInt()
                                            // Reuse the sticker if it is already attached, otherwise attach it
                                            if ((stickerView?.indexOfChild(stickerViewEdit) ?: -1) != -1) {
                                                stickerViewEdit.setBitmapWithFlag(blendBitmap, false)
                                            } else {
                                                stickerViewEdit.setBitmapWithType(
                                                    blendBitmap,
                                                    EditorMode.CUTOUTEFFECT
                                                )
                                                // The fill-parent params make the sticker cover the
                                                // whole container.
                                                stickerView?.addView(stickerViewEdit, lp)
                                            }
                                        }
                                    }

                                }
                            }
                            // This runs for every non-empty result, including a null blend item.
                            viewModel.hideLoading()
                        }
                    }
                }
            }


            override fun onExtraChanged(
                extraChanged: Boolean,
                mode: LayoutModel.BlendFilterMode
            ) {

            }


            override fun onZoomChanged(f: Float, mode: ImageTransformType) {}


            /**
             * The rendered bitmap is stored at index 0, the same index loadEffectBitmaps reads
             * from getBitmapList, and a null render is still passed on to the image view.
             */
            override fun onFilterRendered(mainBitmap: Bitmap?) {
                if(mainBitmap!=null)
                    bitmapManager.updateBitmap(mainBitmap, 0, EditorMode.FRAME)
                findViewById<ImageViewTouchFrame>(ViewIds.iv_main_effect).setImageBitmap(mainBitmap)
                // The touch listener is replaced on every render; a touch down leaves edit mode.
                findViewById<ImageViewTouchFrame>(ViewIds.iv_main_effect).touchStateListener = object :
                    ImageViewTouch.TouchStateListener {
                    override fun onTouchDown(count: Int) {
                        clearEditMode()
                    }

                    override fun onTouchUp(count: Int) {}
                }
            }

            /**
             * A reset only leaves edit mode and does not change frameConfig.
             */
            override fun onReset() {
                clearEditMode()
            }

            /**
             * Choosing BORDER clears the background. Any other type removes every overlay child,
             * including stickerViewEdit, which onBlendChanged then attaches again.
             */
            override fun onFilterSelected(filterType: FilterType) {
                when (filterType) {
                    FilterType.BORDER -> {
                        findViewById<IgnoreRecycleImageView>(ViewIds.img_bg).setImageBitmap(null)
                    }
                    else -> {
                        stickerView?.removeAllViews()
                    }
                }
            }
            override fun setPanelEnabled(isShow: Boolean) {

            }

            /**
             * Only the first bitmap is shown, through the call that keeps the view's current
             * state. An empty list would throw, so callers check first.
             */
            fun showBitmapList(
                bitmaps: List<Bitmap?>,
                keepMatrix: Boolean,
                changeType: TemplateMode.BitmapChangeType
            ) {
                findViewById<ImageViewTouchFrame>(ViewIds.iv_main_effect).setImageBitmapKeepstate(
                    bitmaps[0]
                )
            }
        }
    }
    var mContext: Context? = null

    /**
     * This must be assigned before viewModel is first read, because lateinit throws otherwise.
     */
    lateinit var tlActivity: ModelBaseActivity<*, *>

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        try {
            lp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            setCurrentEdit(stickerViewEdit)
            stickerViewEdit.setOperationListener(object : EditableImageView.EditListener {
                override fun onSelectionCleared() {
                    stickerView?.removeView(stickerViewEdit)
                    (viewModel as CutoutEffectViewModel).postEffectState(EffectDefaultState())
                }

                override fun onItemRemoved(editableImageView: EditableImageView?) {
                    setCurrentEdit(stickerViewEdit)
                }

                override fun onItemMoved(editableImageView: EditableImageView?) {}

                override fun onItemSelected(editableImageView: EditableImageView?) {}
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The cast throws ClassCastException when the hosting context is not a ModelBaseActivity.
        tlActivity = context as ModelBaseActivity<*, *>
        mContext = context
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        try {
            lp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            setCurrentEdit(stickerViewEdit)
            stickerViewEdit.setOperationListener(object : EditableImageView.EditListener {
                override fun onSelectionCleared() {
                    stickerView?.removeView(stickerViewEdit)
                    (viewModel as CutoutEffectViewModel).postEffectState(EffectDefaultState())
                }

                override fun onItemRemoved(editableImageView: EditableImageView?) {
                    setCurrentEdit(stickerViewEdit)
                }

                override fun onItemMoved(editableImageView: EditableImageView?) {}

                override fun onItemSelected(editableImageView: EditableImageView?) {}
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mContext = context
        inflateLayout()
    }

    /**
     * Attaches the inflated layout to this view. The ids iv_main_effect, imgvwlayout and img_bg
     * are later found in it with findViewById.
     */
    private fun inflateLayout() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.cutout_effect_view_template, this, true)
    }

    override val styleView: FrameLayout
        get() = TODO("Not yet implemented")
    /**
     * Looked up on every access, so it is null before inflation or if the id is missing.
     */
    override val stickerView: FrameLayout?
        get() = findViewById<FrameLayout>(ViewIds.imgvwlayout)
    override val templateView: BaseTemplateView?
        get() = this
    /**
     * Resolved once on first access and then cached for the life of the view.
     */
    val viewModel: BaseViewModel by lazy {
        tlActivity.obtainViewModel()
    }

    // Renders the effect bitmap for the given mode from the first source bitmap
    suspend fun loadEffectBitmaps(
        model: CacheImageModel,
        mode: LayoutModel.BlendFilterMode
    ): MutableList<Bitmap?> {
        // The result list always holds a single entry.
        val bitmaps = mutableListOf<Bitmap?>()
        val sourceBitmaps = bitmapManager.getBitmapList()
        // An empty source list throws here, before any mode is handled.
        sharedBitmapAlt = sourceBitmaps[0]
        // Reset so that modes without a branch produce a list holding null.
        sharedBitmap = null
        when (mode) {
            LayoutModel.BlendFilterMode.FILTER -> {
                sharedBitmap = bitmapManager.applyFilter(
                    model,
                    sharedBitmapAlt
                )
            }
            LayoutModel.BlendFilterMode.BLEND -> {
                val resId = model.cutoutEffect?.blendRes
                // Loads the blend resource at size 1080 and does not use the source bitmap; a
                // missing blend passes 0.
                sharedBitmap = loadBitmap(context, resId ?: 0, 1080)
            }
            LayoutModel.BlendFilterMode.ADJUST -> {
                sharedBitmap = bitmapManager.applyAdjust(
                    model,
                    sharedBitmapAlt
                )
            }
            else -> {}
        }
        // A failed load or render adds null instead of leaving the list empty.
        bitmaps.add(sharedBitmap)
        return bitmaps
    }

    // Loads the bitmap and resumes on the UI thread
    suspend fun loadBitmap(context: Context, image: Int, size: Int): Bitmap? {
        // Turns the callback into a suspend call. Success resumes with the bitmap and failure
        // resumes with null, both posted to the UI thread, so the context must be an Activity.
        return suspendCoroutine { continuation ->
            BitmapUtils.loadBitmap(context, image, size, object : BitmapUtils.BitmapCallback {
                override fun onLoaded(bitmap: Bitmap) {
                    (context as Activity).runOnUiThread {
                        continuation.resume(bitmap)
                    }
                }

                override fun onFailed() {
                    (context as Activity).runOnUiThread {
                        continuation.resume(null)
                    }
                }
            })
        }
    }
}
