package com.lorvevex.familyphotoframe.ui.customview.adapter;

import com.lorvevex.familyphotoframe.data.model.object.model.SizeMode;

/**
 * SizeMode ordinal to case number: FULL 1, WRAP 2, any other constant 0.
 */
public final class LayoutMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[SizeMode.values().length];

    static {
        $EnumSwitchMapping$0[SizeMode.FULL.ordinal()] = 1;
        $EnumSwitchMapping$0[SizeMode.WRAP.ordinal()] = 2;
    }
}
