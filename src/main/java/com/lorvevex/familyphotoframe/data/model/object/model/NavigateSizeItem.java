package com.lorvevex.familyphotoframe.data.model.object.model;

/**
 * A Size tagged with a NagivateType; width and height are stored unchanged by Size.
 */
public final class NavigateSizeItem extends Size {
    private final NagivateType navigateType;

    public final NagivateType getNavigateType() {
        return this.navigateType;
    }

    public NavigateSizeItem(int width,  int height,  NagivateType navigateType) {
        super(width, height);
        this.navigateType = navigateType;
    }
}
