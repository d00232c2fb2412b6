/*
 * Callback for PhotoModel items being moved to a position, added, removed or changed, plus the
 * start and clearing of a selection; every model argument is non-null.
 */
package com.lorvevex.familyphotoframe.callback;

import com.lorvevex.familyphotoframe.data.model.PhotoModel;

import org.jetbrains.annotations.NotNull;

public interface ItemListener {
    void onItemMoved(@NotNull PhotoModel model, int position);

    void onItemAdded(@NotNull PhotoModel model);

    void onItemRemoved(@NotNull PhotoModel model);

    void onItemChanged(@NotNull PhotoModel model);

    void onSelectionStarted();

    void onSelectionCleared();
}
