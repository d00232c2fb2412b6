package com.lorvevex.familyphotoframe.ui.screen.frame;

import com.lorvevex.familyphotoframe.data.model.TextItem;

/**
 * Tab state with no getters, so observers can only match on its type.
 */
public final class FrameItemState extends FrameTabState {
    public FrameItemState(TextItem item) {
        super(null);
    }
}
