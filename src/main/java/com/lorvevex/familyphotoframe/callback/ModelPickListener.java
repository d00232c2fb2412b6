/*
 * Callback that receives a picked BackgroundModel, which is always passed as non-null.
 */
package com.lorvevex.familyphotoframe.callback;

import com.lorvevex.familyphotoframe.data.model.object.model.BackgroundModel;

import org.jetbrains.annotations.NotNull;

public interface ModelPickListener {
    void onModelPicked(@NotNull BackgroundModel model);
}
