/*
 * Five lookup tables, each sized to its own enum's constant count and filled once when the class
 * loads. Table 0 maps VERTICAL to 1 and HORIZON to 2, and table 2 adds ROTATE as 3. Table 1 marks
 * only FREESTYLECHANGEBITMAP, as 1. Tables 3 and 4 are identical, mapping RATIOSTOTY, RATIO11,
 * RATIO45 and FREE to 1 through 4. Unlisted constants stay 0.
 */
package com.lorvevex.familyphotoframe.ui.customview.template;

import com.lorvevex.familyphotoframe.data.model.object.model.RatioType;
import com.lorvevex.familyphotoframe.ui.customview.template.TemplateMode;
import com.library.photo.frame.customview.imagezoom.ImageTransformType;

/**
 * Tables are keyed by ImageTransformType (0, 2), TemplateMode (1) and RatioType (3, 4); index each only
 * with its own enum.
 */
public final class RatioMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[ImageTransformType.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $EnumSwitchMapping$4;

    static {
        $EnumSwitchMapping$0[ImageTransformType.VERTICAL.ordinal()] = 1;
        $EnumSwitchMapping$0[ImageTransformType.HORIZON.ordinal()] = 2;
        // Every later table is created inside the static block, so all five are filled before any
        // code can read the class.
        $EnumSwitchMapping$1 = new int[TemplateMode.values().length];
        $EnumSwitchMapping$1[TemplateMode.FREESTYLECHANGEBITMAP.ordinal()] = 1;
        // A separate array from table 0 even though both are keyed by ImageTransformType, so
        // changing one leaves the other alone.
        $EnumSwitchMapping$2 = new int[ImageTransformType.values().length];
        $EnumSwitchMapping$2[ImageTransformType.VERTICAL.ordinal()] = 1;
        $EnumSwitchMapping$2[ImageTransformType.HORIZON.ordinal()] = 2;
        $EnumSwitchMapping$2[ImageTransformType.ROTATE.ordinal()] = 3;
        $EnumSwitchMapping$3 = new int[RatioType.values().length];
        $EnumSwitchMapping$3[RatioType.RATIOSTOTY.ordinal()] = 1;
        $EnumSwitchMapping$3[RatioType.RATIO11.ordinal()] = 2;
        $EnumSwitchMapping$3[RatioType.RATIO45.ordinal()] = 3;
        $EnumSwitchMapping$3[RatioType.FREE.ordinal()] = 4;
        $EnumSwitchMapping$4 = new int[RatioType.values().length];
        $EnumSwitchMapping$4[RatioType.RATIOSTOTY.ordinal()] = 1;
        $EnumSwitchMapping$4[RatioType.RATIO11.ordinal()] = 2;
        $EnumSwitchMapping$4[RatioType.RATIO45.ordinal()] = 3;
        $EnumSwitchMapping$4[RatioType.FREE.ordinal()] = 4;
    }
}
