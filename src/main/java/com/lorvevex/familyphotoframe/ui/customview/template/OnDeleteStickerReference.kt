/*
 * Lets the frame's sticker deletion be passed as a (StickerView?) -> Unit, forwarding null
 * unchanged.
 */
package com.lorvevex.familyphotoframe.ui.customview.template

import com.lorvevex.familyphotoframe.ui.customview.StickerView

// Bound reference to TVFrame::onDeleteSticker
internal class OnDeleteStickerReference(
    private val tvFrame: TVFrame
) : (StickerView?) -> Unit {
    override fun invoke(p1: StickerView?) {
        tvFrame.onDeleteSticker(p1)
    }
}
