package com.lorvevex.familyphotoframe.ui.customview.template.render;

import com.lorvevex.familyphotoframe.data.model.object.model.FilterType;

// Ordinal lookup table for the switch over FilterType.
public final class AdjustSwitchMap {
    /**
     * Cases 1 to 13 each belong to one FilterType; the switch depends on these numbers, and a
     * constant missing here maps to 0, the default branch.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[FilterType.values().length];

    static {
        $EnumSwitchMapping$0[FilterType.BRIGHTEN.ordinal()] = 1;
        $EnumSwitchMapping$0[FilterType.CONTRAST.ordinal()] = 2;
        $EnumSwitchMapping$0[FilterType.WARM.ordinal()] = 3;
        $EnumSwitchMapping$0[FilterType.SATURATION.ordinal()] = 4;
        $EnumSwitchMapping$0[FilterType.FADE.ordinal()] = 5;
        $EnumSwitchMapping$0[FilterType.HIGHLIGHT.ordinal()] = 6;
        $EnumSwitchMapping$0[FilterType.SHADOW.ordinal()] = 7;
        $EnumSwitchMapping$0[FilterType.TINTHL.ordinal()] = 8;
        $EnumSwitchMapping$0[FilterType.TINTSD.ordinal()] = 9;
        $EnumSwitchMapping$0[FilterType.HUE.ordinal()] = 10;
        $EnumSwitchMapping$0[FilterType.VIGNETTE.ordinal()] = 11;
        $EnumSwitchMapping$0[FilterType.SHARPEN.ordinal()] = 12;
        $EnumSwitchMapping$0[FilterType.GRAIN.ordinal()] = 13;
    }
}
