/*
 * Callback for a style being shown or hidden, each time with the non-null BaseBackground involved.
 */
package com.lorvevex.familyphotoframe.callback;

import app.background.BaseBackground;

import org.jetbrains.annotations.NotNull;

public interface StyleCallback {
    void onStyleShown(@NotNull BaseBackground background);

    void onStyleHidden(@NotNull BaseBackground background);
}
