/*
 * Filter kinds, each with an int from getValue; for every constant that value is ordinal() minus
 * one, e.g. DEFAULT gives -1 and TINTSDVAL gives 14.
 */
package com.lorvevex.familyphotoframe.data.model.object.model;

public enum FilterType {
    DEFAULT(-1),

    BRIGHTEN(0),
    CONTRAST(1),
    WARM(2),
    SATURATION(3),
    FADE(4),
    HIGHLIGHT(5),
    SHADOW(6),
    HUE(7),
    VIGNETTE(8),
    SHARPEN(9),
    GRAIN(10),
    TINTHL(11),
    TINTSD(12),
    TINTHLVAL(13),
    TINTSDVAL(14);

    private final int value;

    private FilterType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
