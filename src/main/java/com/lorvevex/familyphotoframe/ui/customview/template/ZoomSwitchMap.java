/*
 * Maps ImageTransformType and EditorMode constants to case numbers by ordinal in a static block,
 * and any constant not set reads 0.
 */
package com.lorvevex.familyphotoframe.ui.customview.template;

import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode;
import com.library.photo.frame.customview.imagezoom.ImageTransformType;

// Ordinal lookup tables for the switches over ImageTransformType and EditorMode.
public final class ZoomSwitchMap {
    /**
     * Only HORIZON, VERTICAL and RESET are numbered, so ROTATE and ROTATE90 read 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ImageTransformType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[ImageTransformType.HORIZON.ordinal()] = 1;
        $EnumSwitchMapping$0[ImageTransformType.VERTICAL.ordinal()] = 2;
        $EnumSwitchMapping$0[ImageTransformType.RESET.ordinal()] = 3;
        // FRAME alone is case 1.
        $EnumSwitchMapping$1 = new int[EditorMode.values().length];
        $EnumSwitchMapping$1[EditorMode.FRAME.ordinal()] = 1;
    }
}
