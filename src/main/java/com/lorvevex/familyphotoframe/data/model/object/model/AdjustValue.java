/*
 * Mutable float holder; setValue changes it in place, so every holder of the same instance sees
 * the new value.
 */
package com.lorvevex.familyphotoframe.data.model.object.model;

public final class AdjustValue {
    private float value;

    public final float getValue() {
        return this.value;
    }

    public final void setValue(float value) {
        this.value = value;
    }

    public AdjustValue( float value) {
        this.value = value;
    }
}
