/*
 * Gives each LayoutType a case number per table through its ordinal, filled once in the static
 * block, and unset constants read 0. The three tables number the same constants differently, so a
 * value means something only in the table it was read from.
 */
package com.lorvevex.familyphotoframe.ui.customview.template;

import com.lorvevex.familyphotoframe.data.model.object.model.LayoutType;

// Ordinal lookup tables for the switches over LayoutType.
public final class LayoutSwitchMap {
    /**
     * All seven listed types, NONE through TB2, get cases 1 to 7.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[LayoutType.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        $EnumSwitchMapping$0[LayoutType.NONE.ordinal()] = 1;
        $EnumSwitchMapping$0[LayoutType.LR1.ordinal()] = 2;
        $EnumSwitchMapping$0[LayoutType.LR2.ordinal()] = 3;
        $EnumSwitchMapping$0[LayoutType.LR3.ordinal()] = 4;
        $EnumSwitchMapping$0[LayoutType.LR4.ordinal()] = 5;
        $EnumSwitchMapping$0[LayoutType.TB1.ordinal()] = 6;
        $EnumSwitchMapping$0[LayoutType.TB2.ordinal()] = 7;
        // NONE is left out and reads 0, while LR1 to TB2 take 1 to 6.
        $EnumSwitchMapping$1 = new int[LayoutType.values().length];
        $EnumSwitchMapping$1[LayoutType.LR1.ordinal()] = 1;
        $EnumSwitchMapping$1[LayoutType.LR2.ordinal()] = 2;
        $EnumSwitchMapping$1[LayoutType.LR3.ordinal()] = 3;
        $EnumSwitchMapping$1[LayoutType.LR4.ordinal()] = 4;
        $EnumSwitchMapping$1[LayoutType.TB1.ordinal()] = 5;
        $EnumSwitchMapping$1[LayoutType.TB2.ordinal()] = 6;
        // TB1 and TB2 come before LR3 and LR4 here, so LR3 is 5 in this table but 4 in the
        // previous one.
        $EnumSwitchMapping$2 = new int[LayoutType.values().length];
        $EnumSwitchMapping$2[LayoutType.LR1.ordinal()] = 1;
        $EnumSwitchMapping$2[LayoutType.LR2.ordinal()] = 2;
        $EnumSwitchMapping$2[LayoutType.TB1.ordinal()] = 3;
        $EnumSwitchMapping$2[LayoutType.TB2.ordinal()] = 4;
        $EnumSwitchMapping$2[LayoutType.LR3.ordinal()] = 5;
        $EnumSwitchMapping$2[LayoutType.LR4.ordinal()] = 6;
    }
}
