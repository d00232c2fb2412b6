/*
 * Tables indexed by ordinal that turn BrushType and CutMode constants into case numbers starting
 * at 1; each table is sized to its enum's constant count.
 */
package com.lorvevex.familyphotoframe.ui.customview;

import com.lorvevex.familyphotoframe.callback.CutMode;
import com.lorvevex.familyphotoframe.data.model.LayoutModel.BrushType;

public final class EraserSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[BrushType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[BrushType.ERASER.ordinal()] = 1;
        $EnumSwitchMapping$0[BrushType.BRUSH.ordinal()] = 2;
        $EnumSwitchMapping$0[BrushType.ZOOM.ordinal()] = 3;
        $EnumSwitchMapping$1 = new int[CutMode.values().length];
        // CUT_LOCAL is not listed, so its entry stays 0 and matches none of the numbered cases.
        $EnumSwitchMapping$1[CutMode.CUT_INSIDE.ordinal()] = 1;
        $EnumSwitchMapping$1[CutMode.CUT_ADD_MORE.ordinal()] = 2;
        $EnumSwitchMapping$1[CutMode.CUT_OUTSIDE.ordinal()] = 3;
    }
}
