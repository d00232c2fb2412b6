/*
 * Flips the image in the frame's cached slot off the main thread, re-renders that slot, then
 * reports the result through the frame callback on the main thread and hides loading.
 */
package com.lorvevex.familyphotoframe.ui.customview.template

import com.lorvevex.familyphotoframe.adapter.FrameViewModel
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameViewModel as PlayFrameActivityViewModel
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode
import com.library.photo.frame.customview.imagezoom.ImageTransformType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun applyBitmapEffect(
    viewModel: FrameViewModel,
    listener: TVFrame.FrameActionListener,
    effect: ImageTransformType
) {
    val tvFrame = listener.frame

    val holder = withContext(Dispatchers.Default) {
        // imageCacheId picks the slot whose bitmap is read, transformed and re-rendered.
        val idx = (tvFrame.viewModel as PlayFrameActivityViewModel).imageCacheId
        when (effect) {
            ImageTransformType.HORIZON,
            ImageTransformType.VERTICAL -> {
                tvFrame.bitmapManager.getBitmapAt(idx)?.let { oldBitmap ->
                    val transformed = tvFrame.bitmapManager.applyTransform(oldBitmap, effect)
                    tvFrame.bitmapManager.applyMode(transformed,idx, EditorMode.FRAME)?.let { frameBitmap ->
                        val rendered = tvFrame.bitmapManager.renderPhoto(tvFrame.bitmapManager.pickPhoto(false, idx)!!, frameBitmap)
                        // A null at any step (no bitmap at idx, no frame-mode bitmap or no render)
                        // makes the holder null, so onZoomApplied is skipped but loading is still
                        // hidden.
                        rendered?.let {
                            BitmapHolder(transformed, it)
                        }
                    }
                }
            }
            // These types build no bitmaps, so onZoomApplied still fires, but with a null bitmap.
            ImageTransformType.ROTATE,
            ImageTransformType.RESET,
            ImageTransformType.ROTATE90 -> BitmapHolder(null,null)
        }
    }

    withContext(Dispatchers.Main) {
        holder?.let {
            tvFrame.callbackFrame?.onZoomApplied(0f, it.bitmap, effect)
        }
        viewModel.hideLoading()
    }
}
