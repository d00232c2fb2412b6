/*
 * A ListScreenBase entry holding a width and height fixed at construction; nothing checks them, so
 * zero or negative values are kept as given.
 */
package com.lorvevex.familyphotoframe.adapter;

public final class SizeItem  extends ListScreenBase{
    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    private final int width;
    private final int height;

    public SizeItem(int width, int height) {
        this.width = width;
        this.height = height;
    }

}
