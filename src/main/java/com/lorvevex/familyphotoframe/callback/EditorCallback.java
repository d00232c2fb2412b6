/*
 * Callback from an editor panel for showing and hiding it, where the background may be null only
 * on show, a chosen StyleTarget, a background toggle, a font, a size, and a reset.
 */
package com.lorvevex.familyphotoframe.callback;

import app.background.BaseBackground;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EditorCallback {
    void onPanelShown(@Nullable BaseBackground background);

    void onPanelHidden(@NotNull BaseBackground background);

    void onTypeSelected(@NotNull StyleTarget target);

    void onBackgroundChanged(boolean enabled, @Nullable BackgroundMode mode);

    void onFontApplied(@Nullable String name, int first, int second, boolean enabled);

    void onSizeSet(int width, int height);

    void onReset();
}
