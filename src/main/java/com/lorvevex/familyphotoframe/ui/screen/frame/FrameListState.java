package com.lorvevex.familyphotoframe.ui.screen.frame;

import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame;

import java.util.List;

/**
 * Sort state with no getters, so observers can only match on its type.
 */
public final class FrameListState extends FrameSortState {
    public FrameListState(List<MoreFrame> frames) {
        super(null);
    }
}
