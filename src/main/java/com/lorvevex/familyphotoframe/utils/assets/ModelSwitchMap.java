/*
 * Holds two fixed int tables indexed by enum ordinal: one for Gender and one for DecorationType.
 * Each maps its listed constants to case labels starting at 1, and any unlisted constant reads as
 * 0. Both tables are filled once, when the class loads.
 */
package com.lorvevex.familyphotoframe.utils.assets;

import com.lorvevex.familyphotoframe.data.model.object.model.Gender;
import com.lorvevex.familyphotoframe.data.model.object.model.DecorationType;

/**
 * Ordinal-to-case tables for switches over the model enums.
 */
public final class ModelSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[Gender.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[Gender.MEN.ordinal()] = 1;
        $EnumSwitchMapping$0[Gender.WOMEN.ordinal()] = 2;
        $EnumSwitchMapping$0[Gender.KIDBOY.ordinal()] = 3;
        $EnumSwitchMapping$0[Gender.KIDGIRL.ordinal()] = 4;
        // Ten decoration types map to 1 through 10 in the order written here; for example HAIR
        // gives 8 wherever HAIR is declared in the enum.
        $EnumSwitchMapping$1 = new int[DecorationType.values().length];
        $EnumSwitchMapping$1[DecorationType.CROWNS.ordinal()] = 1;
        $EnumSwitchMapping$1[DecorationType.GLASS.ordinal()] = 2;
        $EnumSwitchMapping$1[DecorationType.JEWEL.ordinal()] = 3;
        $EnumSwitchMapping$1[DecorationType.TATTOO.ordinal()] = 4;
        $EnumSwitchMapping$1[DecorationType.LENS.ordinal()] = 5;
        $EnumSwitchMapping$1[DecorationType.BEARD.ordinal()] = 6;
        $EnumSwitchMapping$1[DecorationType.BROWS.ordinal()] = 7;
        $EnumSwitchMapping$1[DecorationType.HAIR.ordinal()] = 8;
        $EnumSwitchMapping$1[DecorationType.MUSTACHE.ordinal()] = 9;
        $EnumSwitchMapping$1[DecorationType.LIP.ordinal()] = 10;
    }
}
