package com.lorvevex.familyphotoframe.ui.screen.frame;

/**
 * Sort state holding a single index. No range check is applied here.
 */
public final class FrameIndexHolderState extends FrameSortState {
    private final int index;

    public FrameIndexHolderState(int index) {
        super(null);
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }
}
