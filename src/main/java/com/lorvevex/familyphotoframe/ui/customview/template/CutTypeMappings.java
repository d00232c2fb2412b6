/*
 * Lookup table sized to CutMode's constant count and filled once when the class loads, so indexing
 * it with any CutMode ordinal stays in bounds.
 */
package com.lorvevex.familyphotoframe.ui.customview.template;

import com.lorvevex.familyphotoframe.callback.CutMode;

/**
 * CutMode ordinal to case: CUT_INSIDE 1, CUT_OUTSIDE 2, CUT_LOCAL 3; others 0.
 */
public final class CutTypeMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[CutMode.values().length];

    static {
        $EnumSwitchMapping$0[CutMode.CUT_INSIDE.ordinal()] = 1;
        $EnumSwitchMapping$0[CutMode.CUT_OUTSIDE.ordinal()] = 2;
        $EnumSwitchMapping$0[CutMode.CUT_LOCAL.ordinal()] = 3;
    }
}
