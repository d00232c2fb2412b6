package com.lorvevex.familyphotoframe.ui.screen.frame;

/**
 * Sort state with no getters, so observers can only match on its type.
 */
public final class FrameIndexInitState extends FrameSortState {
    public FrameIndexInitState(int index) {
        super(null);
    }
}
