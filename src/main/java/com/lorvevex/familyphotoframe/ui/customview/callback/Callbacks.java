/*
 * Interface with no methods. Its nested Defaults.defaultValue returns 0 for any argument, null
 * included.
 */
package com.lorvevex.familyphotoframe.ui.customview.callback;

public interface Callbacks {
    // Default implementations for Callbacks
    final class Defaults {
        public static int defaultValue(Callbacks callbacks) {
            return 0;
        }
    }
}
