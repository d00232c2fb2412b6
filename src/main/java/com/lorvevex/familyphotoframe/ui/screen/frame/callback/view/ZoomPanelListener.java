/*
 * Combines filter-result and multi-select callbacks and adds a reset.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback.view;

public interface ZoomPanelListener extends FilterResultListener, MultiSelectListener {

    void onReset();
}
