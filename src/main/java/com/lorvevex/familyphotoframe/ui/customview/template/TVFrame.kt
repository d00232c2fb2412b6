package com.lorvevex.familyphotoframe.ui.customview.template

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.widget.Toast
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import com.lorvevex.familyphotoframe.adapter.FrameViewModel
import com.lorvevex.familyphotoframe.callback.TextEditListener
import com.lorvevex.familyphotoframe.data.model.TextItem
import com.lorvevex.familyphotoframe.data.model.transform.FrameRes
import com.lorvevex.familyphotoframe.data.model.LayoutModel
import com.lorvevex.familyphotoframe.ui.customview.StickerViewEdit
import com.lorvevex.familyphotoframe.ui.screen.fontpicker.TextFragment
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameEmptyItemState
import com.lorvevex.familyphotoframe.ui.screen.frame.PlayFrameActivityViewModel
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.view.FrameEditorListener
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode
import com.lorvevex.familyphotoframe.utils.AppUtils
import com.lorvevex.familyphotoframe.ui.customview.template.property.AdjustableRenderer
import com.library.photo.frame.customview.imagezoom.ImageTransformType
import com.library.photo.frame.filter.BlendItem
import com.library.photo.frame.filter.FilterItem
import app.util.BitmapLoader
import app.util.BitmapUtils
import app.toast.CustomToast
import java.io.File

class TVFrame {

    /**
     * Each call builds a new listener bound to the same frame.
     */
    class FrameCallbackFactory(private val frame: TVFrame) : () -> FrameEditorListener {
        override fun invoke(): FrameEditorListener = TVFrame.FrameActionListener(frame)
    }

    /**
     * Routes editor events to the frame: bitmap loads, text editing, slot swapping, filters,
     * blends and adjustments.
     */
    class FrameActionListener(private val frame: TVFrame) : FrameEditorListener {


        override fun onBitmapChanged(bitmap: Bitmap) {
            frame.createItemView(
                activity = frame.tlActivity,
                bitmap = bitmap,
                editReferenceItem = SetCurrentEditReference(frame),
                removeMethod = OnDeleteStickerReference(frame),
                mode = EditorMode.FRAME,
            )
        }

        override fun onPathChanged(path: String) {
            // Target width is 365dp in pixels, e.g. density 2.0 gives 730 px, which sizePerSlot
            // then splits by the slot count.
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

        override fun onTextAdded(item: TextItem) {
            // Opens the editor filled with the given item; onTextCleared opens a blank one.
            val textFragment = TextFragment.TextEditorFragmentFactory.newInstance(item)
            textFragment.setTextCallback(frame.textCallback)
            frame.tlActivity.addFragment(
                textFragment,
                TextFragment.TextEditorFragmentFactory.fragmentTag(),
                true,
                BaseActivity.SlideDirection.NONE
            )
        }

        override fun onTextCleared() {
            val textFragment = TextFragment()
            textFragment.setTextCallback(frame.textCallback)
            frame.tlActivity.addFragment(
                textFragment,
                TextFragment.TextEditorFragmentFactory.fragmentTag(),
                true,
                BaseActivity.SlideDirection.NONE
            )
        }

        override fun onTextItemChanged(item: TextItem) {
            // Stores the edited item and posts an empty-item state so observers refresh.
            frame.textItem = item
            AppUtils.postEvent(frame.viewModel, FrameEmptyItemState())
        }

        override fun onTemplateSelected(
            frameRes: FrameRes,
            reload: Boolean
        ) {
            frame.bindFrames(frameRes, reload)
        }

        override fun onClose() {
            // Leaves exchange mode before the reset callback runs.
            frame.imgExchanger = false
            frame.callbackFrame?.onReset()
        }

        override fun onApply() {
            frame.applyFrame()
        }

        override fun onApply2() {
            // Both shared bitmaps are recycled and then cleared, so nothing keeps a reference to a
            // recycled bitmap.
            if (BitmapCache.getSharedBitmap() != null) {
                BitmapCache.getSharedBitmap()?.recycle()
            }
            BitmapCache.setSharedBitmap(null)
            if (BitmapCache.getSharedBitmapAlt() != null) {
                BitmapCache.getSharedBitmapAlt()?.recycle()
            }
            BitmapCache.setSharedBitmapAlt(null)
            frame.bitmapManager.clear()
            frame.clFrame?.removeAllViews()
            if (frame.img_fg != null) {
                frame.img_fg?.setImageBitmap(null)
            }
            frame.getFramesViewProcess()?.releaseBitmap()
        }

        override fun onReset() {
            frame.numberSlot = (frame.viewModel as PlayFrameActivityViewModel).itemCount
            // Swapping needs at least two slots; with zero or one only a notice is shown and
            // exchange mode stays off.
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
                // Records the first slot of the swap, falling back to 0 when there is no clFrame.
                frame.exchange1 = frame.clFrame?.indexCurrent ?: 0
            }
        }

        override fun onRefresh() {
            // Drops the bitmap of the current slot (0 without clFrame) and then closes the editor.
            frame.bitmapManager.removeAt(frame.clFrame?.indexCurrent ?: 0)
            frame.callbackFrame?.onClose()
        }

        override fun onZoomChanged(
            brightness: Float,
            transformType: ImageTransformType
        ) {
            // Flips run as view model tasks; rotate and reset go straight to callbackFrame with no
            // bitmap. Other types are ignored.
            when (transformType) {
                ImageTransformType.VERTICAL,
                ImageTransformType.HORIZON  ->
                    frame.viewModel.runTask { BitmapEffectSuspendLambda(frame.viewModel, this, transformType) }
                ImageTransformType.ROTATE,
                ImageTransformType.RESET,
                ImageTransformType.ROTATE90 ->
                    frame.callbackFrame?.onZoomApplied(brightness, null, transformType)

                else -> {}
            }
        }

        override fun onApply(
            bitmaps: List<Bitmap>,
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
            // The whole list is handed to clFrame together with the all flag, whatever the loop
            // above did.
            frame.clFrame?.applyBitmaps(bitmaps, all)
        }


        override fun onFilterChanged(
            clear: Boolean,
            item: FilterItem
        ) {
            // Filter and blend are exclusive here: the new filter is stored and the blend cleared
            // before the task is started.
            frame.viewModel.frameConfig.setFilter(item)
            frame.viewModel.frameConfig.setBlend(null)
            frame.viewModel.runTask {
                TVFrameFilterTask(
                    frame.viewModel,
                    this,
                    item,
                    clear
                )
            }
        }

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
                        )
                    }
                }

                LayoutModel.BlendFilterMode.FILTER -> {
                    // The stored filter is cleared before the filter task is started.
                    frame.viewModel.frameConfig.setFilter(null)
                    frame.viewModel.runTask {
                        ApplyFilterSuspendLambda(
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
                )
            }
        }

        override fun setPanelEnabled(enabled: Boolean) {
            frame.viewModel.runTask { TVFrameAdjustTask(frame.viewModel, this, enabled) }
        }


        override fun getTemplateView(isRegain: Boolean): ImageViewTouchFrame? {
            return frame.clFrame?.getMaskItem(isRegain)
        }

        override fun getTemplates(): List<AdjustableRenderer> {
            // Yields an empty list when clFrame is null; the result is a new mutable list.
            val maskItems: List<ImageViewTouchFrame> = frame.clFrame?.maskAdjustAbleAll ?: ArrayList()
            return maskItems.toMutableList()
        }

        override fun getIndex(): Int {
            // Returns bitmapManager.selectedCount, not a slot position.
            return frame.bitmapManager.selectedCount
        }
    }

    /**
     * Each call builds a new decode callback that reaches the frame through this factory.
     */
    class ImageResultCallbackFactory(private val frame: TVFrame) : () -> ImageResultCallbackFactory.ImageDecodeCallback {
        override fun invoke(): ImageDecodeCallback {
            return ImageDecodeCallback(this)
        }

        /**
         * Decodes an edited text image and either adds it as a new sticker or swaps it into the
         * current one.
         */
        class ImageDecodeCallback(private val factory: ImageResultCallbackFactory) :
            TextEditListener {
            override fun onTextEdited(text: String, item: TextItem, isAdd: Boolean) {
                val localBitmap = BitmapFactory.decodeFile(text)
                // A new text sticker is added and the previously current view leaves edit mode.
                if (isAdd) {
                    factory.frame.addTextView(
                        context = factory.frame.context,
                        originBitmap = localBitmap,
                        textItem = item,
                        setCurrentEditMethod = factory.frame::setCurrentEdit,
                        onDeleteStickerMethod = factory.frame.callback
                    )
                    if (factory.frame.mCurrentView != null) {
                        factory.frame.mCurrentView?.setInEdit(false)
                    }
                } else {
                    // When not adding, mCurrentView must be a StickerViewEdit; the cast throws
                    // otherwise.
                    val stickerView = factory.frame.mCurrentView as StickerViewEdit
                    val matrix: Matrix = stickerView.currentMatrix
                    val matrixValues = FloatArray(9)
                    matrix.getValues(matrixValues)
                    // A 3x3 matrix flattens row-major into nine values, so index 2 is the x
                    // translation and index 5 the y translation (Matrix.MTRANS_X and MTRANS_Y).
                    val translateX: Float = matrixValues[2]
                    val translateY: Float = matrixValues[5]
                    // Only the bitmap and its size change; the sticker keeps its position and
                    // startAngle, so edited text stays where the user put it.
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
                // The text path names a temporary image file, deleted once it has been decoded and
                // applied.
                File(text).delete()
            }
        }


    }

    /**
     * Hands out the view model owned by the frame's activity.
     */
    class ViewModelFactory(private val frame: TVFrame) : () -> FrameViewModel {
        override fun invoke(): FrameViewModel {
            return frame.tlActivity.frameViewModel
        }
    }

}
