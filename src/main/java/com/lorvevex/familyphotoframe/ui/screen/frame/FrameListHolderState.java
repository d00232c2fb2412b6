package com.lorvevex.familyphotoframe.ui.screen.frame;

import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame;

import java.util.List;

/**
 * Sort state keeping the frame list by reference, so later changes to it show through getFrames.
 */
public final class FrameListHolderState extends FrameSortState {
    private final List<MoreFrame> frames;

    public FrameListHolderState(List<MoreFrame> frames) {
        super(null);
        this.frames = frames;
    }

    public final List<MoreFrame> getFrames() {
        return frames;
    }
}
