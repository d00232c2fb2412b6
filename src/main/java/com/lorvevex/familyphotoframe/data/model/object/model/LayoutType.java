/*
 * Seven layouts declared with 0 to 6, matching their ordinal() values.
 */
package com.lorvevex.familyphotoframe.data.model.object.model;

public enum LayoutType {
    NONE(0),
    LR1(1),
    LR2(2),
    TB1(3),
    TB2(4),
    LR3(5),
    LR4(6);


    private LayoutType(int value) {
    }
}
