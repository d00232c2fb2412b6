package com.lorvevex.familyphotoframe.ui.screen.freestyle;

import com.lorvevex.familyphotoframe.data.model.effect.EffectMode;
import com.lorvevex.familyphotoframe.data.model.object.model.AdjustType;
import com.lorvevex.familyphotoframe.data.model.object.model.NagivateType;
import com.lorvevex.familyphotoframe.data.model.object.model.SubNavigateType;

/**
 * Each table maps an enum constant's ordinal to a case number starting at 1. Arrays are sized from
 * values(), so new constants still fit, and any unlisted constant reads 0.
 */
public final class NavigationMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[AdjustType.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        // Ordinals are looked up when the class loads, so reordering AdjustType constants keeps
        // these case numbers valid.
        $EnumSwitchMapping$0[AdjustType.DEFAULT.ordinal()] = 1;
        $EnumSwitchMapping$0[AdjustType.BRIGHTEN.ordinal()] = 2;
        $EnumSwitchMapping$0[AdjustType.CONTRAST.ordinal()] = 3;
        $EnumSwitchMapping$0[AdjustType.WARM.ordinal()] = 4;
        $EnumSwitchMapping$0[AdjustType.SATURATION.ordinal()] = 5;
        $EnumSwitchMapping$0[AdjustType.FADE.ordinal()] = 6;
        $EnumSwitchMapping$0[AdjustType.HIGHLIGHT.ordinal()] = 7;
        $EnumSwitchMapping$0[AdjustType.SHADOW.ordinal()] = 8;
        $EnumSwitchMapping$0[AdjustType.HUE.ordinal()] = 9;
        $EnumSwitchMapping$0[AdjustType.VIGNETTE.ordinal()] = 10;
        $EnumSwitchMapping$0[AdjustType.SHARPEN.ordinal()] = 11;
        $EnumSwitchMapping$0[AdjustType.GRAIN.ordinal()] = 12;
        $EnumSwitchMapping$0[AdjustType.TINTSD.ordinal()] = 13;
        $EnumSwitchMapping$0[AdjustType.TINTHL.ordinal()] = 14;
        // Only these seven sub-navigation types get a case number. Any other type reads 0.
        $EnumSwitchMapping$1 = new int[SubNavigateType.values().length];
        $EnumSwitchMapping$1[SubNavigateType.CLOSE.ordinal()] = 1;
        $EnumSwitchMapping$1[SubNavigateType.HORIZON.ordinal()] = 2;
        $EnumSwitchMapping$1[SubNavigateType.VERTICAL.ordinal()] = 3;
        $EnumSwitchMapping$1[SubNavigateType.FILTER.ordinal()] = 4;
        $EnumSwitchMapping$1[SubNavigateType.ADJUST.ordinal()] = 5;
        $EnumSwitchMapping$1[SubNavigateType.CHANGE.ordinal()] = 6;
        $EnumSwitchMapping$1[SubNavigateType.CUT.ordinal()] = 7;
        // Only BLEND and FILTER are mapped here. Every other EffectMode reads 0.
        $EnumSwitchMapping$2 = new int[EffectMode.values().length];
        $EnumSwitchMapping$2[EffectMode.BLEND.ordinal()] = 1;
        $EnumSwitchMapping$2[EffectMode.FILTER.ordinal()] = 2;
        $EnumSwitchMapping$3 = new int[NagivateType.values().length];
        $EnumSwitchMapping$3[NagivateType.BACKGROUND.ordinal()] = 1;
        $EnumSwitchMapping$3[NagivateType.FILTER.ordinal()] = 2;
        $EnumSwitchMapping$3[NagivateType.RATIO.ordinal()] = 3;
        $EnumSwitchMapping$3[NagivateType.TEXT.ordinal()] = 4;
        $EnumSwitchMapping$3[NagivateType.STICKER.ordinal()] = 5;
        $EnumSwitchMapping$3[NagivateType.ADJUST.ordinal()] = 6;
    }
}
