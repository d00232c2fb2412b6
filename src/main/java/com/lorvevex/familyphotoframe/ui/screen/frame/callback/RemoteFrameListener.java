/*
 * Reports a loaded MoreSticker, a retry request and dismissal.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame.callback;

import com.lorvevex.familyphotoframe.data.remote.response.MoreSticker;

public interface RemoteFrameListener {
    void onFrameLoaded(MoreSticker frameSticker);
    void onRetry();
    void onDismiss();
}
