package com.lorvevex.familyphotoframe.ui.customview.template;

import com.lorvevex.familyphotoframe.base.callback.CutType;

/**
 * CutType ordinal to case: CUT_INSIDE 1, CUT_OUTSIDE 2, CUT_LOCAL 3; others 0.
 */
public final class CutTypeMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[CutType.values().length];

    static {
        $EnumSwitchMapping$0[CutType.CUT_INSIDE.ordinal()] = 1;
        $EnumSwitchMapping$0[CutType.CUT_OUTSIDE.ordinal()] = 2;
        $EnumSwitchMapping$0[CutType.CUT_LOCAL.ordinal()] = 3;
    }
}
