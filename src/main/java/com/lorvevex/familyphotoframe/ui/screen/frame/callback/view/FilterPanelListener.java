/*
 * Combines bitmap-edit and multi-select callbacks and adds an apply step.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback.view;

public interface FilterPanelListener extends BitmapEditListener, MultiSelectListener {
    void onApply();
}
