/*
 * Declares a single on/off setting that can be read and written.
 */
package com.lorvevex.familyphotoframe.data.prefs;

public interface SettingStore {
    boolean isEnabled();
    void setEnabled(boolean enabled);

}
