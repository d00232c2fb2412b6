/*
 * Four constants declared with 0 to 3, matching their ordinal() values.
 */
package com.lorvevex.familyphotoframe.data.model.object.model;

public enum Gender {
    MEN(0),
    WOMEN(1),
    KIDBOY(2),
    KIDGIRL(3);


    private Gender(int value) {
    }
}
