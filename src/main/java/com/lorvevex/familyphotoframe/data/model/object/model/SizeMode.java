/*
 * Two modes declared with -1 and 0; these numbers differ from their ordinals 0 and 1.
 */
package com.lorvevex.familyphotoframe.data.model.object.model;

public enum SizeMode {
    FULL(-1),
    WRAP(0);


    private SizeMode(int value) {
    }
}
