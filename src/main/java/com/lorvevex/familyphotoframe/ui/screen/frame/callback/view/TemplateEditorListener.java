/*
 * Combines template-view, multi-select, text and setting callbacks and adds an apply step.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback.view;

public interface TemplateEditorListener extends TemplateViewListener, MultiSelectListener, TextEditListener, SettingChangeListener {
    void onApply();
}
