/*
 * Four cut modes, used as keys by ProcessListener.renderMask and by EraserSwitchMap.
 */
package com.lorvevex.familyphotoframe.callback;

public enum CutMode {
    CUT_LOCAL,
    CUT_ADD_MORE,
    CUT_INSIDE,
    CUT_OUTSIDE
}
