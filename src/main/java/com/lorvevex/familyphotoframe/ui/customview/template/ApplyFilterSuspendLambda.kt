/*
 * Builds filter bitmaps for the top or bottom part of the frame off the main thread, then hands
 * them to the listener on the main thread.
 */
package com.lorvevex.familyphotoframe.ui.customview.template

import com.lorvevex.familyphotoframe.adapter.FrameViewModel
import com.lorvevex.familyphotoframe.data.model.LayoutModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun applyFilter(
    viewModel: FrameViewModel,
    listener: TVFrame.FrameActionListener,
    top: Boolean
) {
    val tvFrame = listener.frame
    val filterList = withContext(Dispatchers.Default){
        tvFrame.collectBitmaps(top, viewModel.frameConfig, LayoutModel.BlendFilterMode.FILTER)
    }

    withContext(Dispatchers.Main){
        // An empty list skips both applyBitmaps and hideLoading, so the loading indicator stays
        // visible.
        if(filterList.isNotEmpty()){
            listener.applyBitmaps(filterList, top, TemplateMode.BitmapChangeType.FILTER)
            viewModel.hideLoading()
        }
    }
}
