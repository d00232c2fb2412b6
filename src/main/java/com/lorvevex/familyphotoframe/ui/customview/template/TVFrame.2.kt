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
import androidx.lifecycle.ViewModelProvider
import com.lorvevex.familyphotoframe.AppConstants
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.FrameViewModel as BaseViewModel
import com.lorvevex.familyphotoframe.adapter.ModelBaseActivity
import com.lorvevex.familyphotoframe.callback.EditorActionListener
import com.lorvevex.familyphotoframe.common.callback.TextEditListener
import com.lorvevex.familyphotoframe.data.model.ChangeFrameData
import com.lorvevex.familyphotoframe.data.model.TextItem
import com.lorvevex.familyphotoframe.data.model.`object`.model.CacheImageModel
import com.lorvevex.familyphotoframe.data.model.type.BlendFilterMode
import com.lorvevex.familyphotoframe.data.model.type.BrushType
import com.lorvevex.familyphotoframe.data.model.transform.FrameRes
import com.lorvevex.familyphotoframe.ui.customview.FramesViewProcess
import com.lorvevex.familyphotoframe.ui.customview.PhotoEditorView
import com.lorvevex.familyphotoframe.ui.customview.BrushView
import com.lorvevex.familyphotoframe.ui.customview.template.action.TemplateAction
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameViewModel
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameIndexInitState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameIndexHolderState
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.view.FrameEditorListener
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.touchframe.CropListener
import com.lorvevex.familyphotoframe.utils.AppUtils
import com.library.photo.frame.customview.imagezoom.ImageViewTouch
import kotlinx.android.synthetic.main.frame_view_template.view.*

class TVFrame : BaseTemplateView, EditorActionListener {

    // Swaps the photos of slots exchange1 and exchange2 only while exchange mode is on; a touch
    // outside exchange mode leaves everything unchanged.
    private fun triggerExchange(){
        if (imgExchanger) {
            imgExchanger = false
            bitmapManager.swapBitmaps(exchange1, exchange2)
            val _cropNFrame1TV = m_vws[exchange1]
            val _cropNFrame2TV = m_vws[exchange2]
            // Copy both display matrices before either setImageBitmap call replaces them, so each
            // view can take the other's zoom and pan.
            val cache1 = Matrix(_cropNFrame1TV.displayMatrix)
            val cache2 = Matrix(_cropNFrame2TV.displayMatrix)
            // Throws if no photo is recorded for exchange1.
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
            val propIndex1 = _cropNFrame1TV.allPropertyValue
            val oldIndex1 = propIndex1.toMutableList()
            // propIndex1 was read before this overwrite, so the two views trade their property
            // values rather than both ending with the second's.
            _cropNFrame1TV.valueCopy = _cropNFrame2TV.allPropertyValue
            _cropNFrame2TV.valueCopy = propIndex1
            imgExchanger = false
            // Resetting the target to 555 means the next swap needs a fresh touch to pick its
            // second slot.
            exchange2 = 555
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return super.onInterceptTouchEvent(ev)
    }

    lateinit var textItem: TextItem

    val viewModel: BaseViewModel by lazy {
        ViewModelProvider(
            tlActivity,
            FrameViewModelFactory
        ).get(FrameViewModel::class.java)
    }

    val textCallback: TextEditListener by lazy {
        TextCallbackFrameImpl(textItem, viewModel)
    }

    val callback: FrameEditorListener by lazy {
        ImageResultCallbackFrameImpl(viewModel)
    }

    override fun getTemplateView(): BaseTemplateView {
        return this
    }

    override fun getStickerView(): FrameLayout? {
        return imgvwlayout
    }

    override fun getStyleView(): FrameLayout? {
        TODO("Not yet implemented")
    }

    override fun getDrawCache(): BrushType {
        return brushDrawingView?.cachedTypeDraw ?: BrushType.BRUSH
    }

    override fun onClear() {
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener?.onClear(TemplateAction.BRUSH_DRAWING)
        }
    }

    override fun onApply() {
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener?.onApply(TemplateAction.BRUSH_DRAWING)
        }
    }

    override fun onBrushChanged(b: BrushView?) {
        // Drop the most recent redo entry, if there is one
        if (redoViews.size > 0) {
            redoViews.removeAt(redoViews.size - 1)
        }
        addedViews.add((b as View))
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener?.onViewAdded(TemplateAction.BRUSH_DRAWING, addedViews.size)
        }
    }


    var callbackFrame: CropListener? = null

    var mItemLonglistener: FrameItemListener? = null

    lateinit var photoEditorView: PhotoEditorView
    var brushDrawingView: BrushView? = null

    var exchange1 = 0
    // 555: no swap target selected
    var exchange2 = 555
    var fakeCurrent = 0
    var currentIndex = 0
    var m_vws: MutableList<ImageViewTouchFrame> = ArrayList()
    var imagecount = 1
    var imgExchanger = false
    var m_vwCount = 15
    var minnerWidth = 0
    var mouterWidth = 0
    var viewWidth = 720
    lateinit var m_vfilenames: List<String>
    var imgvwlayout: FrameLayout? = null
    var mContext: Context? = null
    private var frameViewProcess: FramesViewProcess? = null
    lateinit var tlActivity: ModelBaseActivity<*, *>

    // Falls back to 5 when clFrame is null at this point; bindFrames later sets it from the
    // sub-frame count.
    var numberSlot = clFrame?.subItemCount ?: 5

    constructor(context: Context) : super(context) {
        mContext = context
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Only this constructor sets tlActivity, and viewModel needs it.
        tlActivity = context as ModelBaseActivity<*, *>
        mContext = context
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        mContext = context
        initViews()
    }

    var img_fg: ImageView? = null

    companion object {
        private var pictureFrame: ImageViewTouchFrame? = null
    }

    private fun initViews() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.frame_view_template, this, true)
        clFrame = findViewById(R.id.cl_frame)
        callbackFrame = clFrame?.callbackTV

        textItem = TextItem().apply {
            text = ""
            textSize = 30f
            font = "fonts/" + AppConstants.FONTS[0]
            color = 0
            colorSeekbar = 0
            colorShadow = 0
            colorShadowSeekbar = 0
        }

        // Pre-fill all 15 slots so bindFrames can replace them by index.
        for (i in 0 until m_vwCount) {
            m_vws.add(ImageViewTouchFrame(context))
        }

        m_vfilenames = ArrayList()
        imgvwlayout = findViewById(R.id.imgvwlayout)

        // The brush listener must be set on the view inflated above.
        photoEditorView = paint_view
        brushDrawingView = paint_view.brushDrawingView
        brushDrawingView?.setBrushViewChangeListener(this)
        img_fg = findViewById(R.id.img_fg)
        frameViewProcess = findViewById(R.id.frame_fv)
        setupAddFrameListener()
    }

    fun bindFrames(frame: FrameRes?, isApply: Boolean) {
        Log.d("ALEX", "FRAME: 2")

        // A frame without sub-frames leaves the current layout as it is.
        if (frame == null || frame.listSubFrame == null) return
        var data: ChangeFrameData? = null
        if (isApply){
            numberSlot = frame.listSubFrame?.size ?: 1
            // Built from the current m_vws before the loop below replaces every view.
            data = bitmapManager.createTemplateData(viewModel as FrameViewModel, numberSlot, m_vws)
        }
        clFrame?.reset()

        // Every slot gets a new view tagged and indexed with its position, so touch callbacks
        // report that slot number.
        for (i in 0 until m_vwCount) {
            val view = ImageViewTouchFrame(mContext)
            view.tag = i
            m_vws[i] = view
            m_vws[i].setIndex(i)
            view.touchStateListener = FrameTouchListener()
            view.setCustomeLongClickListener(FrameLongClickListener())
            view.scaleType = ImageView.ScaleType.MATRIX
        }

        clFrame?.bindFrames(
            context,
            frame.listSubFrame ?: ArrayList(),
            m_vws
        )

        clFrame?.setSelectFrameListener {
            this.currentIndex = it
            AppUtils.dispatchEvent(viewModel, FrameIndexHolderState(it))
        }

        if (isApply && data != null) {
            callbackFrame?.onImagesLoaded(data.bitmaps)

            // Each adjustment is matched to the slot with the same index, so listAdjustPos may
            // hold at most m_vwCount (15) entries.
            data.listAdjustPos.forEachIndexed { index, originAdjustInstruction ->
                m_vws[index].valueCopy =
                    originAdjustInstruction
            }
        }

    }

    // With flag true the list has one entry per stored bitmap, null where a slot is empty; with
    // flag false it holds only the entry for clFrame.indexCurrent.
    fun collectBitmaps(
        flag: Boolean,
        image_replace: CacheImageModel?,
        currentMode: BlendFilterMode?
    ): List<Bitmap?> =
        ArrayList<Bitmap?>().apply {
            // Throws if the manager returns no list.
            val dLC: List<Bitmap?> = bitmapManager.getBitmaps()!!
            for (j in dLC.indices) {
                val dl = when (flag) {
                    true -> dLC[j]
                    false -> if (j == clFrame!!.indexCurrent) dLC[j] else continue
                }
                if (dl == null) {
                    add(null)
                    continue
                }
                sharedBitmapHolder.recycle(dl)
                sharedBitmapHolder.setBitmap(null)

                // When pickPhoto gives nothing, the holder's result is added without rendering.
                bitmapManager.pickPhoto(
                    flag,
                    j
                )?.let {
                    sharedBitmapHolder.setBitmap(
                        bitmapManager.renderPhoto(
                            it,
                            sharedBitmapHolder.getValue()
                        )
                    )
                }

                add(sharedBitmapHolder.getResult())
            }
        }

    fun setPictureImageBitmapNoReset(bmp: Bitmap?) {
        // The companion object shares this view across all instances and fixes it on first call;
        // bindFrames later replaces m_vws[0] but not this reference.
        if (pictureFrame == null) {
            pictureFrame = m_vws[0]
        }
        pictureFrame?.setImageBitmap(bmp)
        pictureFrame?.invalidate()
    }

    fun setupAddFrameListener() {
        clFrame?.setAddFrameListener {
            this.fakeCurrent = it
            AppUtils.dispatchEvent(viewModel, FrameIndexInitState(it))
        }
    }

    interface FrameItemListener

    inner class FrameLongClickListener : ImageViewTouch.CustomLongClickListener {
        // Long press has no action in this frame
        override fun onLongClick(i: Int) {
        }
    }

    inner class FrameTouchListener : ImageViewTouch.TouchStateListener {
        override fun onTouchDown(i: Int) {
            // In exchange mode the touched slot becomes the swap target and triggerExchange runs
            // at once; otherwise the touch just selects the slot.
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
}
