/*
 * Fills four ordinal-indexed int arrays once, when the class is initialized. They map FilterType,
 * BlendFilterMode, NavigateType and StyleTarget constants to case numbers for code that branches
 * on those enums. Each array takes its length from its own enum's values(), so every constant's
 * ordinal is a valid index, and any constant left unlisted simply reads 0.
 */
package com.lorvevex.familyphotoframe.ui.screen.photoeditor;

import com.lorvevex.familyphotoframe.callback.StyleTarget;
import com.lorvevex.familyphotoframe.data.model.LayoutModel.BlendFilterMode;
import com.lorvevex.familyphotoframe.data.model.object.model.FilterType;
import com.lorvevex.familyphotoframe.data.model.object.model.NavigateType;

/**
 * Lookup tables indexed by ordinal for FilterType, BlendFilterMode, NavigateType and StyleTarget.
 * Each listed constant gets a case number from 1 upward, and the others stay 0.
 */
public final class PhotoEditorSwitchMaps {
    /**
     * This array is created in its field initializer, which runs before the static block fills it.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[FilterType.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        // All fourteen filter types listed here get consecutive numbers in this order, so HUE
        // reads 9 and TINTHL reads 14.
        $EnumSwitchMapping$0[FilterType.DEFAULT.ordinal()] = 1;
        $EnumSwitchMapping$0[FilterType.BRIGHTEN.ordinal()] = 2;
        $EnumSwitchMapping$0[FilterType.CONTRAST.ordinal()] = 3;
        $EnumSwitchMapping$0[FilterType.WARM.ordinal()] = 4;
        $EnumSwitchMapping$0[FilterType.SATURATION.ordinal()] = 5;
        $EnumSwitchMapping$0[FilterType.FADE.ordinal()] = 6;
        $EnumSwitchMapping$0[FilterType.HIGHLIGHT.ordinal()] = 7;
        $EnumSwitchMapping$0[FilterType.SHADOW.ordinal()] = 8;
        $EnumSwitchMapping$0[FilterType.HUE.ordinal()] = 9;
        $EnumSwitchMapping$0[FilterType.VIGNETTE.ordinal()] = 10;
        $EnumSwitchMapping$0[FilterType.SHARPEN.ordinal()] = 11;
        $EnumSwitchMapping$0[FilterType.GRAIN.ordinal()] = 12;
        $EnumSwitchMapping$0[FilterType.TINTSD.ordinal()] = 13;
        $EnumSwitchMapping$0[FilterType.TINTHL.ordinal()] = 14;
        $EnumSwitchMapping$1 = new int[BlendFilterMode.values().length];
        // BLEND reads 1 and FILTER reads 2, and any further BlendFilterMode constant reads 0.
        $EnumSwitchMapping$1[BlendFilterMode.BLEND.ordinal()] = 1;
        $EnumSwitchMapping$1[BlendFilterMode.FILTER.ordinal()] = 2;
        // Only these nine NavigateType constants get numbers, and any other constant reads 0.
        $EnumSwitchMapping$2 = new int[NavigateType.values().length];
        $EnumSwitchMapping$2[NavigateType.FILTER.ordinal()] = 1;
        $EnumSwitchMapping$2[NavigateType.PHOTOMIX.ordinal()] = 2;
        $EnumSwitchMapping$2[NavigateType.LIGHTFX.ordinal()] = 3;
        $EnumSwitchMapping$2[NavigateType.TEXT.ordinal()] = 4;
        $EnumSwitchMapping$2[NavigateType.STICKER.ordinal()] = 5;
        $EnumSwitchMapping$2[NavigateType.ADJUST.ordinal()] = 6;
        $EnumSwitchMapping$2[NavigateType.MIRROR.ordinal()] = 7;
        $EnumSwitchMapping$2[NavigateType.DRAW.ordinal()] = 8;
        $EnumSwitchMapping$2[NavigateType.BACKGROUND.ordinal()] = 9;
        $EnumSwitchMapping$3 = new int[StyleTarget.values().length];
        // Only these three StyleTarget constants get numbers, so, for example, BLURBACKGROUND
        // reads 3.
        $EnumSwitchMapping$3[StyleTarget.BACKGROUND.ordinal()] = 1;
        $EnumSwitchMapping$3[StyleTarget.MAINBAACKGROUND.ordinal()] = 2;
        $EnumSwitchMapping$3[StyleTarget.BLURBACKGROUND.ordinal()] = 3;
    }
}
