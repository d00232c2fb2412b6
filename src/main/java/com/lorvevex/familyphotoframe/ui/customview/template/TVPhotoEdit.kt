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
import com.lorvevex.familyphotoframe.data.model.SubFrame
import com.lorvevex.familyphotoframe.data.model.TextItem
import com.lorvevex.familyphotoframe.data.model.effect.BlendFilterMode
import com.lorvevex.familyphotoframe.data.model.effect.BrushConfig
import com.lorvevex.familyphotoframe.data.model.effect.BrushType
import com.lorvevex.familyphotoframe.data.model.frame.FrameModel
import com.lorvevex.familyphotoframe.data.model.`object`.model.CacheImageModel
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import com.lorvevex.familyphotoframe.adapter.FrameViewModel as BaseViewModel
import com.lorvevex.familyphotoframe.ui.base.transition.TransitionType
import com.lorvevex.familyphotoframe.callback.EditorActionListener
import com.lorvevex.familyphotoframe.ui.callback.TextEditListener
import com.lorvevex.familyphotoframe.ui.customview.BrushDrawingView
import com.lorvevex.familyphotoframe.ui.customview.FramesViewProcess
import com.lorvevex.familyphotoframe.ui.customview.PhotoEditorView
import com.lorvevex.familyphotoframe.ui.customview.StickerViewEdit
import com.lorvevex.familyphotoframe.ui.customview.template.process.ProcessType
import com.lorvevex.familyphotoframe.ui.customview.template.type.BrushMode
import com.lorvevex.familyphotoframe.ui.screen.frame.AddFrameEvent
import com.lorvevex.familyphotoframe.ui.screen.frame.SelectFrameEvent
import com.lorvevex.familyphotoframe.ui.screen.frame.TextUpdatedEvent
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.frame.FrameEditCallback
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.view.TemplateEditorListener
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode
import com.lorvevex.familyphotoframe.ui.screen.text.TextEditorFragment
import com.lorvevex.familyphotoframe.utils.AppUtils
import com.library.photo.frame.customview.imagezoom.ImageTransformType
import com.library.photo.frame.customview.imagezoom.ImageViewTouch
import com.library.photo.frame.filter.BlendItem
import com.library.photo.frame.filter.FilterItem
import app.background.Background
import app.background.ColorBackground
import app.background.FileBackground
import editor.core.lib.graphics.background.model.ImageBackground
import editor.core.lib.graphics.effect.blur.BlurBuilder
import editor.core.lib.graphics.util.ImageLoader
import editor.core.lib.graphics.util.ImageMath
import kotlinx.android.synthetic.main.frame_view_template.view.img_bg
import kotlinx.android.synthetic.main.frame_view_template.view.paint_view
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.ArrayList

class TVPhotoEdit : BaseTemplateView, EditorActionListener {

    /**
     * Fixed pool of touch views, one per possible sub-frame slot; bindSingleFrame replaces every
     * entry.
     */
    var m_vws: MutableList<ImageViewTouchFrame> = ArrayList()
    var m_vwCount = 15
    var mContext: Context? = null
    var imgvwlayout: FrameLayout? = null
    var img_fg: ImageView? = null
    var callbackFrame: FrameEditCallback? = null
    var brushDrawingView: BrushDrawingView? = null
    lateinit var photoEditorView: PhotoEditorView
    lateinit var tlActivity: BaseActivity<*, *>
    private var frameViewProcess: FramesViewProcess? = null
    lateinit var textItem: TextItem
    var fakeCurrent = 0

    val viewModel: BaseViewModel by lazy { tlActivity.provideViewModel() }

    val textCallback: TextEditListener by lazy { TextCallbackImpl() }

    val callback: TemplateEditorListener by lazy { EditCallbackImpl() }

    constructor(context: Context) : super(context) {
        m_vwCount = 15
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // viewModel and onInterceptTouchEvent need tlActivity. Only this constructor sets it, so
        // the context must be a BaseActivity.
        tlActivity = context as BaseActivity<*, *>
        m_vwCount = 15
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        m_vwCount = 15
        mContext = context
        initView()
    }

    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.frame_view_template, this, true)
        clFrame = findViewById<TemplateFrameView>(R.id.cl_frame)
        callbackFrame = clFrame?.callbackTV
        val textItem = TextItem()
        textItem.text = ""
        textItem.textSize = 30f
        textItem.font = "fonts/" + AppConstants.fontNames[0]
        textItem.color = 0
        textItem.colorSeekbar = 0
        textItem.colorShadow = 0
        textItem.colorShadowSeekbar = 0
        this.textItem = textItem
        // Pre-filled so bindSingleFrame can assign m_vws[i] by index. m_vwCount must not exceed
        // this size.
        for (i in 0 until 15) {
            m_vws.add(ImageViewTouchFrame(context))
        }
        imgvwlayout = findViewById(R.id.imgvwlayout)
        photoEditorView = paint_view
        brushDrawingView = paint_view.brushDrawingView
        brushDrawingView?.setBrushViewChangeListener(this)
        img_fg = findViewById(R.id.img_fg)
        frameViewProcess = findViewById(R.id.frame_fv)
        initListeners()
    }

    override fun onStartDrawing() {
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener?.onStartViewChange(BrushMode.BRUSH_DRAWING)
        }
    }

    override fun onStopDrawing() {
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener?.onStopViewChange(BrushMode.BRUSH_DRAWING)
        }
    }

    override fun onViewAdd(b: BrushDrawingView?) {
        // A new stroke drops the newest redo entry. The count reported is the size after adding.
        if (redoViews.isNotEmpty()) {
            redoViews.removeAt(redoViews.size - 1)
        }
        addedViews.add(b as View)
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener?.onAddView(BrushMode.BRUSH_DRAWING, addedViews.size)
        }
    }

    override val drawCache: BrushType
        get() {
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
     * Edit permission is re-applied to the brush view on every touch. When editing is off this
     * view never intercepts, and the brush view is disabled.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val enableTouchDay = viewModel.isEditEnabled()
        photoEditorView.isClickable = enableTouchDay
        photoEditorView.brushDrawingView.isClickable = enableTouchDay
        photoEditorView.brushDrawingView.isEnabled = enableTouchDay
        photoEditorView.brushDrawingView.setmBrushDrawMode(enableTouchDay)
        return if (!enableTouchDay) false else super.onInterceptTouchEvent(ev)
    }

    inner class ImageViewTouchListener : ImageViewTouch.TouchStateListener {
        override fun onImageTouch(index: Int) {
        }

        override fun onImageClick(index: Int) {
            AppUtils.dispatchEvent(viewModel, SelectFrameEvent(index))
        }
    }

    private inner class TextCallbackImpl : TextEditListener {
        override fun onTextSaved(filePath: String, item: TextItem?, isAdd: Boolean) {
            val bitmap = BitmapFactory.decodeFile(filePath)
            if (isAdd) {
                addTextView(context, bitmap, item, this@TVPhotoEdit::setCurrentEdit, callback)
                if (mCurrentView != null) {
                    mCurrentView?.isInEdit = false
                }
            } else {
                // The edit path requires mCurrentView to be a StickerViewEdit; any other view
                // makes this cast throw.
                val view = mCurrentView as StickerViewEdit
                val matrix = view.currentMatrix
                val values = FloatArray(9)
                matrix.getValues(values)
                // Matrix values 2 and 5 are the translate X and Y. The new bitmap keeps position
                // and rotation but takes its own width and height, so the scale is not carried
                // over.
                val matrixFloats = FloatArray(5)
                matrixFloats[0] = bitmap.width.toFloat()
                matrixFloats[1] = bitmap.height.toFloat()
                matrixFloats[2] = values[2]
                matrixFloats[3] = values[5]
                matrixFloats[4] = view.rotateAngle
                view.setBitmapWithMatrix(bitmap, matrixFloats)
            }
            // The text render file is temporary and is deleted on both the add and the edit path,
            // after decoding.
            File(filePath).delete()
        }
    }

    private inner class EditCallbackImpl : TemplateEditorListener {
        override fun onRelease() {
            // Views are removed before their bitmaps are recycled, so nothing still on screen
            // draws a recycled bitmap.
            clFrame?.removeAllViews()
            bitmapManager.clear()
            getSharedBitmap()?.recycle()
            setSharedBitmap(null)
            BaseTemplateView.BitmapCache.get()?.recycle()
            BaseTemplateView.BitmapCache.set(null)
        }

        override fun onSaveEdit() {
            saveEdit()
        }

        override fun getMaskItem(reset: Boolean): ImageViewTouchFrame? {
            return clFrame?.getMaskItem(reset)
        }

        override fun onBackgroundSelected(value: Background?) {
            val background: Background
            // No background selected falls back to plain white and marks the background as a
            // color.
            if (value == null) {
                val colorBackground = ColorBackground()
                background = colorBackground
                colorBackground.setColor(Color.WHITE)
                viewModel.isColorBackground.value = true
            } else {
                viewModel.isColorBackground.value = false
                if (value !is ColorBackground) {
                    if (value is FileBackground) {
                        val file = value
                        // A file background is rebuilt bound to the activity. Only the listed
                        // source and fit mode values are copied; other values keep the new
                        // object's defaults.
                        val newFile = FileBackground()
                        newFile.bind(tlActivity)
                        newFile.path = file.path
                        if (file.source == Background.Source.ASSERT) {
                            newFile.source = Background.Source.ASSERT
                        } else if (file.source == Background.Source.CACHE) {
                            newFile.source = Background.Source.CACHE
                        }
                        if (file.fitMode == ImageBackground.FitMode.TITLE) {
                            newFile.fitMode = ImageBackground.FitMode.TITLE
                        } else if (file.fitMode == ImageBackground.FitMode.SCALE) {
                            newFile.fitMode = ImageBackground.FitMode.SCALE
                        }
                        setBackgroundView(1, newFile)
                    }
                    // Non-color backgrounds return here, so setBackgroundColorView only runs for
                    // color backgrounds. Types other than file backgrounds change nothing.
                    return
                }
                background = value
            }
            setBackgroundColorView(background)
        }

        override fun onBitmapAdded(blend: Bitmap?, position: Int) {
            callbackFrame?.onBitmapAdded(blend, position)
        }

        override fun onTransform(value: Float, degree: ImageTransformType) {
            // Flips are sent as fixed angles, and the other types pass value through. This when
            // covers every enum value, so a new type needs a branch.
            val newDegree = when (degree) {
                ImageTransformType.VERTICAL -> 360f
                ImageTransformType.HORIZON -> 180f
                ImageTransformType.ROTATE, ImageTransformType.RESET, ImageTransformType.ROTATE90 -> value
            }
            callbackFrame?.onZoomApplied(newDegree, null, degree)
        }

        override fun onBrushChanged(ts: BrushConfig?) {
            brushDrawingView?.setBrushConfig(ts)
        }

        override fun onPaintVisibilityChanged(isOn: Boolean) {
            val mPhotoEditorView = paint_view
            if (isOn) {
                mPhotoEditorView.visibility = VISIBLE
            } else {
                mPhotoEditorView.visibility = GONE
            }
        }

        override fun onImagePicked(imagePath: String) {
            // The single frame must exist before loading, because the callback puts the bitmap
            // into slot 0.
            bindSingleFrame()
            ImageLoader.bindFrame(tlActivity, 1080, imagePath, SaveBitmapCallback())
        }

        override fun onBlendSelected(gpu: Boolean, filter: BlendItem?) {
            val model = viewModel
            model.cacheImageModel.blendItem = filter
            // Filtering runs on Default and the views are updated on Main. An empty result leaves
            // the frames as they are and sends no change notice.
            model.launchTask {
                val list = withContext(Dispatchers.Default) {
                    getFilteredBitmaps(gpu, model.cacheImageModel, BlendFilterMode.BLEND)
                }
                withContext(Dispatchers.Main) {
                    if (list.isNotEmpty()) {
                        updateBitmaps(list, gpu, ProcessType.BLEND)
                        model.notifyBitmapsChanged()
                    }
                }
            }
        }

        override fun onResetEffect(gpu: Boolean, filter: BlendFilterMode) {
            when (filter) {
                BlendFilterMode.BLEND -> {
                    val model = viewModel
                    model.launchTask {
                        val list = withContext(Dispatchers.Default) {
                            getFilteredBitmaps(gpu, model.cacheImageModel, BlendFilterMode.BLEND)
                        }
                        withContext(Dispatchers.Main) {
                            if (list.isNotEmpty()) {
                                updateBitmaps(list, gpu, ProcessType.BLEND)
                                model.notifyBitmapsChanged()
                            }
                        }
                    }
                }
                BlendFilterMode.FILTER -> {
                    val model = viewModel
                    // The filter is cleared before reprocessing, so the frames are rebuilt without
                    // it.
                    model.cacheImageModel.filterItem = null
                    model.launchTask {
                        val list = withContext(Dispatchers.Default) {
                            getFilteredBitmaps(gpu, model.cacheImageModel, BlendFilterMode.FILTER)
                        }
                        withContext(Dispatchers.Main) {
                            if (list.isNotEmpty()) {
                                updateBitmaps(list, gpu, ProcessType.FILTER)
                                model.notifyBitmapsChanged()
                            }
                        }
                    }
                }
                else -> return
            }
        }

        override fun onFilterSelected(gpu: Boolean, filter: FilterItem?) {
            val model = viewModel
            model.cacheImageModel.filterItem = filter
            model.launchTask {
                val list = withContext(Dispatchers.Default) {
                    getFilteredBitmaps(gpu, model.cacheImageModel, BlendFilterMode.FILTER)
                }
                withContext(Dispatchers.Main) {
                    if (list.isNotEmpty()) {
                        updateBitmaps(list, gpu, ProcessType.FILTER)
                        model.notifyBitmapsChanged()
                    }
                }
            }
        }

        override fun onAdjust(hasChange: Boolean) {
            val model = viewModel
            model.launchTask {
                val list = withContext(Dispatchers.Default) {
                    // hasChange is passed as the gpu flag: true reprocesses every cached bitmap,
                    // false only the current frame.
                    getFilteredBitmaps(hasChange, model.cacheImageModel, BlendFilterMode.ADJUST)
                }
                withContext(Dispatchers.Main) {
                    if (list.isNotEmpty()) {
                        updateBitmaps(list, hasChange, ProcessType.ADJUST)
                        model.notifyBitmapsChanged()
                    }
                }
            }
        }

        fun updateBitmaps(list: List<Bitmap?>, gpu: Boolean, type: ProcessType?) {
            for (i in 0 until list.size) {
                val bitmap = list[i]
                if (gpu) {
                    when (type) {
                        else -> {}
                    }
                    continue
                }
                when (type) {
                    ProcessType.FILTER -> clFrame?.indexCurrent
                    else -> {}
                }
                break
            }
            // The whole list goes to setBitmaps with the same gpu flag; null entries are passed
            // through.
            clFrame?.setBitmaps(list, gpu)
        }

        override fun onAddText() {
            val fragment = TextEditorFragment()
            fragment.setCallback(textCallback)
            tlActivity.addFragment(fragment, TextEditorFragment.TAG, true, TransitionType.NONE)
        }

        override fun onEditText(item: TextItem?) {
            val fragment = TextEditorFragment.newInstance(item)
            fragment.setCallback(textCallback)
            tlActivity.addFragment(fragment, TextEditorFragment.TAG, true, TransitionType.NONE)
        }

        override fun onBlurBackground(image: Bitmap?, resId: Int) {
            val blur = BlurBuilder.with(context)
            blur.setMaxSize(800)
            // resId is used as the blur radius.
            blur.setRadius(resId)
            val bitmap = blur.blur(image)
            setBackgroundBitmap(bitmap, false, img_bg)
        }

        override fun onTextItemChanged(textItem: TextItem) {
            this@TVPhotoEdit.textItem = textItem
            AppUtils.dispatchEvent(viewModel, TextUpdatedEvent())
        }

        override fun onAddSticker(bitmap: Bitmap?) {
            addSticker(
                tlActivity, bitmap,
                this@TVPhotoEdit::setCurrentEdit, this@TVPhotoEdit::onDeleteSticker, EditorMode.EDITPHOTO
            )
        }
    }

    private inner class SaveBitmapCallback : ImageLoader.LoadCallback {
        override fun onLoaded(bitmap: Bitmap?) {
            // cache bitmap
            if (bitmap != null) {
                // The source is cached in slot 0 first, so later filter passes can read it from
                // bitmapManager.
                bitmapManager.cacheBitmap(bitmap, 0, EditorMode.EDITPHOTO)
            }
            // A null result is still passed to slot 0.
            clFrame?.setBitmap(bitmap, 0)
            if (bitmap != null) {
                // One dp in pixels, truncated; density 2.75 gives 2.
                val width = (1 * context.resources.displayMetrics.density).toInt()
                ImageMath.prepare(bitmap, width)
                callbackFrame?.onCropped(bitmap)
            }
        }

        /**
         * On failure the frame stays as bindSingleFrame left it.
         */
        override fun onFailed() {
        }
    }

    fun bindSingleFrame() {
        // Single-photo editing uses one sub-frame, but all m_vwCount slots are rebuilt.
        val listModel = mutableListOf(SubFrame(99.99f, 0f, 0f, 99.99f, 0f, false))
        val model = FrameModel(listModel)
        if (model.listSubFrame != null) {
            clFrame?.reset()
            for (i in 0 until m_vwCount) {
                // Each slot gets a fresh view whose tag and index equal its slot, so click events
                // report that slot's index.
                val iv = ImageViewTouchFrame(mContext)
                iv.tag = i
                m_vws[i] = iv
                m_vws[i].setIndex(i)
                iv.touchStateListener = ImageViewTouchListener()
                iv.scaleType = ImageView.ScaleType.MATRIX
            }
            clFrame?.showCurrentBorder(EditorMode.EDITPHOTO)
            clFrame?.bindFrames(
                context,
                model.listSubFrame ?: ArrayList(),
                m_vws
            )
            clFrame?.selectFrameListener = { index: Int ->
                AppUtils.dispatchEvent(
                    viewModel,
                    SelectFrameEvent(index)
                )
            }
        }
    }

    fun initListeners() {
        clFrame?.setAddFrameListener { newFrame: Int ->
            fakeCurrent = newFrame
            AppUtils.dispatchEvent(
                viewModel,
                AddFrameEvent(newFrame)
            )
        }
    }

    fun getFilteredBitmaps(
        gpu: Boolean,
        filter: CacheImageModel?,
        filterMode: BlendFilterMode?
    ): List<Bitmap?> {
        // Clearing the cache before each bitmap matters: a frame with no filter model then yields
        // null instead of the previous frame's filtered result.
        val items: MutableList<Bitmap?> = ArrayList()
        val listBitmap = bitmapManager.getBitmaps()!!
        for (index in 0 until listBitmap.size) {
            // Without gpu only the currently selected frame is processed
            val bmp = if (!gpu) {
                val indexCurrent = clFrame!!.indexCurrent
                if (index != indexCurrent) continue
                listBitmap[indexCurrent]
            } else {
                listBitmap[index]
            }
            // A missing source still adds a null entry, so the result stays aligned with the
            // cached list.
            if (bmp == null) {
                items.add(null)
            } else {
                setSharedBitmap(bmp)
                BaseTemplateView.BitmapCache.set(null)
                val filterModel = bitmapManager.getFilterModel(gpu, index)
                if (filterModel != null) {
                    BaseTemplateView.BitmapCache.set(bitmapManager.applyFilter(filterModel, getSharedBitmap()))
                }
                items.add(BaseTemplateView.BitmapCache.get())
            }
        }
        return items
    }

    companion object {
        /**
         * Static: shared by every instance. It holds the last source bitmap handed to the filter,
         * and onRelease recycles it.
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
