/*
 * Reports a TextItem being added or changed, and a clear signal.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback.view;

import com.lorvevex.familyphotoframe.data.model.TextItem;

public interface TextEditListener {
    void onTextAdded(TextItem item);

    void onTextCleared();

    void onTextChanged(TextItem item);
}
