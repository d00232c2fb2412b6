/*
 * Load callback that replaces the bitmap in the frame's current slot, using slot 0 when there is
 * none.
 */
package com.lorvevex.familyphotoframe.ui.customview.template

import android.graphics.Bitmap
import app.util.BitmapLoader
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode

class FrameBitmapUpdateCallback(
    private val actionListener: TVFrame.FrameActionListener
): BitmapLoader.LoadCallback {
    override fun onLoadFailed() {}

    override fun onBitmapLoaded(bitmap: Bitmap?) {
        val tvFrame = actionListener.frame
        if(bitmap != null){
            // The old entry is removed before applyMode stores the new bitmap for the same index.
            tvFrame.bitmapManager.removeAt(tvFrame.clFrame?.indexCurrent ?: 0)
            tvFrame.bitmapManager.applyMode(bitmap, tvFrame.clFrame?.indexCurrent ?: 0, EditorMode.FRAME)
        }
        // This also runs for a null bitmap, so the view gets null while the manager keeps its old
        // entry.
        tvFrame.clFrame?.applyBitmapAt(bitmap, tvFrame.clFrame?.indexCurrent ?: 0)
    }
}
