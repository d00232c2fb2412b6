/*
 * Three lookup tables filled once when the class loads. The first two are sized by FilterType and
 * mark only BORDER, as 1. The third maps BlendFilterMode FILTER, BLEND and ADJUST to 1, 2 and 3.
 */
package com.lorvevex.familyphotoframe.ui.customview.template;

import com.lorvevex.familyphotoframe.data.model.LayoutModel;
import com.library.photo.frame.filter.FilterType;

public final class FilterTypeMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[FilterType.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        $EnumSwitchMapping$0[FilterType.BORDER.ordinal()] = 1;
        // Created apart from the first table, so the two arrays are separate objects even though
        // their contents match.
        $EnumSwitchMapping$1 = new int[FilterType.values().length];
        $EnumSwitchMapping$1[FilterType.BORDER.ordinal()] = 1;
        // The third table is keyed by BlendFilterMode, so index it only with BlendFilterMode ordinals.
        $EnumSwitchMapping$2 = new int[LayoutModel.BlendFilterMode.values().length];
        $EnumSwitchMapping$2[LayoutModel.BlendFilterMode.FILTER.ordinal()] = 1;
        $EnumSwitchMapping$2[LayoutModel.BlendFilterMode.BLEND.ordinal()] = 2;
        $EnumSwitchMapping$2[LayoutModel.BlendFilterMode.ADJUST.ordinal()] = 3;
    }
}
