/*
 * Empty final subclass of FrameViewModel that adds no members of its own.
 */
package com.lorvevex.familyphotoframe.ui.customview.newcustom.fragment.mapping;

import com.lorvevex.familyphotoframe.adapter.FrameViewModel;

public final class BaseFragmentAdapter extends FrameViewModel {
}
