/*
 * Single callback that hands over a changed NavigateModel.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback;

import com.lorvevex.familyphotoframe.data.model.object.model.NavigateModel;

public interface ModelUpdateListener {
    void onModelChanged(NavigateModel model);
}
