/*
 * Receives an enabled flag and a BrushSettings value.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback.view;

import com.lorvevex.familyphotoframe.data.model.LayoutModel.BrushSettings;

public interface SettingChangeListener {
    void setEnabled(boolean enabled);

    void setItem(BrushSettings settings);
}
