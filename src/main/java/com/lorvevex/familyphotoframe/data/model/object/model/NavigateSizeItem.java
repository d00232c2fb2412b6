package com.lorvevex.familyphotoframe.data.model.object.model;

/**
 * A Size tagged with a NavigateType; width and height are stored unchanged by Size.
 */
public final class NavigateSizeItem extends Size {
    private final NavigateType navigateType;

    public final NavigateType getNavigateType() {
        return this.navigateType;
    }

    public NavigateSizeItem(int width,  int height,  NavigateType navigateType) {
        super(width, height);
        this.navigateType = navigateType;
    }
}
