/*
 * Single-method callback that hands a selected FilterParam to its implementer.
 */
package com.lorvevex.familyphotoframe.ui.customview.adjust.callback;

import com.lorvevex.familyphotoframe.data.model.object.model.FilterParam;

public interface FilterClickListener {
    void onSelect(FilterParam filterParam);
}
