/*
 * Computes BLEND-mode bitmaps from the listener's frame and the view model's frameConfig on
 * Default, then applies them through the listener on Main.
 */
package com.lorvevex.familyphotoframe.ui.customview.template

import com.lorvevex.familyphotoframe.adapter.FrameViewModel
import com.lorvevex.familyphotoframe.data.model.LayoutModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TVFrameBlendTask(
    private val viewModel: FrameViewModel,
    private val listener: TVFrame.FrameActionListener,
    private val confirm: Boolean
) {

    suspend fun run() {
        val results = withContext(Dispatchers.Default) {
            listener.frame.collectBitmaps(confirm, viewModel.frameConfig, LayoutModel.BlendFilterMode.BLEND)
        }
        // The listener and view model are called on Main; when no bitmaps come back, nothing is
        // applied and hideLoading is not called.
        withContext(Dispatchers.Main) {
            if (results.isNotEmpty()) {
                listener.applyBitmaps(results, confirm, TemplateMode.BitmapChangeType.BLEND)
                viewModel.hideLoading()
            }
        }
    }
}
