/*
 * Runs an adjust pass over the frame's bitmaps: they are collected on the Default dispatcher, then
 * handed to the listener on the Main thread and the loading indicator is hidden.
 */
package com.lorvevex.familyphotoframe.ui.customview.template

import com.lorvevex.familyphotoframe.adapter.FrameViewModel
import com.lorvevex.familyphotoframe.data.model.LayoutModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TVFrameAdjustTask(
    private val viewModel: FrameViewModel,
    private val listener: TVFrame.FrameActionListener,
    private val confirm: Boolean
) {

    suspend fun run() {
        val results = withContext(Dispatchers.Default) {
            listener.frame.collectBitmaps(confirm, viewModel.frameConfig, LayoutModel.BlendFilterMode.ADJUST)
        }

        withContext(Dispatchers.Main) {
            // On an empty result neither applyBitmaps nor hideLoading runs.
            if (results.isNotEmpty()) {
                listener.applyBitmaps(results, confirm, TemplateMode.BitmapChangeType.ADJUST)
                viewModel.hideLoading()
            }
        }
    }
}
