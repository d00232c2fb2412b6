package com.lorvevex.familyphotoframe.ui.screen.frame;

/**
 * Style state with no payload, matched by type only.
 */
public final class FrameDefaultState extends FrameStyleState {
    public FrameDefaultState() {
        super(null);
    }
}
