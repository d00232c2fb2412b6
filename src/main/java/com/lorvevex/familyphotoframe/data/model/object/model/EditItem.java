/*
 * Immutable edit option holding a name, an int level, a LayoutType and a DirectionType from the
 * imported image-zoom library. Note that the constructor takes its arguments in a different order
 * from the field declarations: name, level, layoutType, zoom.
 */
package com.lorvevex.familyphotoframe.data.model.object.model;

import com.library.photo.frame.customview.imagezoom.DirectionType;

public final class EditItem {

    private final DirectionType zoom;
    private final int level;
    private final LayoutType layoutType;
    private final String name;

    public final DirectionType getZoom() {
        return this.zoom;
    }

    public final int getLevel() {
        return this.level;
    }

    public final LayoutType getLayoutType() {
        return this.layoutType;
    }

    public final String getName() {
        return this.name;
    }

    public EditItem(String name, int level, LayoutType layoutType, DirectionType zoom) {

        this.name = name;
        this.level = level;
        this.layoutType = layoutType;
        this.zoom = zoom;
    }

}
