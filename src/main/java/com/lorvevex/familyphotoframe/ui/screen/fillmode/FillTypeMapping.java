/*
 * Maps CommonType ordinals to case numbers for fill modes: GRADIENT 1, TEXTURE 2, COLOR 3; every
 * other constant keeps the default 0.
 */
package com.lorvevex.familyphotoframe.ui.screen.fillmode;

import com.lorvevex.familyphotoframe.data.model.object.model.CommonType;

public final class FillTypeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[CommonType.values().length];

    static {
        $EnumSwitchMapping$0[CommonType.GRADIENT.ordinal()] = 1;
        $EnumSwitchMapping$0[CommonType.TEXTURE.ordinal()] = 2;
        $EnumSwitchMapping$0[CommonType.COLOR.ordinal()] = 3;
    }
}
