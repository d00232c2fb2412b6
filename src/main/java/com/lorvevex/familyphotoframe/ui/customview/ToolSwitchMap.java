/*
 * Lookup tables that turn BrushType and ShapeType constants into small case numbers starting at 1,
 * indexed by ordinal. Each array is sized to its enum's constant count, and any constant not
 * listed keeps the default 0, which matches no numbered case.
 */
package com.lorvevex.familyphotoframe.ui.customview;

import com.lorvevex.familyphotoframe.data.model.LayoutModel.BrushType;
import com.lorvevex.familyphotoframe.data.model.LayoutModel.ShapeType;

public final class ToolSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[BrushType.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $EnumSwitchMapping$4;

    static {
        // Example: ERASER maps to 3 here, while a brush type that is not listed, such as ZOOM,
        // reads 0.
        $EnumSwitchMapping$0[BrushType.GLITER.ordinal()] = 1;
        $EnumSwitchMapping$0[BrushType.SHAPE.ordinal()] = 2;
        $EnumSwitchMapping$0[BrushType.ERASER.ordinal()] = 3;
        $EnumSwitchMapping$0[BrushType.BRUSH.ordinal()] = 4;
        $EnumSwitchMapping$1 = new int[BrushType.values().length];
        // Only GLITER is numbered in this table; every other brush type reads 0.
        $EnumSwitchMapping$1[BrushType.GLITER.ordinal()] = 1;
        $EnumSwitchMapping$2 = new int[BrushType.values().length];
        // This table and the next number GLITER and SHAPE the same way, as 1 and 2; all other
        // brush types read 0.
        $EnumSwitchMapping$2[BrushType.GLITER.ordinal()] = 1;
        $EnumSwitchMapping$2[BrushType.SHAPE.ordinal()] = 2;
        $EnumSwitchMapping$3 = new int[BrushType.values().length];
        $EnumSwitchMapping$3[BrushType.GLITER.ordinal()] = 1;
        $EnumSwitchMapping$3[BrushType.SHAPE.ordinal()] = 2;
        $EnumSwitchMapping$4 = new int[ShapeType.values().length];
        // All eight listed shape types are numbered 1 to 8 in the order they appear here.
        $EnumSwitchMapping$4[ShapeType.SQUARE.ordinal()] = 1;
        $EnumSwitchMapping$4[ShapeType.CIRCLE.ordinal()] = 2;
        $EnumSwitchMapping$4[ShapeType.POLYGON_5.ordinal()] = 3;
        $EnumSwitchMapping$4[ShapeType.POLYGON_6.ordinal()] = 4;
        $EnumSwitchMapping$4[ShapeType.POLYGON_7.ordinal()] = 5;
        $EnumSwitchMapping$4[ShapeType.STAR.ordinal()] = 6;
        $EnumSwitchMapping$4[ShapeType.HEART.ordinal()] = 7;
        $EnumSwitchMapping$4[ShapeType.TRIANGE.ordinal()] = 8;
    }
}
