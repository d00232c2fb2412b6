/*
 * Immutable width and height pair; the constructor does no checks, so zero or negative sizes are
 * kept as given.
 */
package com.lorvevex.familyphotoframe.data.model.object.model;

public class Size {
    private final int width;
    private final int height;

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
