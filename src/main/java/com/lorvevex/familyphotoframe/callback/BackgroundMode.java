/*
 * Enum of three background modes, passed as the optional mode of
 * EditorCallback.onBackgroundChanged.
 */
package com.lorvevex.familyphotoframe.callback;

public enum BackgroundMode {
    COMMON,
    BACKGROUND,
    COLOR
}
