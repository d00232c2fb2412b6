/*
 * Assigns case numbers by ordinal to EditorMode, BlendFilterMode and ImageTransformType constants
 * in a static block run once on first use; unset constants read 0.
 */
package com.lorvevex.familyphotoframe.ui.customview.template.render;

import com.lorvevex.familyphotoframe.data.model.LayoutModel.BlendFilterMode;
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode;
import com.library.photo.frame.customview.imagezoom.ImageTransformType;

// Ordinal lookup tables for the switches over the editor, blend and transform enums.
public final class RenderSwitchMap {
    /**
     * FREESTYLE alone is case 1, and every other editor mode reads 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[EditorMode.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        $EnumSwitchMapping$0[EditorMode.FREESTYLE.ordinal()] = 1;
        // BITMAP has no case here and reads 0.
        $EnumSwitchMapping$1 = new int[BlendFilterMode.values().length];
        $EnumSwitchMapping$1[BlendFilterMode.ADJUST.ordinal()] = 1;
        $EnumSwitchMapping$1[BlendFilterMode.FILTER.ordinal()] = 2;
        $EnumSwitchMapping$1[BlendFilterMode.BLEND.ordinal()] = 3;
        $EnumSwitchMapping$1[BlendFilterMode.DEFAULTBLEND.ordinal()] = 4;
        $EnumSwitchMapping$1[BlendFilterMode.DEFAULTFILTER.ordinal()] = 5;
        // Unlike the previous table, BITMAP is case 4, which moves DEFAULTBLEND to 5 and
        // DEFAULTFILTER to 6, so numbers from one table do not fit the other's switch.
        $EnumSwitchMapping$2 = new int[BlendFilterMode.values().length];
        $EnumSwitchMapping$2[BlendFilterMode.ADJUST.ordinal()] = 1;
        $EnumSwitchMapping$2[BlendFilterMode.FILTER.ordinal()] = 2;
        $EnumSwitchMapping$2[BlendFilterMode.BLEND.ordinal()] = 3;
        $EnumSwitchMapping$2[BlendFilterMode.BITMAP.ordinal()] = 4;
        $EnumSwitchMapping$2[BlendFilterMode.DEFAULTBLEND.ordinal()] = 5;
        $EnumSwitchMapping$2[BlendFilterMode.DEFAULTFILTER.ordinal()] = 6;
        // Only HORIZON and VERTICAL are numbered, so the rotations and RESET read 0.
        $EnumSwitchMapping$3 = new int[ImageTransformType.values().length];
        $EnumSwitchMapping$3[ImageTransformType.HORIZON.ordinal()] = 1;
        $EnumSwitchMapping$3[ImageTransformType.VERTICAL.ordinal()] = 2;
    }
}
