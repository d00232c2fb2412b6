/*
 * Single-method callback that delivers a DecorationGroup, named ratioModel, to onRatio.
 */
package com.lorvevex.familyphotoframe.ui.customview.adjust.callback;

import com.lorvevex.familyphotoframe.data.model.object.model.DecorationGroup;

public interface RatioListener {
    void onRatio(DecorationGroup ratioModel);
}
