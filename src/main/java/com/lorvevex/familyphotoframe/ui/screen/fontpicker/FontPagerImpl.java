/*
 * Declares no members; all behaviour comes from FrameViewModel.
 */
package com.lorvevex.familyphotoframe.ui.screen.fontpicker;

import com.lorvevex.familyphotoframe.adapter.FrameViewModel;

public final class FontPagerImpl extends FrameViewModel {
}
