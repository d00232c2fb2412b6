/*
 * Receives an enabled flag, a BrushSettings value and a dismissal signal.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback;

import com.lorvevex.familyphotoframe.data.model.LayoutModel.BrushSettings;

public interface ItemSettingListener {
    void setEnabled(boolean isEnabled);

    void setItem(BrushSettings settings);

    void onDismiss();
}
