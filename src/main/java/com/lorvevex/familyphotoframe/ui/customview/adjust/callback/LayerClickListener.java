/*
 * Single-method callback that hands a LayoutModel.ColorItem to onSelect.
 */
package com.lorvevex.familyphotoframe.ui.customview.adjust.callback;

import com.lorvevex.familyphotoframe.data.model.LayoutModel;

public interface LayerClickListener {
    void onSelect(LayoutModel.ColorItem colorItem);
}
