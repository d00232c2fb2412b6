package com.lorvevex.familyphotoframe.ui.screen.frame;

import com.lorvevex.familyphotoframe.data.model.layout.BlendFilterMode;
import com.lorvevex.familyphotoframe.data.model.object.model.CacheImageModel;

/**
 * Load state pairing a cached image with its blend mode. Neither value is null-checked, so
 * observers must handle null.
 */
public final class FrameSelectionState extends FrameLoadState {
    private final CacheImageModel item;
    private final BlendFilterMode type;

    public FrameSelectionState(CacheImageModel item, BlendFilterMode type) {
        super(null);
        this.item = item;
        this.type = type;
    }

    public final CacheImageModel getItem() {
        return item;
    }

    public final BlendFilterMode getType() {
        return type;
    }
}
