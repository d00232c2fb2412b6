/*
 * Hosts a single-photo editing template: it inflates frame_view_template, keeps a pool of
 * ImageViewTouchFrame views for the template frame, and relays brush, text, background and filter
 * events between its child views, the activity's view model and the frame view. A new image path
 * goes through bindSingleFrame and BitmapLoader into SaveBitmapCallback, which caches the bitmap
 * in bitmapManager slot 0 and shows it in frame 0. Filter, blend and adjust changes run
 * getFilteredBitmaps on Dispatchers.Default and hand the results to the frame view on the main
 * thread. Text edits open TextFragment, whose results come back through TextCallbackImpl. Touches
 * reach children only while the view model reports editing.
 */
package com.lorvevex.familyphotoframe.ui.customview.template

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.lorvevex.familyphotoframe.AppConstants
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.data.model.SubFrameItem
import com.lorvevex.familyphotoframe.data.model.TextItem
import com.lorvevex.familyphotoframe.data.model.LayoutModel.BlendFilterMode
import com.lorvevex.familyphotoframe.data.model.LayoutModel.BrushSettings
import com.lorvevex.familyphotoframe.data.model.LayoutModel.BrushType
import com.lorvevex.familyphotoframe.data.model.transform.FrameRes
import com.lorvevex.familyphotoframe.data.model.`object`.model.CacheImageModel
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import com.lorvevex.familyphotoframe.adapter.FrameViewModel as BaseViewModel
import com.lorvevex.familyphotoframe.callback.EditorActionListener
import com.lorvevex.familyphotoframe.callback.TextEditListener
import com.lorvevex.familyphotoframe.ui.customview.BrushView
import com.lorvevex.familyphotoframe.ui.customview.FramesViewProcess
import com.lorvevex.familyphotoframe.ui.customview.PhotoEditorView
import com.lorvevex.familyphotoframe.ui.customview.StickerView
import com.lorvevex.familyphotoframe.ui.customview.template.TemplateMode.BitmapChangeType
import com.lorvevex.familyphotoframe.ui.customview.template.action.TemplateAction
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameIndexInitState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameIndexHolderState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameEmptyItemState
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.touchframe.CropListener
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.view.TemplateEditorListener
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode
import com.lorvevex.familyphotoframe.ui.screen.fontpicker.TextFragment
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.utils.AppUtils
import com.library.photo.frame.customview.imagezoom.ImageTransformType
import com.library.photo.frame.customview.imagezoom.ImageViewTouch
import com.library.photo.frame.filter.BlendItem
import com.library.photo.frame.filter.FilterItem
import app.background.Background
import app.background.BaseBackground
import app.background.ColorBackground
import app.background.FileBackground
import app.image.effect.Blur
import app.util.BitmapLoader
import app.util.BitmapUtils.ImageMath
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.ArrayList

class TVPhotoEdit : BaseTemplateView, EditorActionListener {

    /**
     * Pool of frame views handed to clFrame.bindFrames; initView fills it with 15 entries, and
     * bindSingleFrame replaces entries by index, so it must already hold at least m_vwCount items.
     */
    var m_vws: MutableList<ImageViewTouchFrame> = ArrayList()
    /**
     * Number of pool entries bindSingleFrame rebuilds; every constructor sets it to 15 before
     * initView runs.
     */
    var m_vwCount = 15
    var mContext: Context? = null
    var imgvwlayout: FrameLayout? = null
    var img_fg: ImageView? = null
    var callbackFrame: CropListener? = null
    var brushDrawingView: BrushView? = null
    lateinit var photoEditorView: PhotoEditorView
    lateinit var tlActivity: BaseActivity<*, *>
    private var frameViewProcess: FramesViewProcess? = null
    lateinit var textItem: TextItem
    /**
     * Last frame index reported by clFrame's addFrameListener, written in initListeners.
     */
    var fakeCurrent = 0

    /**
     * Resolved on first use from tlActivity, so reading it before tlActivity is assigned throws
     * UninitializedPropertyAccessException.
     */
    val viewModel: BaseViewModel by lazy { tlActivity.viewModel }

    val textCallback: TextEditListener by lazy { TextCallbackImpl() }

    val callback: TemplateEditorListener by lazy { EditCallbackImpl() }

    /**
     * The as? cast leaves tlActivity unassigned when the context is not a BaseActivity; any later
     * use of tlActivity or viewModel, including in onInterceptTouchEvent, then throws.
     */
    constructor(context: Context) : super(context) {
        (context as? BaseActivity<*, *>)?.let { tlActivity = it }
        m_vwCount = 15
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // viewModel and onInterceptTouchEvent need tlActivity. This constructor always sets it, so
        // the context must be a BaseActivity.
        tlActivity = context as BaseActivity<*, *>
        m_vwCount = 15
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        (context as? BaseActivity<*, *>)?.let { tlActivity = it }
        m_vwCount = 15
        mContext = context
        initView()
    }

    /**
     * Order matters: clFrame must be found before callbackFrame is read from it, and initListeners
     * runs last because it installs a listener on clFrame.
     */
    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.frame_view_template, this, true)
        clFrame = findViewById<TemplateFrameView>(R.id.cl_frame)
        callbackFrame = clFrame?.callbackTV
        // The local default TextItem shadows the property until it is assigned to this.textItem;
        // font takes the first entry of AppConstants.fontNames, so that array must not be empty.
        val textItem = TextItem()
        textItem.text = ""
        textItem.textSize = 30f
        textItem.font = "fonts/" + AppConstants.fontNames[0]
        textItem.color = 0
        textItem.colorSeekbar = 0
        textItem.colorShadow = 0
        textItem.colorShadowSeekbar = 0
        this.textItem = textItem
        // Fills the pool with a fixed 15 views regardless of m_vwCount.
        for (i in 0 until 15) {
            m_vws.add(ImageViewTouchFrame(context))
        }
        imgvwlayout = findViewById(R.id.imgvwlayout)
        photoEditorView = findViewById(ViewIds.paint_view)
        brushDrawingView = photoEditorView.brushDrawingView
        // Registers this view as the brush listener, so onApply, onClear and onBrushChanged
        // receive brush events.
        brushDrawingView?.setBrushViewChangeListener(this)
        img_fg = findViewById(R.id.img_fg)
        frameViewProcess = findViewById(R.id.frame_fv)
        initListeners()
    }

    override fun onApply() {
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener?.onStartViewChange(TemplateAction.BRUSH_DRAWING)
        }
    }

    override fun onClear() {
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener?.onStopViewChange(TemplateAction.BRUSH_DRAWING)
        }
    }

    override fun onBrushChanged(b: BrushView?) {
        // Drops only the last redo entry, then records the brush view as an added view and reports
        // the new added count.
        if (redoViews.isNotEmpty()) {
            redoViews.removeAt(redoViews.size - 1)
        }
        addedViews.add(b as View)
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener?.onAddView(TemplateAction.BRUSH_DRAWING, addedViews.size)
        }
    }

    val drawCache: BrushType
        get() {
            // Falls back to BrushType.BRUSH when there is no brush view or it has no cached type.
            return brushDrawingView?.cachedTypeDraw ?: BrushType.BRUSH
        }

    override val stickerView: FrameLayout?
        get() {
            return imgvwlayout
        }

    override val styleView: FrameLayout?
        get() {
            return null
        }

    override val templateView: BaseTemplateView
        get() = this

    /**
     * Runs on every intercepted touch, so the paint view's clickable, enabled and draw-mode flags
     * are refreshed from viewModel.isEditing each time; when isEditing is false or null the brush
     * is disabled and this method returns false instead of asking the superclass.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val enableTouchDay = viewModel.isEditing.value == true
        photoEditorView.isClickable = enableTouchDay
        photoEditorView.brushDrawingView.isClickable = enableTouchDay
        photoEditorView.brushDrawingView.isEnabled = enableTouchDay
        photoEditorView.brushDrawingView.setmBrushDrawMode(enableTouchDay)
        return if (!enableTouchDay) false else super.onInterceptTouchEvent(ev)
    }

    inner class ImageViewTouchListener : ImageViewTouch.TouchStateListener {
        override fun onTouchUp(index: Int) {
        }

        /**
         * Reports the touched frame index to the view model as a FrameIndexHolderState; touch-up
         * is ignored.
         */
        override fun onTouchDown(index: Int) {
            AppUtils.dispatchEvent(viewModel, FrameIndexHolderState(index))
        }
    }

    private inner class TextCallbackImpl : TextEditListener {
        /**
         * Receives the rendered text bitmap from TextFragment through a temporary file, which is
         * deleted after either branch.
         */
        override fun onTextEdited(filePath: String, item: TextItem, isAdd: Boolean) {
            val bitmap = BitmapFactory.decodeFile(filePath)
            // A new text becomes a sticker through createTextView and the previously current view
            // leaves edit mode; otherwise the current view, which must be a StickerView, gets the
            // new bitmap in place.
            if (isAdd) {
                createTextView(context, bitmap, item, this@TVPhotoEdit::setCurrentEdit, callback)
                if (mCurrentView != null) {
                    mCurrentView?.setInEdit(false)
                }
            } else {
                val view = mCurrentView as StickerView
                val matrix = view.currentMatrix
                // Reads the sticker's 3x3 matrix; indices 2 and 5 are the X and Y translation in
                // android.graphics.Matrix, so the passed array is width, height, translate X,
                // translate Y and start angle, for example 400, 120, 50, 300, 0 for a 400x120
                // bitmap at offset (50, 300).
                val values = FloatArray(9)
                matrix.getValues(values)
                val matrixFloats = FloatArray(5)
                matrixFloats[0] = bitmap.width.toFloat()
                matrixFloats[1] = bitmap.height.toFloat()
                matrixFloats[2] = values[2]
                matrixFloats[3] = values[5]
                matrixFloats[4] = view.startAngle
                view.setBitmapWithMatrix(bitmap, matrixFloats)
            }
            File(filePath).delete()
        }
    }

    private inner class EditCallbackImpl : TemplateEditorListener {
        /**
         * Clears the frame's child views and cached bitmaps, then recycles and nulls both shared
         * bitmap slots, this class's companion slot and BaseTemplateView's.
         */
        override fun onApply() {
            clFrame?.removeAllViews()
            bitmapManager.clear()
            getSharedBitmap()?.recycle()
            setSharedBitmap(null)
            BaseTemplateView.sharedBitmap?.recycle()
            BaseTemplateView.sharedBitmap = null
        }

        override fun onReset() {
            clearEditMode()
        }

        override fun getTemplateView(reset: Boolean): ImageViewTouchFrame? {
            return clFrame?.getMaskItem(reset)
        }

        /**
         * A null selection means a white color background and turns viewModel.enabled on; any
         * other selection turns it off.
         */
        override fun onItemSelected(value: BaseBackground?) {
            val background: Background
            if (value == null) {
                val colorBackground = ColorBackground()
                background = colorBackground
                colorBackground.setColor(Color.WHITE)
                viewModel.enabled.value = true
            } else {
                viewModel.enabled.value = false
                // A FileBackground is copied into a new instance bound to the activity and applied
                // with applyBackground; only ASSERT or CACHE sources and TITLE or SCALE fit modes
                // are copied, leaving other values at the new instance's defaults; other non-color
                // types return without changes.
                if (value !is ColorBackground) {
                    if (value is FileBackground) {
                        val file = value
                        val newFile = FileBackground()
                        newFile.bind(tlActivity)
                        newFile.assetPath = file.assetPath
                        if (file.source == BaseBackground.Source.ASSERT) {
                            newFile.source = BaseBackground.Source.ASSERT
                        } else if (file.source == BaseBackground.Source.CACHE) {
                            newFile.source = BaseBackground.Source.CACHE
                        }
                        if (file.fitMode == Background.FitMode.TITLE) {
                            newFile.fitMode = Background.FitMode.TITLE
                        } else if (file.fitMode == Background.FitMode.SCALE) {
                            newFile.fitMode = Background.FitMode.SCALE
                        }
                        applyBackground(1, newFile)
                    }
                    return
                }
                background = value
            }
            setBackgroundColorView(background)
        }

        override fun onBitmapAdded(blend: Bitmap?, position: Int) {
            callbackFrame?.onBitmapAdded(blend, position)
        }

        override fun onZoomChanged(value: Float, degree: ImageTransformType) {
            // VERTICAL maps to 360 and HORIZON to 180, while rotate and reset types pass the value
            // through, so ROTATE with 90 forwards 90 to onZoomApplied.
            val newDegree = when (degree) {
                ImageTransformType.VERTICAL -> 360f
                ImageTransformType.HORIZON -> 180f
                ImageTransformType.ROTATE, ImageTransformType.RESET, ImageTransformType.ROTATE90 -> value
            }
            callbackFrame?.onZoomApplied(newDegree, null, degree)
        }

        override fun setItem(ts: BrushSettings) {
            brushDrawingView?.setBrushConfig(ts)
        }

        override fun setEnabled(isOn: Boolean) {
            // Looks the paint view up again by id and shows it or removes it from layout.
            val mPhotoEditorView = findViewById<PhotoEditorView>(ViewIds.paint_view)
            if (isOn) {
                mPhotoEditorView.visibility = VISIBLE
            } else {
                mPhotoEditorView.visibility = GONE
            }
        }

        override fun onPathChanged(imagePath: String) {
            // Rebuilds the single frame before loading, so SaveBitmapCallback applies the bitmap
            // to freshly bound views; 1080 is the clamp passed to loadClampedBitmap.
            bindSingleFrame()
            BitmapLoader.loadClampedBitmap(tlActivity, 1080, imagePath, SaveBitmapCallback())
        }

        override fun onBlendChanged(gpu: Boolean, filter: BlendItem?) {
            val model = viewModel
            // Stores the blend item in frameConfig before starting the task; the result is applied
            // and the loading indicator hidden only when the returned list is not empty.
            model.frameConfig.blend = filter
            model.runTask {
                val list = withContext(Dispatchers.Default) {
                    getFilteredBitmaps(gpu, model.frameConfig, BlendFilterMode.BLEND)
                }
                withContext(Dispatchers.Main) {
                    if (list.isNotEmpty()) {
                        updateBitmaps(list, gpu, BitmapChangeType.BLEND)
                        model.hideLoading()
                    }
                }
            }
        }

        override fun onExtraChanged(gpu: Boolean, filter: BlendFilterMode) {
            // BLEND reruns blending with the current frameConfig, FILTER first clears the stored
            // filter and reruns filtering, and other modes do nothing.
            when (filter) {
                BlendFilterMode.BLEND -> {
                    val model = viewModel
                    model.runTask {
                        val list = withContext(Dispatchers.Default) {
                            getFilteredBitmaps(gpu, model.frameConfig, BlendFilterMode.BLEND)
                        }
                        withContext(Dispatchers.Main) {
                            if (list.isNotEmpty()) {
                                updateBitmaps(list, gpu, BitmapChangeType.BLEND)
                                model.hideLoading()
                            }
                        }
                    }
                }
                BlendFilterMode.FILTER -> {
                    val model = viewModel
                    model.frameConfig.filter = null
                    model.runTask {
                        val list = withContext(Dispatchers.Default) {
                            getFilteredBitmaps(gpu, model.frameConfig, BlendFilterMode.FILTER)
                        }
                        withContext(Dispatchers.Main) {
                            if (list.isNotEmpty()) {
                                updateBitmaps(list, gpu, BitmapChangeType.FILTER)
                                model.hideLoading()
                            }
                        }
                    }
                }
                else -> return
            }
        }

        override fun onFilterChanged(gpu: Boolean, filter: FilterItem?) {
            val model = viewModel
            // Same flow as onBlendChanged, with the filter item stored in frameConfig and the
            // results applied as FILTER changes.
            model.frameConfig.filter = filter
            model.runTask {
                val list = withContext(Dispatchers.Default) {
                    getFilteredBitmaps(gpu, model.frameConfig, BlendFilterMode.FILTER)
                }
                withContext(Dispatchers.Main) {
                    if (list.isNotEmpty()) {
                        updateBitmaps(list, gpu, BitmapChangeType.FILTER)
                        model.hideLoading()
                    }
                }
            }
        }

        override fun setPanelEnabled(hasChange: Boolean) {
            // hasChange is passed through as the gpu flag, so when it is false only the selected
            // frame is processed.
            val model = viewModel
            model.runTask {
                val list = withContext(Dispatchers.Default) {
                    getFilteredBitmaps(hasChange, model.frameConfig, BlendFilterMode.ADJUST)
                }
                withContext(Dispatchers.Main) {
                    if (list.isNotEmpty()) {
                        updateBitmaps(list, hasChange, BitmapChangeType.ADJUST)
                        model.hideLoading()
                    }
                }
            }
        }

        /**
         * Called on the main thread with the list from getFilteredBitmaps; the bitmaps reach the
         * screen through clFrame.applyBitmaps with the same gpu flag.
         */
        fun updateBitmaps(list: List<Bitmap?>, gpu: Boolean, type: BitmapChangeType?) {
            for (i in 0 until list.size) {
                val bitmap = list[i]
                if (gpu) {
                    when (type) {
                        else -> {}
                    }
                    continue
                }
                when (type) {
                    BitmapChangeType.FILTER -> clFrame?.indexCurrent
                    else -> {}
                }
                break
            }
            clFrame?.applyBitmaps(list, gpu)
        }

        override fun onTextCleared() {
            // Opens an empty TextFragment; both this and onTextAdded set textCallback so the
            // edited result returns to TextCallbackImpl.
            val fragment = TextFragment()
            fragment.textCallback = textCallback
            tlActivity.addFragment(fragment, TextFragment.TAG, true, BaseActivity.SlideDirection.NONE)
        }

        override fun onTextAdded(item: TextItem?) {
            val fragment = TextFragment.newInstance(item)
            fragment.textCallback = textCallback
            tlActivity.addFragment(fragment, TextFragment.TAG, true, BaseActivity.SlideDirection.NONE)
        }

        override fun onBitmapReady(image: Bitmap?, resId: Int) {
            // The image is blurred with a maximum size of 800 and resId used as the blur radius,
            // then shown in the img_bg view.
            val blur = Blur.create(context)
            blur.setMaxSize(800f)
            blur.setRadius(resId)
            val bitmap = blur.blur(image)
            setBackgroundImage(bitmap, false, findViewById(ViewIds.img_bg))
        }

        override fun onTextChanged(textItem: TextItem) {
            // Replaces the stored text settings and signals an empty-item state to the view model.
            this@TVPhotoEdit.textItem = textItem
            AppUtils.dispatchEvent(viewModel, FrameEmptyItemState())
        }

        override fun onBitmapChanged(bitmap: Bitmap?) {
            // Adds the bitmap as an editable view in EDITPHOTO mode, with setCurrentEdit for
            // selection and onDeleteSticker for removal.
            createEditView(
                tlActivity, bitmap,
                this@TVPhotoEdit::setCurrentEdit, this@TVPhotoEdit::onDeleteSticker, EditorMode.EDITPHOTO
            )
        }
    }

    private inner class SaveBitmapCallback : BitmapLoader.LoadCallback {
        override fun onBitmapLoaded(bitmap: Bitmap?) {
            // cache bitmap
            if (bitmap != null) {
                bitmapManager.cacheBitmap(bitmap, 0, EditorMode.EDITPHOTO)
            }
            // The bitmap goes to frame 0 even when null, but caching, edge preparation and
            // onCropped need a loaded bitmap.
            clFrame?.applyBitmapAt(bitmap, 0)
            if (bitmap != null) {
                // Edge width is one density-independent pixel in screen pixels, for example 3 on a
                // density of 3.0.
                val width = (1 * context.resources.displayMetrics.density).toInt()
                ImageMath.prepare(bitmap, width)
                callbackFrame?.onCropped(bitmap)
            }
        }

        override fun onLoadFailed() {
        }
    }

    fun bindSingleFrame() {
        // Builds a frame layout with exactly one sub-frame, so the non-null check on listSubFrame
        // always passes for this model.
        val listModel = mutableListOf(SubFrameItem(99.99f, 0f, 0f, 99.99f, 0f, false))
        val model = FrameRes(listModel)
        if (model.listSubFrame != null) {
            clFrame?.reset()
            // Replaces each pool entry with a new view tagged and indexed by its position, wired
            // to report touches and using MATRIX scaling for zoom and pan.
            for (i in 0 until m_vwCount) {
                val iv = ImageViewTouchFrame(mContext)
                iv.tag = i
                m_vws[i] = iv
                m_vws[i].setIndex(i)
                iv.touchStateListener = ImageViewTouchListener()
                iv.scaleType = ImageView.ScaleType.MATRIX
            }
            clFrame?.changeScreenType(EditorMode.EDITPHOTO)
            clFrame?.bindFrames(
                context,
                model.listSubFrame?.filterNotNull() ?: ArrayList(),
                m_vws
            )
            // Selecting a frame reports its index to the view model, the same event
            // ImageViewTouchListener sends on touch-down.
            clFrame?.selectFrameListener = { index: Int ->
                AppUtils.dispatchEvent(
                    viewModel,
                    FrameIndexHolderState(index)
                )
            }
        }
    }

    fun initListeners() {
        // Records the new frame index in fakeCurrent and reports it to the view model as a
        // FrameIndexInitState.
        clFrame?.addFrameListener = { newFrame: Int ->
            fakeCurrent = newFrame
            AppUtils.dispatchEvent(
                viewModel,
                FrameIndexInitState(newFrame)
            )
        }
    }

    fun getFilteredBitmaps(
        gpu: Boolean,
        filter: CacheImageModel?,
        filterMode: BlendFilterMode?
    ): List<Bitmap?> {
        val items: MutableList<Bitmap?> = ArrayList()
        // Fails with a NullPointerException if bitmapManager returns no list.
        val listBitmap = bitmapManager.getBitmaps()!!
        // With gpu every cached bitmap is processed, giving one result per slot; without gpu only
        // clFrame.indexCurrent is processed, so two cached bitmaps with index 1 selected give a
        // one-item list.
        for (index in 0 until listBitmap.size) {
            // Without gpu only the currently selected frame is processed
            val bmp = if (!gpu) {
                val indexCurrent = clFrame!!.indexCurrent
                if (index != indexCurrent) continue
                listBitmap[indexCurrent]
            } else {
                listBitmap[index]
            }
            if (bmp == null) {
                items.add(null)
            } else {
                // The source goes into the companion slot and BaseTemplateView.sharedBitmap is
                // cleared, so an index without a stored filter model adds null, and one with a
                // model adds the filtered copy.
                setSharedBitmap(bmp)
                BaseTemplateView.sharedBitmap = null
                val filterModel = bitmapManager.getFilterModel(gpu, index)
                if (filterModel != null) {
                    BaseTemplateView.sharedBitmap = bitmapManager.applyFilter(filterModel, getSharedBitmap())
                }
                items.add(BaseTemplateView.sharedBitmap)
            }
        }
        return items
    }

    companion object {
        /**
         * Holds the last source bitmap set by getFilteredBitmaps; it is separate from
         * BaseTemplateView.sharedBitmap, and EditCallbackImpl.onApply recycles both.
         */
        private var sharedBitmap: Bitmap? = null
        fun getSharedBitmap(): Bitmap? {
            return sharedBitmap
        }

        fun setSharedBitmap(sharedBitmap: Bitmap?) {
            this.sharedBitmap = sharedBitmap
        }
    }
}
