/*
 * Turns the on-screen mix layout into a final bitmap. captureLayoutBitmap draws the layout on the
 * main thread, runs ImageMath.process on the default dispatcher, and posts the result to
 * bitmapLiveData on the main thread. Any exception goes to message instead. blendProcessor is
 * exposed so the activity can apply filter items to the blend image.
 */
package com.lorvevex.familyphotoframe.ui.screen.photoeditor.photomix

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.lorvevex.familyphotoframe.adapter.FrameViewModel
import com.lorvevex.familyphotoframe.ui.customview.template.render.PhotoRenderer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.BitmapUtils.ImageMath

class PhotoMixPresenter(
    private val assetManager: AssetManager,
    val blendProcessor: PhotoRenderer
) : FrameViewModel() {


    val bitmapLiveData = MutableLiveData<Bitmap?>()

    // ── 截取布局生成结果图 ──────────────────────────
    // 在主线程绘制布局，在后台线程处理，再回到主线程发布结果
    fun captureLayoutBitmap(layout: ViewGroup) {
        runTask {
            try {
                val drawnBitmap = withContext(
                    Dispatchers.Main
                ) {
                    // A layout that has not been measured has a width or height of 0, so
                    // createBitmap throws; the catch then sends that error to message.
                    val bitmap = Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)
                    layout.draw(Canvas(bitmap))
                    bitmap
                }
                val resultBitmap = withContext(
                    Dispatchers.Default
                ) {
                    ImageMath.process(drawnBitmap)
                }

                // 在主线程安全地发送 LiveData
                withContext(
                    Dispatchers.Main
                ) {
                    bitmapLiveData.value = resultBitmap
                }
            } catch (e: Exception) {
                message.value = e.message
            }
        }
    }
}
