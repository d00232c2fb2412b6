/*
 * Wraps another ReadWriteProperty and limits each assigned value before passing it on. Reads go
 * straight to the delegate, so what comes back is whatever the delegate last stored.
 */
package com.lorvevex.familyphotoframe.ui.customview.range;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Delegate that clamps every written value into the range [min, max].
 */
public class RangeProperty<R, T extends Comparable<? super T>> implements ReadWriteProperty<R, T> {
    private final ReadWriteProperty<R, T> delegate;
    private final T max;
    private final T min;

    /**
     * Uses a new ValueProperty as the backing store. Only setValue limits values, so the value
     * handed to that ValueProperty is stored as given.
     */
    public RangeProperty(T t, T t2, T t3, T t4) {
        this(t, t2, t3, new ValueProperty(t4));
    }

    @Override
    public T getValue(R r, KProperty<?> kProperty) {
        return this.delegate.getValue(r, kProperty);
    }

    public RangeProperty(T t, T t2, T t3, ReadWriteProperty<? super R, T> readWriteProperty) {
        this.min = t2;
        this.max = t3;
        this.delegate = (ReadWriteProperty<R, T>) readWriteProperty;
    }

    @Override
    public void setValue(R r, KProperty<?> kProperty, T t) {
        // With min 0 and max 100, 150 stores 100, -5 stores 0 and 42 stores 42. A value equal to
        // either bound passes through unchanged, and a null t throws from compareTo.
        if (t.compareTo(this.min) < 0) {
            this.delegate.setValue(r, kProperty, this.min);
        } else if (t.compareTo(this.max) > 0) {
            this.delegate.setValue(r, kProperty, this.max);
        } else {
            this.delegate.setValue(r, kProperty, t);
        }
    }
}
