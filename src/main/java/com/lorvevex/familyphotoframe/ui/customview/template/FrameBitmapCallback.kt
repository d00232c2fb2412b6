/*
 * Load callback that stores a newly loaded bitmap as the current slot's frame image, then updates
 * the image count, the slot view and the preview callback.
 */
package com.lorvevex.familyphotoframe.ui.customview.template

import android.graphics.Bitmap
import app.util.BitmapLoader
import app.util.BitmapUtils
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode

class FrameBitmapCallback(
    private val actionListener: TVFrame.FrameActionListener
): BitmapLoader.LoadCallback {
    override fun onLoadFailed() {
    }

    override fun onBitmapLoaded(bitmap: Bitmap?) {
        val tvFrame = actionListener.frame
        if(bitmap != null){
            // Without a current slot, index 0 is used.
            tvFrame.bitmapManager.applyMode(bitmap, tvFrame.clFrame?.indexCurrent ?: 0, EditorMode.FRAME)
        }
        // The count is refreshed even when loading produced no bitmap.
        tvFrame.imagecount = tvFrame.bitmapManager.selectedCount
        tvFrame.clFrame?.applyBitmapAt(bitmap, tvFrame.clFrame?.indexCurrent ?: 0)
        // info cho preview
        if(bitmap != null){
            BitmapUtils.scale(bitmap,(1 * tvFrame.context.resources.displayMetrics.density).toInt() )
            tvFrame.callbackFrame?.onCropped(bitmap)
        }
    }
}
