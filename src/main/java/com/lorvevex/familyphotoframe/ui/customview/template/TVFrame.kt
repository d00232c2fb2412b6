/*
 * A photo-frame template view that inflates its layout and keeps a pool of ImageViewTouchFrame
 * slot views in m_vws, which it hands to clFrame to lay out a FrameRes. A touch on a slot normally
 * selects it and publishes the index to the shared view model. While swap mode is armed, a touch
 * instead picks the second slot, and the two slots then exchange photos, display matrices and
 * adjustment values. Swap mode is armed by onReset, which records the selected slot as exchange1,
 * and is cleared after one swap or by onClose. FrameActionListener routes editor panel events to
 * bitmap loading, the text fragment, view-model tasks and bitmap release.
 */
package com.lorvevex.familyphotoframe.ui.customview.template

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lorvevex.familyphotoframe.AppConstants
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.FrameViewModel as BaseViewModel
import com.lorvevex.familyphotoframe.adapter.ModelBaseActivity
import com.lorvevex.familyphotoframe.callback.EditorActionListener
import com.lorvevex.familyphotoframe.data.model.ChangeFrameData
import com.lorvevex.familyphotoframe.data.model.TextItem
import com.lorvevex.familyphotoframe.data.model.`object`.model.CacheImageModel
import com.lorvevex.familyphotoframe.data.model.LayoutModel.BlendFilterMode
import com.lorvevex.familyphotoframe.data.model.LayoutModel.BrushType
import com.lorvevex.familyphotoframe.data.model.transform.FrameRes
import com.lorvevex.familyphotoframe.ui.customview.FramesViewProcess
import com.lorvevex.familyphotoframe.ui.customview.PhotoEditorView
import com.lorvevex.familyphotoframe.ui.customview.BrushView
import com.lorvevex.familyphotoframe.ui.customview.template.action.TemplateAction
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameIndexInitState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameIndexHolderState
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.view.FrameEditorListener
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.touchframe.CropListener
import com.lorvevex.familyphotoframe.utils.AppUtils
import com.library.photo.frame.customview.imagezoom.ImageViewTouch
import com.lorvevex.familyphotoframe.ViewIds
import android.graphics.BitmapFactory
import android.widget.Toast
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import com.lorvevex.familyphotoframe.adapter.FrameViewModel
import com.lorvevex.familyphotoframe.callback.TextEditListener
import com.lorvevex.familyphotoframe.data.model.LayoutModel
import com.lorvevex.familyphotoframe.ui.customview.StickerView
import com.lorvevex.familyphotoframe.ui.screen.fontpicker.TextFragment
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameEmptyItemState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameViewModel as PlayFrameActivityViewModel
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode
import com.lorvevex.familyphotoframe.ui.customview.template.property.AdjustableRenderer
import com.library.photo.frame.customview.imagezoom.ImageTransformType
import com.library.photo.frame.filter.BlendItem
import com.library.photo.frame.filter.FilterItem
import app.util.BitmapLoader
import app.util.BitmapUtils
import app.toast.CustomToast
import java.io.File

/**
 * initViews passes this instance to the brush view as its change listener, so onClear, onApply and
 * onBrushChanged are called back here.
 */
class TVFrame : BaseTemplateView, EditorActionListener {

    /**
     * Acts only when swap mode is armed and exchange2 has been set by a touch. For example, with
     * exchange1 = 0 and exchange2 = 3, it swaps the stored bitmaps at 0 and 3 and re-renders each
     * slot from its picked photo. Each view is given the other's saved matrix, and then the two
     * views exchange their property values.
     */
    private fun triggerExchange(){
        if (imgExchanger) {
            // Swap mode lasts for one exchange only; onReset must arm it again before another
            // swap.
            imgExchanger = false
            bitmapManager.swapBitmaps(exchange1, exchange2)
            val _cropNFrame1TV = m_vws[exchange1]
            val _cropNFrame2TV = m_vws[exchange2]
            // Both matrices are copied before either setImageBitmap call, so each view receives
            // the other's matrix as it was before the swap.
            val cache1 = Matrix(_cropNFrame1TV.displayMatrix)
            val cache2 = Matrix(_cropNFrame2TV.displayMatrix)
            // Runs after swapBitmaps, so the bitmap rendered for exchange1 is whatever that call
            // left stored at exchange1. The !! throws if pickPhoto has nothing for the slot.
            val propF = bitmapManager.pickPhoto(false, exchange1)!!
            val finalBitmap1 = bitmapManager.renderPhoto(
                propF,
                bitmapManager.getBitmapAt(exchange1)
            )
            _cropNFrame1TV.setImageBitmap(finalBitmap1, cache2, 2.5f, 2.5f)
            val propS = bitmapManager.pickPhoto(false, exchange2)!!
            val finalBitmap2 = bitmapManager.renderPhoto(
                propS,
                bitmapManager.getBitmapAt(exchange2)
            )
            _cropNFrame2TV.setImageBitmap(finalBitmap2, cache1, 2.5f, 2.5f)
            // Read before setValueCopy overwrites view 1, so view 2 can receive view 1's earlier
            // values.
            val propIndex1 = _cropNFrame1TV.getAllPropertyValue()
            val oldIndex1 = propIndex1.toMutableList()
            _cropNFrame1TV.setValueCopy(_cropNFrame2TV.getAllPropertyValue())
            _cropNFrame2TV.setValueCopy(propIndex1)
            imgExchanger = false
            // Returns the target to the no-target value, so no stale target is left from this
            // swap.
            exchange2 = 555
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * lateinit, but every constructor calls initViews, which assigns it. onTextChanged later
     * replaces it with the edited item.
     */
    lateinit var textItem: TextItem

    /**
     * Created on first access through a ViewModelProvider scoped to tlActivity. ViewModelFactory
     * returns the activity's viewModel3 whatever class is requested, so tlActivity must be set
     * before first use.
     */
    val viewModel: BaseViewModel by lazy {
        ViewModelProvider(
            tlActivity,
            ViewModelFactory(this)
        ).get(PlayFrameActivityViewModel::class.java)
    }

    /**
     * Built once. onTextAdded and onTextCleared give this same instance to each new TextFragment,
     * so edited text comes back to ImageDecodeCallback.
     */
    val textCallback: TextEditListener by lazy {
        ImageResultCallbackFactory(this).invoke()
    }

    /**
     * A single FrameActionListener for this frame. It is also passed as the textEditListener when
     * text stickers are created.
     */
    val callback: FrameEditorListener by lazy {
        FrameActionListener(this)
    }

    override val templateView: BaseTemplateView get() {
        return this
    }

    /**
     * Stickers are placed in imgvwlayout, which stays null until initViews finds it.
     */
    override val stickerView: FrameLayout? get() {
        return imgvwlayout
    }

    override val styleView: FrameLayout? get() {
        TODO("Not yet implemented")
    }

    /**
     * Falls back to BRUSH when there is no brush view or it has no cached type.
     */
    fun getDrawCache(): BrushType {
        return brushDrawingView?.cachedTypeDraw ?: BrushType.BRUSH
    }

    /**
     * Reports the end of a brush-drawing change. Nothing happens when no listener is set.
     */
    override fun onClear() {
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener?.onStopViewChange(TemplateAction.BRUSH_DRAWING)
        }
    }

    /**
     * Reports the start of a brush-drawing change to the listener, if there is one.
     */
    override fun onApply() {
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener?.onStartViewChange(TemplateAction.BRUSH_DRAWING)
        }
    }

    override fun onBrushChanged(b: BrushView?) {
        // Drop the most recent redo entry, if there is one
        if (redoViews.size > 0) {
            redoViews.removeAt(redoViews.size - 1)
        }
        // A null b makes this cast throw. The count passed on is the size after adding; for
        // example, a third stroke reports 3.
        addedViews.add((b as View))
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener?.onAddView(TemplateAction.BRUSH_DRAWING, addedViews.size)
        }
    }


    /**
     * Taken from clFrame.callbackTV in initViews. It receives loaded images, zoom changes, resets
     * and closes.
     */
    var callbackFrame: CropListener? = null

    var mItemLonglistener: FrameItemListener? = null

    lateinit var photoEditorView: PhotoEditorView
    var brushDrawingView: BrushView? = null

    /**
     * First slot of a swap. onReset sets it to the selected slot, or to 0 when clFrame is null.
     */
    var exchange1 = 0
    // 555: no swap target selected
    var exchange2 = 555
    /**
     * Set by clFrame's addFrameListener. It is separate from currentIndex, which follows the
     * selected slot.
     */
    var fakeCurrent = 0
    var currentIndex = 0
    /**
     * Holds m_vwCount views once initViews has run. bindFrames replaces every entry with a new
     * view, so any references kept to earlier entries no longer match the slots.
     */
    var m_vws: MutableList<ImageViewTouchFrame> = ArrayList()
    var imagecount = 1
    var imgExchanger = false
    /**
     * Size of the slot pool. Both initViews and bindFrames loop up to this count, and bindFrames
     * writes by index into the list that initViews filled.
     */
    var m_vwCount = 15
    var minnerWidth = 0
    var mouterWidth = 0
    var viewWidth = 720
    lateinit var m_vfilenames: List<String>
    var imgvwlayout: FrameLayout? = null
    var mContext: Context? = null
    private var frameViewProcess: FramesViewProcess? = null
    lateinit var tlActivity: ModelBaseActivity<*, *>

    /**
     * Starts at clFrame's sub-item count, or 5 when clFrame is null. bindFrames with isApply
     * replaces it with the sub-frame count, and onReset with the view model's itemCount. It also
     * sets the per-slot size used when loading images.
     */
    var numberSlot = clFrame?.getSubItemCount() ?: 5

    /**
     * tlActivity is set here only when the context is a ModelBaseActivity.
     */
    constructor(context: Context) : super(context) {
        (context as? ModelBaseActivity<*, *>)?.let { tlActivity = it }
        mContext = context
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Every constructor sets tlActivity, and viewModel needs it.
        tlActivity = context as ModelBaseActivity<*, *>
        mContext = context
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        (context as? ModelBaseActivity<*, *>)?.let { tlActivity = it }
        mContext = context
        initViews()
    }

    var img_fg: ImageView? = null

    companion object {
        private var pictureFrame: ImageViewTouchFrame? = null
    }

    /**
     * Order matters. The layout must be inflated before any findViewById call, clFrame must be
     * found before callbackFrame and setupAddFrameListener read it, and photoEditorView must be
     * found before its brush view is read.
     */
    private fun initViews() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.frame_view_template, this, true)
        clFrame = findViewById(R.id.cl_frame)
        callbackFrame = clFrame?.callbackTV

        // Default text style: empty text, size 30f, the first entry of AppConstants.FONTS under
        // the fonts/ folder, and all colours 0.
        textItem = TextItem().apply {
            text = ""
            textSize = 30f
            font = "fonts/" + AppConstants.FONTS[0]
            color = 0
            colorSeekbar = 0
            colorShadow = 0
            colorShadowSeekbar = 0
        }

        // Fills the pool so that m_vws has m_vwCount entries. bindFrames assigns by index, which
        // needs a list that is already this long.
        for (i in 0 until m_vwCount) {
            m_vws.add(ImageViewTouchFrame(context))
        }

        m_vfilenames = ArrayList()
        imgvwlayout = findViewById(R.id.imgvwlayout)

        photoEditorView = findViewById(ViewIds.paint_view)
        brushDrawingView = photoEditorView.brushDrawingView
        brushDrawingView?.setBrushViewChangeListener(this)
        img_fg = findViewById(R.id.img_fg)
        frameViewProcess = findViewById(R.id.frame_fv)
        setupAddFrameListener()
    }

    /**
     * Lays out a frame in clFrame. A null frame or a null sub-frame list leaves everything
     * unchanged. With isApply, data is taken from the current m_vws before they are rebuilt, and
     * it is then replayed onto the new views.
     */
    fun bindFrames(frame: FrameRes?, isApply: Boolean) {
        Log.d("ALEX", "FRAME: 2")

        if (frame == null || frame.listSubFrame == null) return
        var data: ChangeFrameData? = null
        if (isApply){
            // For example, a frame with 4 sub-frames sets numberSlot to 4, and createTemplateData
            // receives that count.
            numberSlot = frame.listSubFrame?.size ?: 1
            // Must run before the loop below, which replaces every view in m_vws.
            data = bitmapManager.createTemplateData(viewModel as FrameViewModel, numberSlot, m_vws)
        }
        clFrame?.reset()

        // Each slot gets a new view whose tag and index equal its position, so touch callbacks
        // report that position. MATRIX scale type lets the display matrix place the image.
        for (i in 0 until m_vwCount) {
            val view = ImageViewTouchFrame(mContext)
            view.tag = i
            m_vws[i] = view
            m_vws[i].setIndex(i)
            view.touchStateListener = FrameTouchListener()
            view.setCustomLongClickListener(FrameLongClickListener())
            view.scaleType = ImageView.ScaleType.MATRIX
        }

        clFrame?.bindFrames(
            context,
            frame.listSubFrame?.filterNotNull() ?: ArrayList(),
            m_vws
        )

        // A selection made in clFrame updates currentIndex and publishes FrameIndexHolderState
        // with the new index.
        clFrame?.selectFrameListener = {
            this.currentIndex = it
            AppUtils.dispatchEvent(viewModel, FrameIndexHolderState(it))
        }

        // Replays the saved adjustments by position, so the value at index 2 goes to the new view
        // in slot 2. listAdjustPos must not be longer than m_vws.
        if (isApply && data != null) {
            callbackFrame?.onImagesLoaded(data.bitmaps)

            data.listAdjustPos.forEachIndexed { index, originAdjustInstruction ->
                m_vws[index].setValueCopy(
                    originAdjustInstruction)
            }
        }

    }

    /**
     * With flag true, returns one rendered bitmap per stored slot. With flag false, returns a
     * single entry for clFrame.indexCurrent. A null stored bitmap, or a slot for which pickPhoto
     * returns null, adds null at that place. For example, with 3 stored bitmaps and indexCurrent
     * 1, flag false gives a one-element list.
     */
    fun collectBitmaps(
        flag: Boolean,
        image_replace: CacheImageModel?,
        currentMode: BlendFilterMode?
    ): List<Bitmap?> =
        ArrayList<Bitmap?>().apply {
            val dLC: List<Bitmap?> = bitmapManager.getBitmaps()!!
            for (j in dLC.indices) {
                val dl = when (flag) {
                    true -> dLC[j]
                    // continue inside the when skips the other slots entirely, rather than adding
                    // placeholders for them.
                    false -> if (j == clFrame!!.indexCurrent) dLC[j] else continue
                }
                if (dl == null) {
                    add(null)
                    continue
                }
                // Both fields are written on every pass. sharedBitmap is reset to null so that a
                // slot without a picked photo does not repeat the previous slot's render.
                sharedBitmapAlt = dl
                sharedBitmap = null

                bitmapManager.pickPhoto(
                    flag,
                    j
                )?.let {
                    sharedBitmap =
                        bitmapManager.renderPhoto(
                            it,
                            sharedBitmapAlt
                        )
                    
                }

                add(sharedBitmap)
            }
        }

    fun setPictureImageBitmapNoReset(bmp: Bitmap?) {
        // The companion object shares this view across all instances; each call points it at
        // the current m_vws[0], which bindFrames may replace.
        if (pictureFrame !== m_vws[0]) {
            pictureFrame = m_vws[0]
        }
        pictureFrame?.setImageBitmap(bmp)
        pictureFrame?.invalidate()
    }

    // Leaves every sticker's edit state, so the frame is saved without handles.
    fun applyFrame() {
        clearEditMode()
    }

    fun getFramesViewProcess(): FramesViewProcess? = frameViewProcess

    /**
     * Called from initViews after clFrame is found. If clFrame is null, no listener is set.
     */
    fun setupAddFrameListener() {
        clFrame?.addFrameListener = {
            this.fakeCurrent = it
            AppUtils.dispatchEvent(viewModel, FrameIndexInitState(it))
        }
    }

    interface FrameItemListener

    inner class FrameLongClickListener : ImageViewTouch.CustomLongClickListener {
        // Long press has no action in this frame
        fun onLongClick(i: Int) {
        }
    }

    /**
     * Installed on every slot view by bindFrames. i is the view's slot index.
     */
    inner class FrameTouchListener : ImageViewTouch.TouchStateListener {
        /**
         * Outside swap mode, a touch selects the slot and publishes it. Inside swap mode, the
         * touched slot becomes the target. triggerExchange runs either way but acts only when swap
         * mode is armed. For example, onReset with slot 0 selected, followed by a touch on slot 2,
         * swaps slots 0 and 2.
         */
        override fun onTouchDown(i: Int) {
            if (imgExchanger) {
                exchange2 = i
            } else {
                clFrame?.selectFrame(i)
                AppUtils.dispatchEvent(viewModel, FrameIndexHolderState(i))
            }
            triggerExchange()
        }

        override fun onTouchUp(i: Int) {
            if (imgExchanger) {
                return
            }
        }

    }

    /**
     * Each invoke builds a new FrameActionListener for the same frame.
     */
    class FrameCallbackFactory(private val frame: TVFrame) : () -> FrameEditorListener {
        override fun invoke(): FrameEditorListener = TVFrame.FrameActionListener(frame)
    }

    /**
     * Turns editor panel events into work on the frame. Some events change frame fields directly,
     * while others queue tasks through the view model's runTask or pass the change on to
     * callbackFrame.
     */
    class FrameActionListener(val frame: TVFrame) : FrameEditorListener {


        /**
         * Adds the bitmap as an editable sticker in FRAME mode, with callbacks that set the
         * frame's current edit or delete the sticker.
         */
        override fun onBitmapChanged(bitmap: Bitmap) {
            frame.createEditView(
                context = frame.tlActivity,
                bitmap = bitmap,
                onEdit = SetCurrentEditReference(frame),
                onRemove = OnDeleteStickerReference(frame),
                mode = EditorMode.FRAME,
            )
        }

        /**
         * The load width is 365 scaled by screen density; at density 2.0 that gives 730 px, which
         * sizePerSlot then combines with numberSlot. The result arrives in FrameBitmapCallback.
         */
        override fun onPathChanged(path: String) {
            val width =
                (365 * frame.context.resources.displayMetrics.density).toInt()
            val options = BitmapUtils.ImageMath.sizePerSlot(width, frame.numberSlot)
            BitmapLoader.loadClampedBitmap(
                frame.tlActivity,
                options,
                path,
                FrameBitmapCallback(this)
            )
        }

        /**
         * Uses the same sizing as onPathChanged, but treats text as the source and delivers the
         * result to FrameBitmapUpdateCallback.
         */
        override fun onTextInput(text: String) {
            val width =
                (365 * frame.context.resources.displayMetrics.density).toInt()
            val options = BitmapUtils.ImageMath.sizePerSlot(width, frame.numberSlot)
            BitmapLoader.loadClampedBitmap(
                frame.tlActivity,
                options,
                text,
                FrameBitmapUpdateCallback(this)
            )
        }

        /**
         * Opens a TextFragment prefilled with item and wired to the shared textCallback.
         */
        override fun onTextAdded(item: TextItem) {
            val textFragment = TextFragment.newInstance(item)
            textFragment.textCallback = frame.textCallback
            frame.tlActivity.addFragment(
                textFragment,
                TextFragment.TAG,
                true,
                BaseActivity.SlideDirection.NONE
            )
        }

        /**
         * Opens an empty TextFragment wired to the same callback, for entering new text.
         */
        override fun onTextCleared() {
            val textFragment = TextFragment()
            textFragment.textCallback = frame.textCallback
            frame.tlActivity.addFragment(
                textFragment,
                TextFragment.TAG,
                true,
                BaseActivity.SlideDirection.NONE
            )
        }

        /**
         * Keeps item as the frame's text state and posts FrameEmptyItemState to the view model.
         */
        override fun onTextChanged(item: TextItem) {
            frame.textItem = item
            AppUtils.postEvent(frame.viewModel, FrameEmptyItemState())
        }

        override fun onKeyClicked(
            frameRes: FrameRes,
            reload: Boolean
        ) {
            frame.bindFrames(frameRes, reload)
        }

        /**
         * Leaves swap mode without swapping and tells callbackFrame to reset.
         */
        override fun onClose() {
            frame.imgExchanger = false
            frame.callbackFrame?.onReset()
        }

        override fun onConfirm() {
            frame.applyFrame()
        }

        /**
         * Recycles both BitmapCache bitmaps and sets them to null, clears bitmapManager, removes
         * clFrame's child views, blanks the foreground image and releases the process view's
         * bitmap. clFrame has no slot views until bindFrames adds them again.
         */
        override fun onApply() {
            if (BitmapCache.sharedBitmap != null) {
                BitmapCache.sharedBitmap?.recycle()
            }
            BitmapCache.sharedBitmap = null
            if (BitmapCache.sharedBitmapAlt != null) {
                BitmapCache.sharedBitmapAlt?.recycle()
            }
            BitmapCache.sharedBitmapAlt = null
            frame.bitmapManager.clear()
            frame.clFrame?.removeAllViews()
            if (frame.img_fg != null) {
                frame.img_fg?.setImageBitmap(null)
            }
            frame.getFramesViewProcess()?.releaseBitmap()
        }

        /**
         * Arms swap mode only when the view model reports more than one item. With an itemCount of
         * 1, it shows the invalid-swap toast and nothing else changes. Otherwise the selected slot
         * becomes exchange1, and the next touch picks exchange2.
         */
        override fun onReset() {
            frame.numberSlot = (frame.viewModel as PlayFrameActivityViewModel).itemCount
            if (frame.numberSlot <= 1) {
                CustomToast
                    .makeText(
                        frame.context, frame.resources.getString(R.string.title_sub_swap_invalid)
                        , Toast.LENGTH_SHORT
                    )
                    .show()
            } else {
                CustomToast
                    .makeText(
                        frame.context, frame.resources.getString(R.string.title_sub_swap_info)
                        , Toast.LENGTH_SHORT
                    )
                    .show()
                frame.imgExchanger = true
                frame.exchange1 = frame.clFrame?.indexCurrent ?: 0
            }
        }

        /**
         * Removes the stored bitmap at the selected slot, or at slot 0 when clFrame is null, then
         * tells callbackFrame to close.
         */
        override fun onRefresh() {
            frame.bitmapManager.removeAt(frame.clFrame?.indexCurrent ?: 0)
            frame.callbackFrame?.onClose()
        }

        /**
         * Vertical and horizontal flips are queued as a view-model task through applyBitmapEffect.
         * Rotations and reset go to callbackFrame with the brightness value and no bitmap. Any
         * other transform type is ignored.
         */
        override fun onZoomChanged(
            brightness: Float,
            transformType: ImageTransformType
        ) {
            when (transformType) {
                ImageTransformType.VERTICAL,
                ImageTransformType.HORIZON  ->
                    frame.viewModel.runTask { applyBitmapEffect(frame.viewModel, this, transformType) }
                ImageTransformType.ROTATE,
                ImageTransformType.RESET,
                ImageTransformType.ROTATE90 ->
                    frame.callbackFrame?.onZoomApplied(brightness, null, transformType)

                else -> {}
            }
        }

        fun applyBitmaps(
            bitmaps: List<Bitmap?>,
            all: Boolean,
            changeType: TemplateMode.BitmapChangeType?
        ) {
            for (bitmap in bitmaps) {
                if (all) {
                    changeType?.let {
                        when (changeType) {
                            TemplateMode.BitmapChangeType.TEMPLATE,
                            TemplateMode.BitmapChangeType.SUBJECT,
                            TemplateMode.BitmapChangeType.RESET,
                            TemplateMode.BitmapChangeType.ZOOM     -> {
                            }

                            TemplateMode.BitmapChangeType.FILTER   -> {
                            }

                            TemplateMode.BitmapChangeType.FRAME ,
                            TemplateMode.BitmapChangeType.BITMAP   -> {
                            }

                            else -> {}
                        }
                    }
                    continue
                }

                changeType?.let {
                    when (changeType) {
                        TemplateMode.BitmapChangeType.FILTER   -> {
                            frame.clFrame?.indexCurrent
                        }

                        TemplateMode.BitmapChangeType.FRAME ,
                        TemplateMode.BitmapChangeType.RESET    -> {
                        }

                        TemplateMode.BitmapChangeType.BITMAP,
                        TemplateMode.BitmapChangeType.SUBJECT,
                        TemplateMode.BitmapChangeType.TEMPLATE ,
                        TemplateMode.BitmapChangeType.ZOOM     -> {
                        }

                        else -> {}
                    }
                }
                break
            }
            frame.clFrame?.applyBitmaps(bitmaps, all)
        }


        /**
         * Stores the filter and clears the blend in frameConfig before queuing TVFrameFilterTask,
         * so frameConfig does not hold both after this call.
         */
        override fun onFilterChanged(
            clear: Boolean,
            item: FilterItem
        ) {
            frame.viewModel.frameConfig.filter = item
            frame.viewModel.frameConfig.blend = null
            frame.viewModel.runTask {
                TVFrameFilterTask(
                    frame.viewModel,
                    this,
                    item,
                    clear
                ).run()
            }
        }

        /**
         * BLEND queues TVFrameBlendRetryTask. FILTER clears the stored filter and queues
         * applyFilter. Other modes do nothing.
         */
        override fun onExtraChanged(
            clear: Boolean,
            mode: LayoutModel.BlendFilterMode
        ) {
            when (mode) {
                LayoutModel.BlendFilterMode.BLEND  -> {
                    frame.viewModel.runTask {
                        TVFrameBlendRetryTask(
                            frame.viewModel,
                            this,
                            clear
                        ).run()
                    }
                }

                LayoutModel.BlendFilterMode.FILTER -> {
                    frame.viewModel.frameConfig.filter = null
                    frame.viewModel.runTask {
                        applyFilter(
                            frame.viewModel,
                            this,
                            clear
                        )
                    }
                }

                else                 -> {
                }
            }
        }

        override fun onBlendChanged(
            clear: Boolean,
            item: BlendItem
        ) {
            frame.viewModel.runTask {
                TVFrameBlendTask(
                    frame.viewModel,
                    this,
                    clear
                ).run()
            }
        }

        /**
         * Queues TVFrameAdjustTask with the enabled flag on the view model.
         */
        override fun setPanelEnabled(enabled: Boolean) {
            frame.viewModel.runTask { TVFrameAdjustTask(frame.viewModel, this, enabled).run() }
        }


        /**
         * Delegates to clFrame and returns null when clFrame is null.
         */
        override fun getTemplateView(isRegain: Boolean): ImageViewTouchFrame? {
            return frame.clFrame?.getMaskItem(isRegain)
        }

        /**
         * Returns a new list copied from clFrame's mask items, or an empty list when clFrame is
         * null.
         */
        override fun getTemplates(): List<AdjustableRenderer> {
            val maskItems: List<ImageViewTouchFrame> = frame.clFrame?.maskAdjustAbleAll ?: ArrayList()
            return maskItems.toMutableList()
        }

        /**
         * Reports bitmapManager.selectedCount, not the selected slot index.
         */
        override fun getIndex(): Int {
            return frame.bitmapManager.selectedCount
        }
    }

    /**
     * Each invoke returns a new ImageDecodeCallback. textCallback invokes it once and reuses the
     * result.
     */
    class ImageResultCallbackFactory(private val frame: TVFrame) : () -> ImageResultCallbackFactory.ImageDecodeCallback {
        override fun invoke(): ImageDecodeCallback {
            return ImageDecodeCallback(this)
        }

        class ImageDecodeCallback(private val factory: ImageResultCallbackFactory) :
            TextEditListener {
            /**
             * text is the path of an image file holding the rendered text. When isAdd is true, a
             * new text sticker is created and the current view leaves edit mode. Otherwise the
             * current sticker's bitmap is replaced while its translation and angle are kept. The
             * file is deleted in both cases.
             */
            override fun onTextEdited(text: String, item: TextItem, isAdd: Boolean) {
                val localBitmap = BitmapFactory.decodeFile(text)
                if (isAdd) {
                    factory.frame.createTextView(
                        context = factory.frame.context,
                        bitmap = localBitmap,
                        item = item,
                        onEdit = factory.frame::setCurrentEdit,
                        textEditListener = factory.frame.callback
                    )
                    if (factory.frame.mCurrentView != null) {
                        factory.frame.mCurrentView?.setInEdit(false)
                    }
                } else {
                    // When not adding, mCurrentView must be a StickerView; the cast throws
                    // otherwise.
                    val stickerView = factory.frame.mCurrentView as StickerView
                    val matrix: Matrix = stickerView.currentMatrix
                    // An Android Matrix holds 9 values in row-major order, so indices 2 and 5 are
                    // the x and y translation.
                    val matrixValues = FloatArray(9)
                    matrix.getValues(matrixValues)
                    val translateX: Float = matrixValues[2]
                    val translateY: Float = matrixValues[5]
                    stickerView.setBitmapWithMatrix(
                        localBitmap, floatArrayOf(
                            localBitmap.width.toFloat(),
                            localBitmap.height.toFloat(),
                            translateX,
                            translateY,
                            stickerView.startAngle
                        )
                    )
                }
                // Deleted only after the bitmap has been decoded from it above.
                File(text).delete()
            }
        }


    }

    /**
     * Ignores modelClass and returns the activity's viewModel3. ViewModelProvider then stores that
     * existing instance under the requested class.
     */
    class ViewModelFactory(private val frame: TVFrame) : () -> FrameViewModel, ViewModelProvider.Factory {
        override fun invoke(): FrameViewModel {
            return frame.tlActivity.viewModel3
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = invoke() as T
    }

}
