/*
 * Combines template, multi-select and text callbacks and adds a confirm step.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback.view;

public interface FrameEditorListener extends TemplateEditListener, MultiSelectListener, TextEditListener {
    void onConfirm();
}
