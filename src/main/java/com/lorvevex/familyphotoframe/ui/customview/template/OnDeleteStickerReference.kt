package com.lorvevex.familyphotoframe.ui.customview.template

import com.lorvevex.familyphotoframe.ui.customview.BaseStickerView

// Bound reference to TVFrame::onDeleteSticker
internal class OnDeleteStickerReference(
    private val tvFrame: TVFrame
) : (BaseStickerView?) -> Unit {
    /**
     * Hands the sticker, possibly null, to the frame's delete handler.
     */
    override fun invoke(p1: BaseStickerView?) {
        tvFrame.onDeleteSticker(p1)
    }
}
