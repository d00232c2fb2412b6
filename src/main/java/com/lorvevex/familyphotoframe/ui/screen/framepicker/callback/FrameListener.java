package com.lorvevex.familyphotoframe.ui.screen.framepicker.callback;

import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame;

/**
 * Receives the frame the user picked together with the current picker state.
 */
public interface FrameListener {
    /**
     * Called when a frame is selected.
     *
     * @param frame      The selected frame.
     * @param pickerType The picker state.
     */
    void onFrameSelected(MoreFrame frame, PickerState pickerType);
}
