/*
 * Holds a lookup table from each ErrorType constant's ordinal to a fixed case number, for
 * switching over ErrorType by integer.
 */
package com.lorvevex.familyphotoframe.data.error;

public final class ErrorTypeMapping {
    /**
     * Sized from values() so every ordinal is a valid index; a slot that is never assigned would
     * read 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ErrorType.values().length];

    static {
        // HTTP maps to 1, NETWORK to 2, SERVER to 3 and UNEXPECTED to 4, whatever order the enum
        // declares them in.
        $EnumSwitchMapping$0[ErrorType.HTTP.ordinal()] = 1;
        $EnumSwitchMapping$0[ErrorType.NETWORK.ordinal()] = 2;
        $EnumSwitchMapping$0[ErrorType.SERVER.ordinal()] = 3;
        $EnumSwitchMapping$0[ErrorType.UNEXPECTED.ordinal()] = 4;
    }
}
