/*
 * Callback that receives the position and BlendItem of a selected blend entry.
 */
package com.lorvevex.familyphotoframe.callback;

import com.library.photo.frame.filter.BlendItem;

import org.jetbrains.annotations.NotNull;

public interface BlendListener {
    void onBlendSelected(int position, BlendItem blendItem);
}
