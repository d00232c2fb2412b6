/*
 * Immutable group of DecorationItem entries with an id, an icon resource and a Gender. The
 * constructor stores the list as passed and getDecorations returns that same reference, so later
 * changes made through either side of that list show up in the group.
 */
package com.lorvevex.familyphotoframe.data.model.object.model;

import java.util.List;

public final class DecorationGroup {
    private final List<DecorationItem> decorations;
    private final int id;
    private final int iconRes;
    private final Gender gender;

    public final List<DecorationItem> getDecorations() {
        return this.decorations;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final Gender getGender() {
        return this.gender;
    }

    public final int getId() {
        return this.id;
    }

    public DecorationGroup(int id, int iconRes,
                           Gender gender,
                           List<DecorationItem> decorations) {

        this.id = id;
        this.iconRes = iconRes;
        this.gender = gender;
        this.decorations = decorations;
    }
}
