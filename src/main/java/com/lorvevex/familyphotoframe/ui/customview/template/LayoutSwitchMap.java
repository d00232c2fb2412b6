package com.lorvevex.familyphotoframe.ui.customview.template;

import com.lorvevex.familyphotoframe.data.model.object.model.SplitType;

// Ordinal lookup tables for the switches over SplitType.
public final class LayoutSwitchMap {
    /**
     * An unlisted constant keeps 0 and falls to the switch's default branch; renumbering these
     * cases breaks the switches that read them.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[SplitType.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        $EnumSwitchMapping$0[SplitType.NONE.ordinal()] = 1;
        $EnumSwitchMapping$0[SplitType.LR1.ordinal()] = 2;
        $EnumSwitchMapping$0[SplitType.LR2.ordinal()] = 3;
        $EnumSwitchMapping$0[SplitType.LR3.ordinal()] = 4;
        $EnumSwitchMapping$0[SplitType.LR4.ordinal()] = 5;
        $EnumSwitchMapping$0[SplitType.TB1.ordinal()] = 6;
        $EnumSwitchMapping$0[SplitType.TB2.ordinal()] = 7;
        // NONE has no case in this table or the next.
        $EnumSwitchMapping$1 = new int[SplitType.values().length];
        $EnumSwitchMapping$1[SplitType.LR1.ordinal()] = 1;
        $EnumSwitchMapping$1[SplitType.LR2.ordinal()] = 2;
        $EnumSwitchMapping$1[SplitType.LR3.ordinal()] = 3;
        $EnumSwitchMapping$1[SplitType.LR4.ordinal()] = 4;
        $EnumSwitchMapping$1[SplitType.TB1.ordinal()] = 5;
        $EnumSwitchMapping$1[SplitType.TB2.ordinal()] = 6;
        $EnumSwitchMapping$2 = new int[SplitType.values().length];
        // Case order here is LR1, LR2, TB1, TB2, LR3, LR4, unlike the tables above.
        $EnumSwitchMapping$2[SplitType.LR1.ordinal()] = 1;
        $EnumSwitchMapping$2[SplitType.LR2.ordinal()] = 2;
        $EnumSwitchMapping$2[SplitType.TB1.ordinal()] = 3;
        $EnumSwitchMapping$2[SplitType.TB2.ordinal()] = 4;
        $EnumSwitchMapping$2[SplitType.LR3.ordinal()] = 5;
        $EnumSwitchMapping$2[SplitType.LR4.ordinal()] = 6;
    }
}
