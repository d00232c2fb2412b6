/*
 * Callback that receives a pair of name and value strings, both non-null.
 */
package com.lorvevex.familyphotoframe.callback;

import org.jetbrains.annotations.NotNull;

public interface ValueListener {
    void onValueChanged(@NotNull String name,@NotNull String value);
}
