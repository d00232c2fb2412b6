package com.lorvevex.familyphotoframe.ui.screen.frame;

/**
 * Sort state with no payload, matched by type only.
 */
public final class FrameEmptyState extends FrameSortState {
    public FrameEmptyState() {
        super(null);
    }
}
