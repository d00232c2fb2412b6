/*
 * A property delegate for AdjustableRenderer that stores a value and calls the owner's
 * renderCallback whenever an assignment changes that value.
 */
package com.lorvevex.familyphotoframe.ui.customview.template.property

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class RenderProperty<T>(currentValue: T) : ReadWriteProperty<AdjustableRenderer, T> {
    private val _value = currentValue

    var currentValue: T = currentValue
        private set

    override fun getValue(thisRef: AdjustableRenderer, property: KProperty<*>): T {
        return currentValue
    }

    fun applyValue(thisRef: AdjustableRenderer, value: T) {
        // The check uses equals, so assigning 5 when the value is already 5 skips the re-render.
        if (value != currentValue) {
            currentValue = value
            thisRef.renderCallback.invoke()
        }
    }

    override fun setValue(thisRef: AdjustableRenderer, property: KProperty<*>, value: T) {
        applyValue(thisRef, value)
    }
}
