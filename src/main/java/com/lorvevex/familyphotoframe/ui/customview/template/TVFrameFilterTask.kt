/*
 * Produces FILTER-mode bitmaps for the frame on the Default dispatcher and, once they are back,
 * applies them on Main as a FILTER change before hiding loading.
 */
package com.lorvevex.familyphotoframe.ui.customview.template

import com.lorvevex.familyphotoframe.adapter.FrameViewModel
import com.lorvevex.familyphotoframe.data.model.LayoutModel
import com.library.photo.frame.filter.FilterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TVFrameFilterTask(
    private val viewModel: FrameViewModel,
    private val listener: TVFrame.FrameActionListener,
    private val filterItem: FilterItem,
    private val confirm: Boolean
) {

    suspend fun run() {
        val results = withContext(Dispatchers.Default) {
            // The same confirm flag goes to both collectBitmaps and applyBitmaps, so collection
            // and application agree on it.
            listener.frame.collectBitmaps(confirm, viewModel.frameConfig, LayoutModel.BlendFilterMode.FILTER)
        }
        withContext(Dispatchers.Main) {
            if (results.isNotEmpty()) {
                listener.applyBitmaps(results, confirm, TemplateMode.BitmapChangeType.FILTER)
                viewModel.hideLoading()
            }
        }
    }
}
