/*
 * Callback for a range control: progress with a position, a start and end range, and tracking
 * start and stop.
 */
package com.lorvevex.familyphotoframe.callback;

public interface RangeListener {
    void onProgressChanged(int progress, int position);

    void onRangeChanged(int start, int end);

    void onStartTracking();

    void onStopTracking();
}
