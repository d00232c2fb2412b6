/*
 * Holds two identical tables from CommonType ordinal to case number, TEXTURE as 1 and COLOR as 2;
 * any other constant reads the array default 0.
 */
package com.lorvevex.familyphotoframe.ui.screen.background;

import com.lorvevex.familyphotoframe.data.model.object.model.CommonType;

public final class TextureColorMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[CommonType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[CommonType.TEXTURE.ordinal()] = 1;
        $EnumSwitchMapping$0[CommonType.COLOR.ordinal()] = 2;
        $EnumSwitchMapping$1 = new int[CommonType.values().length];
        $EnumSwitchMapping$1[CommonType.TEXTURE.ordinal()] = 1;
        $EnumSwitchMapping$1[CommonType.COLOR.ordinal()] = 2;
    }
}
