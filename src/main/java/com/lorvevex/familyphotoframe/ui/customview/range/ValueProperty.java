/*
 * Plain backing store for a property delegate. getValue returns the last value passed to setValue,
 * or the constructor's value until the first write.
 */
package com.lorvevex.familyphotoframe.ui.customview.range;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public class ValueProperty<R, T> implements ReadWriteProperty<R, T> {
    private T value;
    private T initialValue;

    public ValueProperty(T t) {
        this.value = t;
        this.initialValue = t;
    }

    @Override
    public T getValue(R r, KProperty<?> kProperty) {
        return this.value;
    }

    @Override
    public void setValue(R r, KProperty<?> kProperty, T t) {
        this.value = t;
    }
}
