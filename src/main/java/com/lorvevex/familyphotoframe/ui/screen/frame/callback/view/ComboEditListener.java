/*
 * Combines sticker, multi-select and text callbacks and adds an apply step.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback.view;

public interface ComboEditListener extends StickerEditListener, MultiSelectListener, TextEditListener {
    void onApply();
}
