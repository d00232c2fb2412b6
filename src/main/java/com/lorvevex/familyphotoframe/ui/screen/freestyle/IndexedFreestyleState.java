/*
 * A FreeStyleMessage carrying one int index, fixed at construction and read through getIndex.
 */
package com.lorvevex.familyphotoframe.ui.screen.freestyle;

public final class IndexedFreestyleState extends FreeStyleMessage {
    private final int index;
    public IndexedFreestyleState(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }
}
