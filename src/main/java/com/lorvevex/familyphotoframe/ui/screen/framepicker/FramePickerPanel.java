/*
 * Final subclass of FrameViewModel that adds no members of its own.
 */
package com.lorvevex.familyphotoframe.ui.screen.framepicker;

import com.lorvevex.familyphotoframe.adapter.FrameViewModel;

public final class FramePickerPanel extends FrameViewModel {

}
