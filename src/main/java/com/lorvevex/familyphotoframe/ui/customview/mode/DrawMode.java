/*
 * Enum of two drawing modes, DRAW and CUTOUTCHOOSEDRAW, with ordinals 0 and 1.
 */
package com.lorvevex.familyphotoframe.ui.customview.mode;

public  enum DrawMode {
    DRAW,
    CUTOUTCHOOSEDRAW
}
