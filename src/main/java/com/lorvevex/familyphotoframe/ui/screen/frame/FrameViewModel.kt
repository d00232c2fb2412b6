/*
 * Holds the state of the frame editing screen and hands it to observers through LiveData. Frames
 * come from bundled assets and from the repository's saved frames. A chosen frame is turned into a
 * FrameRes by FrameMapper, then its image is loaded through a callback and posted as a
 * FrameSortState. The finished TVFrame view is drawn into a bitmap for sharing. Paging starts with
 * loadFrames, which records the category that later requestPage calls reuse, and selectImage must
 * set the slot index before loadImageCache reads it.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame

import android.app.Activity
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.BitmapLoader
import app.util.Logger
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import com.lorvevex.familyphotoframe.adapter.BasePagingFragment
import com.lorvevex.familyphotoframe.data.model.Frame
import com.lorvevex.familyphotoframe.data.model.LayoutModel.BlendFilterMode
import com.lorvevex.familyphotoframe.data.model.`object`.model.CacheImageModel
import com.lorvevex.familyphotoframe.data.model.transform.FrameRes
import com.lorvevex.familyphotoframe.data.remote.response.MoreItem
import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame
import com.lorvevex.familyphotoframe.data.remote.response.MoreSticker
import com.lorvevex.familyphotoframe.data.repository.FrameRepository
import com.lorvevex.familyphotoframe.data.repository.LocalStickerRepository
import com.lorvevex.familyphotoframe.data.repository.RepositoryTag
import com.lorvevex.familyphotoframe.ui.customview.template.TVFrame
import com.lorvevex.familyphotoframe.ui.customview.template.render.PhotoRenderer
import com.lorvevex.familyphotoframe.ui.widgets.pensdk.PESDKConfig
import com.lorvevex.familyphotoframe.utils.assets.FrameAssets
import com.lorvevex.familyphotoframe.utils.json.FrameMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Frame screen state holder that extends the paging base class over MoreItem. Most public entry
 * points are thin aliases over the methods and fields below.
 */
class FrameViewModel(
    val repository: FrameRepository,
    val categoryRepository: LocalStickerRepository,
    repositoryTag: RepositoryTag,
    private val assets: AssetManager,
    val templateCache: PhotoRenderer
) : BasePagingFragment<MoreItem>() {

    // ========== LiveData ==========

    val uiStateLiveData = MutableLiveData<PlayUiState>()
    /**
     * Carries FrameTabState values. It is exposed again as productListLive, so the names do not
     * match what it holds.
     */
    val toastLiveData = MutableLiveData<FrameTabState>()
    val dialogLiveData = MutableLiveData<FrameLoadState>()
    val imageLiveData = MutableLiveData<FrameSortState>() //Dùng cho ảnh
    /**
     * Receives FrameNoneState or FrameHiddenState from checkFrameStatus.
     */
    val checkLiveData = MutableLiveData<FrameEditState>() //kiểm tra frame đã tải hay chưa
    /**
     * Set only by captureFrame, with the full-size ARGB_8888 drawing of the frame view.
     */
    val drawingBitmapLiveData = MutableLiveData<Bitmap>() //Frame sau khi vẽ
    val frameStyleState = MutableLiveData<FrameStyleState>()

    // The same LiveData under the names PlayFrameActivity observes
    val playUiState get() = uiStateLiveData
    /**
     * Each getter returns the existing instance on every read, so an observer on either name sees
     * the same values. For example, frameTabState is checkLiveData and imageState is
     * dialogLiveData.
     */
    val frameTabState get() = checkLiveData
    val bitmapImageLive get() = imageLiveData
    val imageState get() = dialogLiveData
    val productListLive get() = toastLiveData
    val bitmapShare get() = drawingBitmapLiveData
    val outputBitmap get() = bitmap
    val frameList get() = getItems()
    val selection get() = selectedFrameIds
    val loadingState get() = isLoading
    val isTouchable get() = enabled

    // ========== Business logic ==========


    var selectedCategory: FrameRes? = null
    /**
     * Its stickers LiveData is filled by loadCategories.
     */
    val pesdkConfig: PESDKConfig = PESDKConfig()

    /**
     * Empty until loadFrames runs; requestPage pages through whatever category is stored here.
     */
    var currentCategoryId = ""
    /**
     * Keys are frame identify values and every value is true, so the map works as a set. It is
     * replaced whole on each update.
     */
    val selectedFrameIds = MutableLiveData<HashMap<String, Boolean>>()
    /**
     * Number of photo slots of the prepared frame; prepareFrame sets it, and it stays 0 until
     * then.
     */
    var itemCount = 0
    /**
     * Index of the selected photo slot, which loadImageCache passes to the renderer.
     */
    var imageCacheId = 0

    val bitmapManager get() = templateCache
    val effectConfig get() = frameConfig
    val currentTemplate get() = selectedCategory
    val currentFrame get() = getLoadMoreListener()
    val requiredImageCount get() = itemCount
    val selectedPosition get() = imageCacheId

    /** True once the frame was drawn and handed to sharing: the exit dialog then says it is saved. */
    var exitInfo = false

    fun loadFavoriteFrames() = loadFrameList()

    /** Loads the filter list the filter panel and the renderer read. */
    fun attach(activity: BaseActivity<*, *>) = loadFilterItems(activity)

    fun trySwitch(state: PlayUiState) = setUiState(state)

    fun applyFrame(activity: PlayFrameActivity, frame: MoreFrame, updatePosition: Boolean) =
        prepareFrame(activity, frame, updatePosition)

    fun saveFrame(frameView: TVFrame) = captureFrame(frameView)

    fun prepareEffectPreview(itemListChanged: Boolean, mode: BlendFilterMode) = loadImageCache(itemListChanged, mode)

    fun onFrameSaved(frame: MoreFrame) = checkFrameStatus(frame)

    fun reset() = resetResult()

    /** The photo the tools work on: flips and the cached effects of its slot. */
    fun selectImage(index: Int) {
        imageCacheId = index
    }

    fun updateImageModel(model: CacheImageModel) {
        frameConfig = model
    }

    /** Reads the saved frames again, so the selection follows Room. */
    fun refreshSelection() = runTask {
        // The repository read happens inside runTask, but the selection update goes through
        // setValue, so it is switched to Main first.
        val frames = repository.getAllFrames()
        withContext(Dispatchers.Main) { updateSelectedFrames(frames) }
        hideLoading()
    }

    fun showMessage(title: String?, message: String?) {
        this.title.value = title
        this.message.value = message
    }

    /** A sticker of the panel; without a connection for a remote one, NoInternetState. */
    fun addSticker(activity: Activity, sticker: MoreSticker, source: StickerSource) =
        loadOrRetry(activity, sticker) { setImageResult(NoInternetState()) }

    /** A photo from the gallery as a sticker. */
    fun addImageSticker(activity: Activity, sticker: MoreSticker) = loadPreview(activity, sticker)

    fun checkFrameStatus(frame: MoreFrame) {
        viewModelScope.launch {
            try {
                // A null imageUrl is looked up under the empty key.
                if (repository.getFrameByKey(frame.imageUrl ?: "") == null) {
                    // No saved frame under that key means the frame counts as not downloaded.
                    setCheckResult(FrameNoneState())
                } else {
                    setCheckResult(FrameHiddenState())
                }
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** Update selected frames */
    fun updateSelectedFrames(list: List<Frame>?) {
        // A null list leaves the previous selection untouched; an empty list clears it.
        if (list != null) {
            val selectedIds = HashMap<String, Boolean>()
            for (frame in list) {
                // Frames with a null identify all share the empty key and collapse into one entry.
                selectedIds[frame.identify ?: ""] = true
            }
            selectedFrameIds.setValue(selectedIds)
        }
    }

    /** Load frame list */
    fun loadFrameList() {
        // The asset list is read on the calling thread; saved frames are appended to this same
        // list object below, so it has to be mutable.
        val list = FrameAssets.loadAssetFrames()
        showLoadingPlaceholder()
        viewModelScope.launch {
            try {
                val frames = repository.getAllFrames()
                updateSelectedFrames(frames?.toMutableList())
                setImageResult(FrameListHolderState(list.apply {
                    // Each saved Frame becomes a MoreFrame whose name also serves as its id, and
                    // isDownload is 1. For example, 3 asset frames and 2 saved frames give a list
                    // of 5.
                    frames?.map { data ->
                        MoreFrame(
                            name = data.name ?: "",
                            id = data.name ?: "",
                            imageThumbnail = data.urlThumb ?: "",
                            imageUrl = data.urlDownload ?: "",
                            numberFrame = data.numberFrame ?: 0,
                            dataCoordinates = null,
                            isDownload = 1
                        )
                    }?.let {
                        addAll(
                            it
                        )
                    }
                }))
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** Load a page of frames for a category */
    fun loadFrames(category: String, page: Int) {
        showLoadingPlaceholder()
        // Stored before the request, so requestPage continues with this category even if this
        // first page fails.
        currentCategoryId = category
        viewModelScope.launch {
            try {
                val result = repository.getFramePage(category, page)
                deliverPage(page, result?.results)
            } catch (e: Exception) {
                // Unlike requestPage, the exception here is not passed to handleError.
                setImageResult(FrameEmptyState())
            }

        }
    }

    /** Fetch categories */
    fun loadCategories() {
        viewModelScope.launch {
            try {
                // Page 0 of the local stickers; a failure only logs and leaves the previous value
                // in place.
                pesdkConfig.stickers.value = categoryRepository.getLocalStickers(0)
            } catch (e: Exception) {
                Logger.log("Get category error")
            }
        }
    }

    /** Prepare the frame and load its image */
    fun prepareFrame(activity: PlayFrameActivity, frame: MoreFrame, updatePosition: Boolean) {
        runTask {
            val mapper = FrameMapper(activity)
            selectedCategory = if (frame.isDownload == 1 && frame.imageUrl?.contains("file://") == false) {
                mapper.convertFrame(repository.getFrame(frame.name ?: ""))
            } else {
                mapper.convertMoreFrame(frame)
            }

            // A null FrameRes or a null sub-frame list counts as 1 slot; an empty list gives 0.
            itemCount = selectedCategory?.listSubFrame?.size ?: 1

            // The loader is started on Main, and its callbacks post through setValue.
            withContext(Dispatchers.Main) {
                loadFrameImage(
                    activity,
                    frame,
                    updatePosition
                )
            }
        }
    }

    /** Capture frame view into bitmap */
    fun captureFrame(frameView: TVFrame) {
        runTask {
            try {
                val bitmap = withContext(Dispatchers.Main) {
                    // Clear cache
                    frameView.photoEditorView.brushDrawingView?.drawingCache?.recycle()
                    // The brush layer's old drawing cache is freed before the frame is drawn
                    // again.
                    frameView.photoEditorView.brushDrawingView?.destroyDrawingCache()

                    frameView.invalidate()

                    // A view that is not laid out yet has width or height 0, so createBitmap
                    // throws and the catch below reports the message.
                    val out = Bitmap.createBitmap(frameView.width, frameView.height, Bitmap.Config.ARGB_8888)
                    frameView.draw(Canvas(out))

                    out
                }

                withContext(Dispatchers.Main) {
                    // exitInfo is set before the bitmap is published, so an observer reacting to
                    // the bitmap already sees true.
                    exitInfo = true
                    drawingBitmapLiveData.value = bitmap
                }
            } catch (e: Exception) {
                // errorMessage is updated on Main because LiveData values may only be set there.
                withContext(Dispatchers.Main) { errorMessage.value = (e.message) }
            }
        }
    }

    override fun requestPage(page: Int) {
        showLoadingPlaceholder()
        viewModelScope.launch {
            try {
                // Uses the category stored by loadFrames; before that call it is the empty string.
                val result = repository.getFramePage(currentCategoryId, page)
                deliverPage(page, result?.results)

            } catch (e: Exception) {
                // On failure the screen gets an empty state and the error goes to handleError as
                // well.
                setImageResult(FrameEmptyState())
                handleError(e)
            }
        }
    }

    /** Load frame image */
    private fun loadFrameImage(
        activity: PlayFrameActivity,
        frame: MoreFrame,
        updatePosition: Boolean
    ) {
        try {
            BitmapLoader.loadClampedBitmap(
                activity, 1080, frame.imageUrl,
                object : BitmapLoader.LoadCallback {
                    override fun onBitmapLoaded(bitmap: Bitmap?) {
                        bitmap?.let {
                            // updatePosition chooses FrameBitmapState over FrameBitmapHolderState.
                            // A null bitmap posts nothing at all.
                            setImageResult(
                                if (updatePosition)
                                    FrameBitmapState(it)
                                else FrameBitmapHolderState(it)
                            )
                        }
                    }

                    override fun onLoadFailed() {
                        setImageResult(FrameEmptyState())
                        Log.d("NOVA", "onLoadFailed: ")
                    }
                })
        } catch (exception: Exception) {
            // A synchronous throw from the loader is treated like a failed load.
            setImageResult(FrameEmptyState())
            Log.d("NOVA", "onLoadFailed: image faild ")
        }
    }

    /** Load image cache model */
    fun loadImageCache(
        itemListChanged: Boolean,
        blendFilterMode: BlendFilterMode
    ) {
        Log.d("NOVA", "loadImageCache: $imageCacheId")
        // imageCacheId must already point at the wanted slot, so selectImage comes first.
        val cache =  templateCache.loadCacheModel(itemListChanged, imageCacheId)
        // The cache model is posted together with the blend mode, so the receiver gets both in one
        // state.
        setDialogValue(FrameSelectionState(cache, blendFilterMode))
    }

    /**
     * Like the setters below, this uses setValue, which only works on the main thread.
     */
    fun setToastValue(status: FrameTabState) {
        toastLiveData.setValue(status)
    }

    fun setCheckResult(status: FrameEditState) {
        checkLiveData.setValue(status)
    }

    fun setDialogValue(result: FrameLoadState) {
        dialogLiveData.setValue(result)
    }

    fun setImageResult(result: FrameSortState) {
        imageLiveData.setValue(result)
    }

    fun setUiState(state: PlayUiState) { uiStateLiveData.value = state }

    /**
     * Idle is the only state declared so far.
     */
    sealed class PlayUiState {
        object Idle : PlayUiState()
    }
}
