package com.lorvevex.familyphotoframe.ui.customview.newcustom.fragment.mapping;

import com.lorvevex.familyphotoframe.data.model.object.model.AdjustTab;

/**
 * AdjustTab ordinal to case number: HIGHLIGHT 1, SHADOW 2. Both tables hold the same
 * numbers; others stay 0.
 */
public final class HighlightShadowMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[AdjustTab.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[AdjustTab.HIGHLIGHT.ordinal()] = 1;
        $EnumSwitchMapping$0[AdjustTab.SHADOW.ordinal()] = 2;
        $EnumSwitchMapping$1 = new int[AdjustTab.values().length];
        $EnumSwitchMapping$1[AdjustTab.HIGHLIGHT.ordinal()] = 1;
        $EnumSwitchMapping$1[AdjustTab.SHADOW.ordinal()] = 2;
    }
}
