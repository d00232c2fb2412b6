package com.lorvevex.familyphotoframe.ui.screen.frame;

/**
 * Edit state with no payload, matched by type only.
 */
public final class FrameNoneState extends FrameEditState {
    public FrameNoneState() {
        super(null);
    }
}
