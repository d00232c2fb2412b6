/*
 * Five lookup tables filled once when the class loads. Of the TemplateMode tables, table 0 maps
 * FILTER to 1 and ADJUST to 2, while table 1 maps FILTER only. The ImageTransformType tables hold
 * the same five constants in a different order. Table 2 maps HORIZON 1, VERTICAL 2, ROTATE 3,
 * RESET 4 and ROTATE90 5, and table 3 swaps the last two.
 */
package com.lorvevex.familyphotoframe.ui.customview.template;

import com.lorvevex.familyphotoframe.data.model.LayoutModel;
import com.lorvevex.familyphotoframe.ui.customview.template.TemplateMode;
import com.library.photo.frame.customview.imagezoom.ImageTransformType;

/**
 * Tables for TemplateMode (0, 1), ImageTransformType (2, 3) and BlendFilterMode (4); unlisted constants stay
 * 0 and match no numbered case.
 */
public final class TemplateModeMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[TemplateMode.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $EnumSwitchMapping$4;

    static {
        $EnumSwitchMapping$0[TemplateMode.FILTER.ordinal()] = 1;
        $EnumSwitchMapping$0[TemplateMode.ADJUST.ordinal()] = 2;
        // Table 1 leaves ADJUST at 0, so an ADJUST lookup there matches no numbered case.
        $EnumSwitchMapping$1 = new int[TemplateMode.values().length];
        $EnumSwitchMapping$1[TemplateMode.FILTER.ordinal()] = 1;
        $EnumSwitchMapping$2 = new int[ImageTransformType.values().length];
        $EnumSwitchMapping$2[ImageTransformType.HORIZON.ordinal()] = 1;
        $EnumSwitchMapping$2[ImageTransformType.VERTICAL.ordinal()] = 2;
        $EnumSwitchMapping$2[ImageTransformType.ROTATE.ordinal()] = 3;
        $EnumSwitchMapping$2[ImageTransformType.RESET.ordinal()] = 4;
        $EnumSwitchMapping$2[ImageTransformType.ROTATE90.ordinal()] = 5;
        // RESET and ROTATE90 trade numbers between tables 2 and 3, so each reader must index the
        // table built for its own switch. RESET gives 4 from table 2 but 5 from table 3.
        $EnumSwitchMapping$3 = new int[ImageTransformType.values().length];
        $EnumSwitchMapping$3[ImageTransformType.HORIZON.ordinal()] = 1;
        $EnumSwitchMapping$3[ImageTransformType.VERTICAL.ordinal()] = 2;
        $EnumSwitchMapping$3[ImageTransformType.ROTATE.ordinal()] = 3;
        $EnumSwitchMapping$3[ImageTransformType.ROTATE90.ordinal()] = 4;
        $EnumSwitchMapping$3[ImageTransformType.RESET.ordinal()] = 5;
        // BLEND is 1 and FILTER 2 here, the reverse of the BlendFilterMode table in FilterTypeMappings.
        $EnumSwitchMapping$4 = new int[LayoutModel.BlendFilterMode.values().length];
        $EnumSwitchMapping$4[LayoutModel.BlendFilterMode.BLEND.ordinal()] = 1;
        $EnumSwitchMapping$4[LayoutModel.BlendFilterMode.FILTER.ordinal()] = 2;
    }
}
