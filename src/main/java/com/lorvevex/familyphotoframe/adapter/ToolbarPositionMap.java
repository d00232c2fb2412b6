package com.lorvevex.familyphotoframe.adapter;

/**
 * Maps each Position ordinal to a case number from 1 to 3. Any constant not listed stays 0.
 */
public final class ToolbarPositionMap {
    public static final int[] $EnumSwitchMapping$0 = new int[ToolbarAdapter.Position.values().length];

    static {
        $EnumSwitchMapping$0[ToolbarAdapter.Position.BOTTOM.ordinal()] = 1;
        $EnumSwitchMapping$0[ToolbarAdapter.Position.RIGHT.ordinal()] = 2;
        $EnumSwitchMapping$0[ToolbarAdapter.Position.NONE.ordinal()] = 3;
    }
}
