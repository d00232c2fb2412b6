package com.lorvevex.familyphotoframe.ui.screen.cutout.cuoutpicker;

import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame;

import java.util.List;

/**
 * Picker state keeping the frame list by reference, so later changes to it show here.
 */
public final class PickerFrameListState extends CutoutPickerBase {
    private final List<MoreFrame> frames;

    public PickerFrameListState(List<MoreFrame> frames) {
        super(null);
        this.frames = frames;
    }

    public final List<MoreFrame> getFrames() {
        return frames;
    }
}
