/*
 * Holds fixed int tables, each sized to an enum's number of constants and indexed by ordinal,
 * mapping listed constants to case labels starting at 1. Any constant not listed reads as 0. All
 * tables are filled once, in the static initializer, when the class loads.
 */
package com.lorvevex.familyphotoframe.utils.assets;

import com.lorvevex.familyphotoframe.data.model.object.model.Gender;
import com.lorvevex.familyphotoframe.ui.customview.mode.DrawMode;
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode;
import com.library.photo.frame.filter.FilterType;

/**
 * Ordinal-to-case tables for switches over the editor enums.
 */
public final class EditModeSwitchMap {
    /**
     * Example: EditorMode.CUTOUT.ordinal() selects the slot set to 5, wherever CUTOUT sits in the
     * enum, because ordinals are read at load time.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[EditorMode.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $EnumSwitchMapping$4;

    static {
        $EnumSwitchMapping$0[EditorMode.FRAME.ordinal()] = 1;
        $EnumSwitchMapping$0[EditorMode.EDITPHOTO.ordinal()] = 2;
        $EnumSwitchMapping$0[EditorMode.FREESTYLE.ordinal()] = 3;
        $EnumSwitchMapping$0[EditorMode.CUTOUTCHOOSE.ordinal()] = 4;
        $EnumSwitchMapping$0[EditorMode.CUTOUT.ordinal()] = 5;
        $EnumSwitchMapping$0[EditorMode.CUTOUTEFFECT.ordinal()] = 6;
        // Only FRAME and FREESTYLE map here. Every other EditorMode gives 0.
        $EnumSwitchMapping$1 = new int[EditorMode.values().length];
        $EnumSwitchMapping$1[EditorMode.FRAME.ordinal()] = 1;
        $EnumSwitchMapping$1[EditorMode.FREESTYLE.ordinal()] = 2;
        // Only DRAW and CUTOUTCHOOSEDRAW map here, to 1 and 2; every other DrawMode gives 0.
        $EnumSwitchMapping$2 = new int[DrawMode.values().length];
        $EnumSwitchMapping$2[DrawMode.DRAW.ordinal()] = 1;
        $EnumSwitchMapping$2[DrawMode.CUTOUTCHOOSEDRAW.ordinal()] = 2;
        // BLEND, LIGHTFX and BORDER map to 1, 2 and 3; any other FilterType gives 0.
        $EnumSwitchMapping$3 = new int[FilterType.values().length];
        $EnumSwitchMapping$3[FilterType.BLEND.ordinal()] = 1;
        $EnumSwitchMapping$3[FilterType.LIGHTFX.ordinal()] = 2;
        $EnumSwitchMapping$3[FilterType.BORDER.ordinal()] = 3;
        // Holds the same labels as ModelSwitchMap's first table, so both must change together if
        // Gender cases change.
        $EnumSwitchMapping$4 = new int[Gender.values().length];
        $EnumSwitchMapping$4[Gender.MEN.ordinal()] = 1;
        $EnumSwitchMapping$4[Gender.WOMEN.ordinal()] = 2;
        $EnumSwitchMapping$4[Gender.KIDBOY.ordinal()] = 3;
        $EnumSwitchMapping$4[Gender.KIDGIRL.ordinal()] = 4;
    }
}
