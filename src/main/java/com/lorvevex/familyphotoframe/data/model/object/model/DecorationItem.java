/*
 * Size that also carries a DecorationType; the width and height are stored unchanged by Size.
 */
package com.lorvevex.familyphotoframe.data.model.object.model;

public final class DecorationItem extends Size {
    private final DecorationType decorationType;

    public final DecorationType getDecorationType() {
        return this.decorationType;
    }

    public DecorationItem(int width, int height,  DecorationType decorationType) {
        super(width, height);
        this.decorationType = decorationType;
    }
}
