package com.lorvevex.familyphotoframe.callback;

import android.graphics.Bitmap;

import com.lorvevex.familyphotoframe.data.model.LayoutModel.BrushSettings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Item callbacks get non-null settings. renderMask returns null when there is nothing to cut for
 * the given mode.
 */
public interface ProcessListener {
    void onAddItem(@NotNull BrushSettings settings);

    void onRemoveItem(@NotNull BrushSettings settings);

    void onUpdateItem(@NotNull BrushSettings settings);

    void onSelectItem(@NotNull BrushSettings settings);

    @Nullable
    Bitmap renderMask(@NotNull CutMode mode);

    boolean canUndo();

    boolean canRedo();

    void onCancel();
}
