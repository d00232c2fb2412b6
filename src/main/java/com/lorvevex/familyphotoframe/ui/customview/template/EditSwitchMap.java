/*
 * Maps enum constants to small case numbers through their ordinals. Each array has one slot per
 * constant of its enum and is filled once by the static block when the class is first used. A
 * switch then branches on the int it reads, and any slot not assigned keeps Java's default 0.
 */
package com.lorvevex.familyphotoframe.ui.customview.template;

import com.lorvevex.familyphotoframe.data.model.LayoutModel.BlendFilterMode;
import com.lorvevex.familyphotoframe.ui.customview.template.TemplateMode.BitmapChangeType;
import com.library.photo.frame.customview.imagezoom.ImageTransformType;

// Ordinal lookup tables for the switches over the edit tool, transform and blend enums.
public final class EditSwitchMap {
    /**
     * Only FILTER and ADJUST get cases, 1 and 2; any other BitmapChangeType reads 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[BitmapChangeType.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        $EnumSwitchMapping$0[BitmapChangeType.FILTER.ordinal()] = 1;
        $EnumSwitchMapping$0[BitmapChangeType.ADJUST.ordinal()] = 2;
        // This uses the same enum as the first table, but only FILTER is set, so ADJUST reads 0
        // here.
        $EnumSwitchMapping$1 = new int[BitmapChangeType.values().length];
        $EnumSwitchMapping$1[BitmapChangeType.FILTER.ordinal()] = 1;
        $EnumSwitchMapping$2 = new int[ImageTransformType.values().length];
        $EnumSwitchMapping$2[ImageTransformType.VERTICAL.ordinal()] = 1;
        $EnumSwitchMapping$2[ImageTransformType.HORIZON.ordinal()] = 2;
        $EnumSwitchMapping$2[ImageTransformType.ROTATE.ordinal()] = 3;
        $EnumSwitchMapping$2[ImageTransformType.RESET.ordinal()] = 4;
        $EnumSwitchMapping$2[ImageTransformType.ROTATE90.ordinal()] = 5;
        $EnumSwitchMapping$3 = new int[BlendFilterMode.values().length];
        $EnumSwitchMapping$3[BlendFilterMode.BLEND.ordinal()] = 1;
        $EnumSwitchMapping$3[BlendFilterMode.FILTER.ordinal()] = 2;
    }
}
