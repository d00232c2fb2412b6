/*
 * Holds two lookup tables of the same contents, each sized to FilterType's constant count and
 * filled once when the class loads: BLEND maps to 1, LIGHTFX to 2, BORDER to 3, and every other
 * ordinal stays 0.
 */
package com.lorvevex.familyphotoframe.ui.customview.adapter;

import com.library.photo.frame.filter.FilterType;

public final class FilterMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[FilterType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[FilterType.BLEND.ordinal()] = 1;
        $EnumSwitchMapping$0[FilterType.LIGHTFX.ordinal()] = 2;
        $EnumSwitchMapping$0[FilterType.BORDER.ordinal()] = 3;
        $EnumSwitchMapping$1 = new int[FilterType.values().length];
        $EnumSwitchMapping$1[FilterType.BLEND.ordinal()] = 1;
        $EnumSwitchMapping$1[FilterType.LIGHTFX.ordinal()] = 2;
        $EnumSwitchMapping$1[FilterType.BORDER.ordinal()] = 3;
    }
}
