/*
 * Builds six int arrays, each indexed by EditorMode ordinal, that turn a mode into a small case
 * number starting at 1, with 0 for any mode a table does not list. All six are filled once, when
 * the class is first initialized, so callers only read them. Each array is sized from
 * EditorMode.values().length, so every ordinal is a valid index even after new constants are
 * added. CUTOUTCHOOSE, CUTOUTSTYLE and CUTOUTEFFECT are not set in any table and read 0
 * everywhere.
 */
package com.lorvevex.familyphotoframe.ui.screen.multiselector;

public final class MultiSelectorSwitchMaps {
    /**
     * Field initializers run in textual order before the static block, so this array already
     * exists when the block below writes into it.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[EditorMode.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $EnumSwitchMapping$4;
    public static final int[] $EnumSwitchMapping$5;

    static {
        $EnumSwitchMapping$0[EditorMode.FRAME.ordinal()] = 1;
        $EnumSwitchMapping$0[EditorMode.FREESTYLE.ordinal()] = 2;
        $EnumSwitchMapping$1 = new int[EditorMode.values().length];
        $EnumSwitchMapping$1[EditorMode.FRAME.ordinal()] = 1;
        $EnumSwitchMapping$1[EditorMode.FREESTYLE.ordinal()] = 2;
        $EnumSwitchMapping$2 = new int[EditorMode.values().length];
        // Tables 2, 3 and 4 hold identical mappings, so EDITPHOTO reads 1 and CUTOUTADDIMAGE reads
        // 4 in each, while FRAME and FREESTYLE read 0.
        $EnumSwitchMapping$2[EditorMode.EDITPHOTO.ordinal()] = 1;
        $EnumSwitchMapping$2[EditorMode.ADDFRAME.ordinal()] = 2;
        $EnumSwitchMapping$2[EditorMode.CUTOUT.ordinal()] = 3;
        $EnumSwitchMapping$2[EditorMode.CUTOUTADDIMAGE.ordinal()] = 4;
        $EnumSwitchMapping$3 = new int[EditorMode.values().length];
        $EnumSwitchMapping$3[EditorMode.EDITPHOTO.ordinal()] = 1;
        $EnumSwitchMapping$3[EditorMode.ADDFRAME.ordinal()] = 2;
        $EnumSwitchMapping$3[EditorMode.CUTOUT.ordinal()] = 3;
        $EnumSwitchMapping$3[EditorMode.CUTOUTADDIMAGE.ordinal()] = 4;
        $EnumSwitchMapping$4 = new int[EditorMode.values().length];
        $EnumSwitchMapping$4[EditorMode.EDITPHOTO.ordinal()] = 1;
        $EnumSwitchMapping$4[EditorMode.ADDFRAME.ordinal()] = 2;
        $EnumSwitchMapping$4[EditorMode.CUTOUT.ordinal()] = 3;
        $EnumSwitchMapping$4[EditorMode.CUTOUTADDIMAGE.ordinal()] = 4;
        $EnumSwitchMapping$5 = new int[EditorMode.values().length];
        // The widest table covers six modes in its own order, so for example CUTOUT reads 3 here
        // but reads 0 in tables 0 and 1.
        $EnumSwitchMapping$5[EditorMode.FRAME.ordinal()] = 1;
        $EnumSwitchMapping$5[EditorMode.CUTOUTADDIMAGE.ordinal()] = 2;
        $EnumSwitchMapping$5[EditorMode.CUTOUT.ordinal()] = 3;
        $EnumSwitchMapping$5[EditorMode.FREESTYLE.ordinal()] = 4;
        $EnumSwitchMapping$5[EditorMode.EDITPHOTO.ordinal()] = 5;
        $EnumSwitchMapping$5[EditorMode.ADDFRAME.ordinal()] = 6;
    }
}
