/*
 * Maps each CommonType constant's ordinal to a small case number for a switch over paint types,
 * TEXTURE 1 to GALLERY 4; other constants stay 0.
 */
package com.lorvevex.familyphotoframe.ui.screen.background;

import com.lorvevex.familyphotoframe.data.model.object.model.CommonType;

public final class PaintTypeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[CommonType.values().length];

    static {
        $EnumSwitchMapping$0[CommonType.TEXTURE.ordinal()] = 1;
        $EnumSwitchMapping$0[CommonType.COLOR.ordinal()] = 2;
        $EnumSwitchMapping$0[CommonType.WHITE.ordinal()] = 3;
        $EnumSwitchMapping$0[CommonType.GALLERY.ordinal()] = 4;
    }
}
