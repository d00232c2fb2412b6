/*
 * A GridScreenBase entry holding one text string, which is set in the constructor and read through
 * getText.
 */
package com.lorvevex.familyphotoframe.adapter;

import org.jetbrains.annotations.NotNull;

public final class LabelItem extends GridScreenBase  {
    public final String getText() {
        return this.text;
    }

    @NotNull
    private final String text;

    public LabelItem(@NotNull String text) {
        this.text = text;
    }


}
