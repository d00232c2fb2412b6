/*
 * Reports a picked filter item, a filter change with its list position, and cancellation.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback;

import com.library.photo.frame.filter.FilterItem;

public interface FilterSelectListener {
    void selectFilter(FilterItem filterType);
    void onFilterChanged(int position, FilterItem filterModel);
    void onCancel();
}
