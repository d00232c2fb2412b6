package com.lorvevex.familyphotoframe.ui.screen.photoeditor

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.lifecycle.MutableLiveData
import com.lorvevex.familyphotoframe.adapter.FrameViewModel
import com.lorvevex.familyphotoframe.adapter.LabelItem
import com.lorvevex.familyphotoframe.data.model.filter.BlendFilterMode
import com.lorvevex.familyphotoframe.ui.customview.template.TVPhotoEdit
import com.lorvevex.familyphotoframe.ui.customview.template.render.PhotoRenderer
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameLoadState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameSelectionState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameSortState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameTabState
import kotlinx.coroutines.withContext
import kotlinx.coroutines.z0

    class PhotoEditorViewModel(
        private val assetManager: AssetManager, val templateEditor: PhotoRenderer) : FrameViewModel() {
    fun renderViewToBitmap(photoEdit: TVPhotoEdit) {
        launchJob {
            try {
                // The bitmap is built in the first block and published only in the second, so
                // observers never see a half-drawn result.
                val resultBitmap = withContext(z0.a()) {
                    // LÊN ĐỒ VẼ NGAY LẬP TỨC
                    val brushDrawingView = photoEdit.photoEditorView.brushDrawingView
                    // Drops the brush layer's cached bitmap so the capture below draws the current
                    // strokes, not an old cache.
                    brushDrawingView?.drawingCache?.recycle()

                    photoEdit.photoEditorView.brushDrawingView?.destroyDrawingCache()

                    photoEdit.invalidate()

                    // Uses the view's laid-out size. A zero width or height makes createBitmap
                    // throw, which the catch below swallows.
                    val resultBitmap = Bitmap.createBitmap(
                        photoEdit.width, photoEdit.height, Bitmap.Config.ARGB_8888
                    )

                    val canvas = Canvas(resultBitmap)
                    photoEdit.draw(canvas)

                    resultBitmap
                }
                // LiveData.setValue must run on the main thread, so publishing happens in a
                // separate context from the drawing.
                withContext(z0.c()) {
                    getBitmap().value = resultBitmap
                }
            } catch (e: Exception) {
                // Rendering failures are ignored
            }
        }
    }

    private val selectedFrame = MutableLiveData<FrameLoadState>()
    private val _bitmap = MutableLiveData<Bitmap>()
    private val pageState = MutableLiveData<FrameSortState>()
    private val frameState6 = MutableLiveData<FrameTabState>()
    private val bitmaps = MutableLiveData<List<Bitmap>>()

    init {
        MutableLiveData<Any>()
    }

    fun submitText(text: String) {
        val item = LabelItem(text)
        setFrameState(item)
    }

    /**
     * Always reads photo index 0. The duplicated flag only goes to pickPhoto.
     */
    fun showPhotoFrame(duplicated: Boolean, newRatio: BlendFilterMode) {
        val photoSource = templateEditor.pickPhoto(duplicated, 0)
        setSelectedFrame(FrameSelectionState(photoSource, newRatio))
    }

    fun setSelectedFrame(state: FrameLoadState) {
        selectedFrame.setValue(state)
    }

    fun getSelectedFrame(): MutableLiveData<FrameLoadState> {
        return selectedFrame
    }

    fun setPageState(state: FrameSortState) {
        pageState.setValue(state)
    }

    fun getPageState(): MutableLiveData<FrameSortState> {
        return pageState
    }

    fun getFrameState5(): MutableLiveData<FrameTabState> {
        return frameState6
    }

    /**
     * Returns null when there is no photo at index 0. pickPhoto is called twice, so the !! holds
     * only if both calls agree.
     */
    fun getCurrentBitmap(): Bitmap? {
        return if (templateEditor.pickPhoto(false, 0) == null) null else
            templateEditor.renderPhoto(
        templateEditor.pickPhoto(false, 0)!!, templateEditor.getBitmapAt(0)
        )
    }

    fun getBitmaps(): MutableLiveData<List<Bitmap>> {
        return bitmaps
    }

    fun getBitmap(): MutableLiveData<Bitmap> {
        return _bitmap
    }
}
