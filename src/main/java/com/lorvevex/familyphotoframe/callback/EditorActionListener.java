/*
 * Callback for brush editing: a changed BrushView, clearing the drawing, and applying it.
 */
package com.lorvevex.familyphotoframe.callback;

import com.lorvevex.familyphotoframe.ui.customview.BrushView;

public interface EditorActionListener {
    void onBrushChanged(BrushView brushView);

    void onClear();

    void onApply();
}
