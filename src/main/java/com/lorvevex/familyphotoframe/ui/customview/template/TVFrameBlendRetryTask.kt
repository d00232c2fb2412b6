/*
 * Collects the frame's bitmaps in BLEND mode off the main thread, then switches to Main to apply
 * them as a BLEND change and hide loading.
 */
package com.lorvevex.familyphotoframe.ui.customview.template

import com.lorvevex.familyphotoframe.adapter.FrameViewModel
import com.lorvevex.familyphotoframe.data.model.LayoutModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TVFrameBlendRetryTask(
    private val viewModel: FrameViewModel,
    private val listener: TVFrame.FrameActionListener,
    private val confirm: Boolean
) {

    suspend fun run() {
        // The suspending call waits here, so results is complete before the Main block reads it.
        val results = withContext(Dispatchers.Default) {
            listener.frame.collectBitmaps(confirm, viewModel.frameConfig, LayoutModel.BlendFilterMode.BLEND)
        }
        withContext(Dispatchers.Main) {
            if (results.isNotEmpty()) {
                listener.applyBitmaps(results, confirm, TemplateMode.BitmapChangeType.BLEND)
                viewModel.hideLoading()
            }
        }
    }
}
