package com.lorvevex.familyphotoframe.utils.assets;

import com.lorvevex.familyphotoframe.data.model.object.model.PersonType;
import com.lorvevex.familyphotoframe.data.model.object.model.StickerType;

/**
 * Ordinal-to-case tables for switches over the model enums.
 */
public final class ModelSwitchMap {
    /**
     * Indexed by ordinal. The stored value is the case label, counting from 1. Constants not
     * listed stay 0 and fall to the default branch.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[PersonType.values().length];
    /**
     * Sized from values().length during class init, so constant order and count are read at
     * runtime rather than fixed here.
     */
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[PersonType.MEN.ordinal()] = 1;
        $EnumSwitchMapping$0[PersonType.WOMEN.ordinal()] = 2;
        $EnumSwitchMapping$0[PersonType.KIDBOY.ordinal()] = 3;
        $EnumSwitchMapping$0[PersonType.KIDGIRL.ordinal()] = 4;
        $EnumSwitchMapping$1 = new int[StickerType.values().length];
        $EnumSwitchMapping$1[StickerType.CROWNS.ordinal()] = 1;
        $EnumSwitchMapping$1[StickerType.GLASS.ordinal()] = 2;
        $EnumSwitchMapping$1[StickerType.JEWEL.ordinal()] = 3;
        $EnumSwitchMapping$1[StickerType.TATTOO.ordinal()] = 4;
        $EnumSwitchMapping$1[StickerType.LENS.ordinal()] = 5;
        $EnumSwitchMapping$1[StickerType.BEARD.ordinal()] = 6;
        $EnumSwitchMapping$1[StickerType.BROWS.ordinal()] = 7;
        $EnumSwitchMapping$1[StickerType.HAIR.ordinal()] = 8;
        $EnumSwitchMapping$1[StickerType.MUSTACHE.ordinal()] = 9;
        $EnumSwitchMapping$1[StickerType.LIP.ordinal()] = 10;
    }
}
