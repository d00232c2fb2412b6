/*
 * Lets the frame's setCurrentEdit be passed as a (StickerView?) -> Unit, forwarding null
 * unchanged.
 */
package com.lorvevex.familyphotoframe.ui.customview.template

import com.lorvevex.familyphotoframe.ui.customview.StickerView

// Bound reference to TVFrame::setCurrentEdit
internal class SetCurrentEditReference(
    private val tvFrame: TVFrame
) : (StickerView?) -> Unit {
    override fun invoke(p1: StickerView?) {
        tvFrame.setCurrentEdit(p1)
    }
}
