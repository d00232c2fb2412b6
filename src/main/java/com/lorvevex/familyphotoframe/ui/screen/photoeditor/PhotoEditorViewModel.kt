package com.lorvevex.familyphotoframe.ui.screen.photoeditor

import android.app.Activity
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.lifecycle.MutableLiveData
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import com.lorvevex.familyphotoframe.adapter.FrameViewModel
import com.lorvevex.familyphotoframe.adapter.LabelItem
import com.lorvevex.familyphotoframe.data.model.LayoutModel.BlendFilterMode
import com.lorvevex.familyphotoframe.data.remote.response.MoreSticker
import com.lorvevex.familyphotoframe.ui.customview.template.TVPhotoEdit
import com.lorvevex.familyphotoframe.ui.customview.template.render.PhotoRenderer
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameLoadState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameSelectionState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameSortState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameTabState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

    class PhotoEditorViewModel(
        private val assetManager: AssetManager, val templateEditor: PhotoRenderer) : FrameViewModel() {
    fun renderViewToBitmap(photoEdit: TVPhotoEdit) {
        launchJob {
            try {
                // The bitmap is built in the first block and published only in the second, so
                // observers never see a half-drawn result.
                val resultBitmap = withContext(Dispatchers.Main) {
                    // LÊN ĐỒ VẼ NGAY LẬP TỨC
                    val brushDrawingView = photoEdit.photoEditorView.brushDrawingView
                    // Drops the brush layer's cached bitmap so the capture below draws the current
                    // strokes, not an old cache.
                    brushDrawingView?.drawingCache?.recycle()

                    photoEdit.photoEditorView.brushDrawingView?.destroyDrawingCache()

                    photoEdit.invalidate()

                    // Uses the view's laid-out size. A zero width or height makes createBitmap
                    // throw, which the catch below reports.
                    val resultBitmap = Bitmap.createBitmap(
                        photoEdit.width, photoEdit.height, Bitmap.Config.ARGB_8888
                    )

                    val canvas = Canvas(resultBitmap)
                    photoEdit.draw(canvas)

                    resultBitmap
                }
                // LiveData.setValue must run on the main thread, so publishing happens on
                // Dispatchers.Main.
                withContext(Dispatchers.Main) {
                    getSavedBitmap().value = resultBitmap
                }
            } catch (e: Exception) {
                message.value = e.message
            }
        }
    }

    private val selectedFrame = MutableLiveData<FrameLoadState>()
    private val _bitmap = MutableLiveData<Bitmap?>()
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

    fun getSavedBitmap(): MutableLiveData<Bitmap?> {
        return _bitmap
    }

    // PhotoEditorActivity calls the members above and FrameViewModel's under these names.

    fun getEditConfig() = frameConfig

    fun getBitmapManager() = templateEditor

    /** Loads the filter list the filter panel and the renderer read. */
    fun bindActivity(activity: BaseActivity<*, *>) = loadFilterItems(activity)

    /** The opened photo goes to the editor view as a LabelItem holding its path. */
    fun loadImage(path: String) = submitText(path)

    fun getItemEvent() = frameState

    fun getSelectionState() = getSelectedFrame()

    fun getFrameIndexState() = getPageState()

    fun getPreviewBitmaps() = getBitmaps()

    fun loadEffectPreviews(isAll: Boolean, mode: BlendFilterMode) = showPhotoFrame(isAll, mode)

    fun saveImage(photoEdit: TVPhotoEdit) = renderViewToBitmap(photoEdit)

    /** The saved photo went to the share screen: the exit dialog then says it is saved. */
    fun onShareOpened() = markReady()

    /** Any new edit clears the saved state the exit dialog reads. */
    fun setItemSelected(selected: Boolean) = setConfirmed(selected)

    /** While drawing, the editor view hands its touches to the brush. */
    fun setDrawMode(enabled: Boolean) {
        isEditing.value = enabled
    }

    /** The gallery photo behind the picture: loaded, then blurred by the editor view. */
    fun applyBlurBackground(path: String, blur: Int, index: Int, activity: Activity) =
        loadImage(path, blur, index, activity)

    private var lastSticker: Pair<Activity, MoreSticker>? = null

    fun getStickerBitmap() = bitmap

    fun downloadSticker(activity: Activity, sticker: MoreSticker, onNoInternet: () -> Unit) {
        lastSticker = Pair(activity, sticker)
        loadOrRetry(activity, sticker, onNoInternet)
    }

    fun addLocalSticker(activity: Activity, sticker: MoreSticker) = loadPreview(activity, sticker)

    /** The signal sent when the host can't be reached. */
    fun getRefreshEvent() = retryEvent

    /** Tries the last sticker download again. */
    fun refresh() {
        lastSticker?.let { (activity, sticker) -> downloadSticker(activity, sticker) {} }
    }
}
