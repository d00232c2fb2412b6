/*
 * Receives a picked blend item with its list position, a blend item to apply, and a dismissal
 * signal.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback;

import com.library.photo.frame.filter.BlendItem;

public interface BlendSelectListener {
    void selectBlend(int position, BlendItem item);
    void applyBlend(BlendItem item);

    void onDismiss();
}
