package com.lorvevex.familyphotoframe.ui.customview.template.render;

import com.lorvevex.familyphotoframe.data.model.object.model.AdjustType;

// Ordinal lookup table for the switch over AdjustType.
public final class AdjustSwitchMap {
    /**
     * Cases 1 to 13 each belong to one AdjustType; the switch depends on these numbers, and a
     * constant missing here maps to 0, the default branch.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[AdjustType.values().length];

    static {
        $EnumSwitchMapping$0[AdjustType.BRIGHTEN.ordinal()] = 1;
        $EnumSwitchMapping$0[AdjustType.CONTRAST.ordinal()] = 2;
        $EnumSwitchMapping$0[AdjustType.WARM.ordinal()] = 3;
        $EnumSwitchMapping$0[AdjustType.SATURATION.ordinal()] = 4;
        $EnumSwitchMapping$0[AdjustType.FADE.ordinal()] = 5;
        $EnumSwitchMapping$0[AdjustType.HIGHLIGHT.ordinal()] = 6;
        $EnumSwitchMapping$0[AdjustType.SHADOW.ordinal()] = 7;
        $EnumSwitchMapping$0[AdjustType.TINTHL.ordinal()] = 8;
        $EnumSwitchMapping$0[AdjustType.TINTSD.ordinal()] = 9;
        $EnumSwitchMapping$0[AdjustType.HUE.ordinal()] = 10;
        $EnumSwitchMapping$0[AdjustType.VIGNETTE.ordinal()] = 11;
        $EnumSwitchMapping$0[AdjustType.SHARPEN.ordinal()] = 12;
        $EnumSwitchMapping$0[AdjustType.GRAIN.ordinal()] = 13;
    }
}
