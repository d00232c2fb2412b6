/*
 * Callback for frame choices: a selection passes an index, filter parameters and a size, and a
 * style apply passes an AdjustTintTabView with a fill flag; it also takes item clicks and a clear
 * request.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback;

import com.lorvevex.familyphotoframe.data.model.object.model.FilterParam;
import com.lorvevex.familyphotoframe.ui.customview.adjust.AdjustTintTabView;

public interface FrameSelectListener {
    void selectFrame(int i, FilterParam filterParam, int size);
    void applyStyle(AdjustTintTabView tintTabView, boolean isFill);
    void onItemClick(FilterParam filterParam);
    void clear();
}
