/*
 * A Background subclass that defines three fill kinds in FillMode; its constructor defers to
 * Background's constructor.
 */
package com.lorvevex.familyphotoframe.ui.customview;

import android.graphics.drawable.GradientDrawable;

import app.background.Background;

public class FrameResource extends Background {

    public enum FillMode {
        NORMAL,
        GRADIENT,
        BGIMAGE
    }

    public FrameResource() {
        super();
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        FillMode fillMode = FillMode.NORMAL;
    }
}
