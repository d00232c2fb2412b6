/*
 * Single-method callback that passes a MoreFrame to its onMoreFrame implementer.
 */
package com.lorvevex.familyphotoframe.ui.customview.adjust.callback;

import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame;

public interface MoreFrameClickListener {
    void onMoreFrame(MoreFrame moreFrame);
}
