/*
 * Callback for a cutting session: its start and end, plus each CutoutView2 added or removed,
 * passed as non-null.
 */
package com.lorvevex.familyphotoframe.callback;

import com.lorvevex.familyphotoframe.ui.customview.CutoutView2;

import org.jetbrains.annotations.NotNull;

public interface CutListener {
    void onCutStart();

    void onCutEnd();

    void onCutItemAdded(@NotNull CutoutView2 cutoutView);

    void onCutItemRemoved(@NotNull CutoutView2 cutoutView);
}
