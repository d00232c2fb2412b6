package com.lorvevex.familyphotoframe.ui.screen.frame;

/**
 * Edit state with no payload, distinguished from the others only by type.
 */
public final class FrameHiddenState extends FrameEditState {
    public FrameHiddenState() {
        super(null);
    }
}
