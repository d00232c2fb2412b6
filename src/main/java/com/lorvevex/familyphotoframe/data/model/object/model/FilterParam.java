/*
 * Immutable triple of an id, an int value and the FilterType that value applies to; the
 * constructor stores all three unchanged and does not check any range.
 */
package com.lorvevex.familyphotoframe.data.model.object.model;

public final class FilterParam {
    private final int id;
    private final int value;
    private final FilterType filterType;

    public final FilterType getFilterType() {
        return this.filterType;
    }

    public final int getValue() {
        return this.value;
    }

    public final int getId() {
        return this.id;
    }

    public FilterParam(int id,  int value,  FilterType filterType) {
        this.id = id;
        this.value = value;
        this.filterType = filterType;
    }

}
