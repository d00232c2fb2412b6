/*
 * A FreeStyleMessage with no data, told apart only by its type.
 */
package com.lorvevex.familyphotoframe.ui.screen.freestyle;

public final class EmptyFreestyleState extends FreeStyleMessage {

    public EmptyFreestyleState() {
    }
}
