/*
 * Single-method callback notified with a DrawNavigateModel when the group changes.
 */
package com.lorvevex.familyphotoframe.ui.customview.adjust.callback;

import com.lorvevex.familyphotoframe.data.model.object.model.DrawNavigateModel;

public interface GroupListener {
    void onGroupChange(DrawNavigateModel item);
}
