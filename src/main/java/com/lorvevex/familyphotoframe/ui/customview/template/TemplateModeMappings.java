package com.lorvevex.familyphotoframe.ui.customview.template;

import com.lorvevex.familyphotoframe.data.model.LayoutModel;
import com.lorvevex.familyphotoframe.ui.customview.template.TemplateMode;
import com.library.photo.frame.customview.imagezoom.TransformType;

/**
 * Tables for TemplateMode (0, 1), TransformType (2, 3) and LayerType (4); unlisted constants stay
 * 0 and match no numbered case.
 */
public final class TemplateModeMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[TemplateMode.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $EnumSwitchMapping$4;

    static {
        // Table 0 covers FILTER and ADJUST; table 1 covers FILTER only.
        $EnumSwitchMapping$0[TemplateMode.FILTER.ordinal()] = 1;
        $EnumSwitchMapping$0[TemplateMode.ADJUST.ordinal()] = 2;
        $EnumSwitchMapping$1 = new int[TemplateMode.values().length];
        $EnumSwitchMapping$1[TemplateMode.FILTER.ordinal()] = 1;
        $EnumSwitchMapping$2 = new int[TransformType.values().length];
        $EnumSwitchMapping$2[TransformType.HORIZON.ordinal()] = 1;
        $EnumSwitchMapping$2[TransformType.VERTICAL.ordinal()] = 2;
        $EnumSwitchMapping$2[TransformType.ROTATE.ordinal()] = 3;
        $EnumSwitchMapping$2[TransformType.RESET.ordinal()] = 4;
        $EnumSwitchMapping$2[TransformType.ROTATE90.ordinal()] = 5;
        // Same five transforms as table 2, but RESET and ROTATE90 swap numbers, so the two tables
        // are not interchangeable.
        $EnumSwitchMapping$3 = new int[TransformType.values().length];
        $EnumSwitchMapping$3[TransformType.HORIZON.ordinal()] = 1;
        $EnumSwitchMapping$3[TransformType.VERTICAL.ordinal()] = 2;
        $EnumSwitchMapping$3[TransformType.ROTATE.ordinal()] = 3;
        $EnumSwitchMapping$3[TransformType.ROTATE90.ordinal()] = 4;
        $EnumSwitchMapping$3[TransformType.RESET.ordinal()] = 5;
        // BLEND is 1 and FILTER 2 here, the reverse of the LayerType table in FilterTypeMappings.
        $EnumSwitchMapping$4 = new int[LayoutModel.LayerType.values().length];
        $EnumSwitchMapping$4[LayoutModel.LayerType.BLEND.ordinal()] = 1;
        $EnumSwitchMapping$4[LayoutModel.LayerType.FILTER.ordinal()] = 2;
    }
}
