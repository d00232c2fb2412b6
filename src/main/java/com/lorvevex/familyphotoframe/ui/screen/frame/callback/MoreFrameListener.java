/*
 * Reports a MoreFrame being added or removed, and a request to load more.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback;

import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame;

public interface MoreFrameListener {
    void onFrameAdded(MoreFrame frameAm);

    void onLoadMore();

    void onFrameRemoved(MoreFrame frameAm);
}
