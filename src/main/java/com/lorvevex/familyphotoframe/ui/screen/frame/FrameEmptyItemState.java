package com.lorvevex.familyphotoframe.ui.screen.frame;

/**
 * Tab state with no payload, matched by type only.
 */
public final class FrameEmptyItemState extends FrameTabState {
    public FrameEmptyItemState() {
        super(null);
    }
}
