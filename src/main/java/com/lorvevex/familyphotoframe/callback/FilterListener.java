/*
 * Callback that receives the position and non-null FilterItem of a selected filter.
 */
package com.lorvevex.familyphotoframe.callback;

import com.library.photo.frame.filter.FilterItem;

import org.jetbrains.annotations.NotNull;

public interface FilterListener {
    void onFilterSelected(int position, @NotNull FilterItem filterItem);
}
