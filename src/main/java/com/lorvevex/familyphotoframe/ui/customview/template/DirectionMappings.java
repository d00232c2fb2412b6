/*
 * Maps ImageViewBase.DisplayType ordinals to case numbers: HORIZONTAL is 1 and VERTICAL is 2,
 * while other display types keep Java's default of 0.
 */
package com.lorvevex.familyphotoframe.ui.customview.template;

import com.library.photo.frame.customview.imagezoom.ImageViewBase;

public final class DirectionMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[ImageViewBase.DisplayType.values().length];

    static {
        $EnumSwitchMapping$0[ImageViewBase.DisplayType.HORIZONTAL.ordinal()] = 1;
        $EnumSwitchMapping$0[ImageViewBase.DisplayType.VERTICAL.ordinal()] = 2;
    }
}
