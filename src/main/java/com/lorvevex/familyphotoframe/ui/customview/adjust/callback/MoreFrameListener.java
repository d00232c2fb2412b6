/*
 * Callback that takes a MoreFrame click with its position, plus a dismissal notice.
 */
package com.lorvevex.familyphotoframe.ui.customview.adjust.callback;

import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame;

public interface MoreFrameListener {
    void onMoreFrameClick(MoreFrame frame, int pos);
    void onDismiss();
}
