/*
 * Callback that receives edited text, the TextItem it belongs to, and a flag for whether that item
 * is new; the text and the item are non-null.
 */
package com.lorvevex.familyphotoframe.callback;

import com.lorvevex.familyphotoframe.data.model.TextItem;

import org.jetbrains.annotations.NotNull;

public interface TextEditListener {
    void onTextEdited(@NotNull String text,
                      @NotNull TextItem textStuff,
                      boolean isNew);
}
