/*
 * Callback that receives a new float opacity along with an int count.
 */
package com.lorvevex.familyphotoframe.callback;

public interface OpacityListener {
    void onOpacityChanged(float opacity,int paramcount);
}
