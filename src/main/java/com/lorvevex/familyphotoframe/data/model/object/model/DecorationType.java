/*
 * Decoration kinds declared with 0 to 9 in declaration order, so each number equals ordinal().
 */
package com.lorvevex.familyphotoframe.data.model.object.model;

public enum DecorationType {
    HAIR(0),
    MUSTACHE(1),
    BEARD(2),
    BROWS(3),
    LENS(4),
    LIP(5),
    CROWNS(6),
    GLASS(7),
    JEWEL(8),
    TATTOO(9);


    DecorationType(int value) {
    }
}
