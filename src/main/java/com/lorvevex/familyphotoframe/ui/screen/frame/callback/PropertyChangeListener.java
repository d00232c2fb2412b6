/*
 * Receives a changed RatioModel and a dismissal signal.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback;

import com.lorvevex.familyphotoframe.data.model.object.model.RatioModel;

public interface PropertyChangeListener {
    void onPropertyChanged(RatioModel item);
    void onDismiss();
}
