/*
 * Turns a list of image paths into a free-style collage and publishes each result through
 * LiveData. loadPhotos decodes on Dispatchers.Default, then on the main thread gives each loaded
 * bitmap to the shared PhotoRenderer, asks LayoutProvider for a layout sized to the loaded count
 * and posts a BitmapItemState. captureView draws a TVFreeStyle into a new bitmap for bitmapResult.
 * showFrame builds a frame model from templateIndex and posts it to itemCacheState. Failures in
 * loadPhotos and captureView end up as text in message.
 */
package com.lorvevex.familyphotoframe.ui.screen.freestyle

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.lifecycle.MutableLiveData
import app.util.BitmapUtils.ImageMath
import com.lorvevex.familyphotoframe.adapter.BasePagingFragment
import com.lorvevex.familyphotoframe.data.model.LayoutModel.BlendFilterMode
import com.lorvevex.familyphotoframe.data.remote.response.BaseResponse
import com.lorvevex.familyphotoframe.ui.customview.template.TVFreeStyle
import com.lorvevex.familyphotoframe.ui.customview.template.render.LayoutProvider
import com.lorvevex.familyphotoframe.ui.customview.template.render.PhotoRenderer
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameLoadState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameSelectionState
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FreeStyleViewModel(
    private val assets: AssetManager,
    val templateSource: PhotoRenderer,
    val layoutProvider: LayoutProvider,
) : BasePagingFragment<BaseResponse>() {

    /**
     * The collage loads its photos through loadPhotos and has no pages, so there is nothing to
     * request.
     */
    override fun requestPage(page: Int) {
    }

    /**
     * Holds whatever postFrame is given; showFrame sends a FrameSelectionState built for the
     * current templateIndex.
     */
    val itemCacheState = MutableLiveData<FrameLoadState>()

    /** The renderer under the name the screen uses. */
    val bitmapManager: PhotoRenderer get() = templateSource

    /** The model the panels edit: the selected item's cached model once showFrame delivered it. */
    val editState get() = frameConfig

    val bitmapResult = MutableLiveData<Bitmap?>()
    val freeStyleState = MutableLiveData<FreeStyleState>()
    val messageState = MutableLiveData<FreeStyleMessage>()

    /**
     * Chooses the frame model that showFrame requests, so it must be set before showFrame is
     * called.
     */
    var templateIndex = 0
    /**
     * Set by loadPhotos to the number of bitmaps that actually loaded.
     */
    var pageCount = 0
    /**
     * Written on the background dispatcher from screen density, e.g. density 2.0 gives 730.
     */
    private var spacing = 0
    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setMessage(freeStyleMessage: FreeStyleMessage) {
        messageState.value = freeStyleMessage
    }

    fun loadPhotos(context: Context, paths: List<String>, viewWidth: Float, viewHeight: Float) {
        runTask {
            // Any exception other than cancellation, on either dispatcher, becomes message text;
            // e.message can be null.
            try {
                // 耗时操作在后台线程执行
                val resultBitmaps = withContext(Dispatchers.Default) {
                    spacing = (365 * context.resources.displayMetrics.density).toInt()
                    val orientations = ImageMath.computeTargetSize(spacing, paths.size)
                    // Empty paths are dropped here, but the orientations above were computed from
                    // paths.size, which still counts them.
                    val validPaths = paths.filter { it.isNotEmpty() }.toMutableList()
                    loadBitmaps(context, validPaths, orientations)
                }
                // 切换主线程更新 View
                withContext(Dispatchers.Main) {
                    // 设置 bitmap
                    resultBitmaps.toMutableList().forEachIndexed { index, bitmap ->
                        if (bitmap != null) templateSource.setBitmapMode(
                            bitmap,
                            index,
                            EditorMode.FREESTYLE
                        )
                    }

                    // Counts only the bitmaps that loaded, matching the slots set above.
                    pageCount = resultBitmaps.count { it != null }

                    // The layout gets one item per loaded bitmap, e.g. four paths with one failed
                    // decode give three items.
                    val items = layoutProvider.createLayout(
                        pageCount,
                        viewWidth,
                        viewHeight
                    )
                    // Reads the bitmaps back from the renderer rather than using resultBitmaps,
                    // and drops its null slots.
                    val validBitmaps = templateSource.getBitmaps().filterNotNull()
                    freeStyleState.value = BitmapItemState(validBitmaps, items)
                }
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation propagates instead of being reported as a
                // message.
                throw e
            } catch (e: Exception) {
                // 错误回调
                message.value = e.message
            }
        }
    }

    fun captureView(tvFreeStyle: TVFreeStyle) {
        runTask {
            try {
                // Runs on the main thread because the view is measured and drawn here.
                val bitmap = withContext(Dispatchers.Main) {
                    // 重绘
                    tvFreeStyle.invalidate()

                    // 创建一个 Bitmap 用于保存截图
                    val bmp = Bitmap.createBitmap(tvFreeStyle.width, tvFreeStyle.height, Bitmap.Config.ARGB_8888)
                    // If the view is not laid out yet, width or height is 0 and createBitmap
                    // throws, which the catch turns into a message.
                    val canvas = Canvas(bmp)
                    // Renders synchronously into bmp; the invalidate call above only schedules a
                    // later redraw.
                    tvFreeStyle.draw(canvas)
                    bmp
                }

                // 切回主线程回调结果
                withContext(Dispatchers.Main) {
                    // Posts the captured bitmap for the screen to observe.
                    bitmapResult.value = bitmap
                }
            } catch (e: Exception) {
                message.value = e.message
            }
        }
    }

    /**
     * Passes size and the current templateIndex to the renderer, then posts the result through
     * postFrame.
     */
    fun showFrame(size: Boolean, filterMode: BlendFilterMode) = postFrame(
        FrameSelectionState(
            templateSource.createFrameModel(size, templateIndex),
            filterMode
        )
    )

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun postFrame(b: FrameLoadState) {
        itemCacheState.value = b
    }
}
