/*
 * Single-method callback that passes a Size value to onHelper.
 */
package com.lorvevex.familyphotoframe.ui.customview.adjust.callback;

import com.lorvevex.familyphotoframe.data.model.object.model.Size;

public interface HelperListener {
    void onHelper(Size helperModel);
}
