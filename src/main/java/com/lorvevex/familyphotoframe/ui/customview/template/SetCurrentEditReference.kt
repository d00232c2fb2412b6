package com.lorvevex.familyphotoframe.ui.customview.template

import com.lorvevex.familyphotoframe.ui.customview.BaseStickerView

// Bound reference to TVFrame::setCurrentEdit
internal class SetCurrentEditReference(
    private val tvFrame: TVFrame
) : (BaseStickerView?) -> Unit {
    /**
     * Stores the given sticker, or null, as the frame's current edit.
     */
    override fun invoke(p1: BaseStickerView?) {
        tvFrame.currentEdit = p1
    }
}
