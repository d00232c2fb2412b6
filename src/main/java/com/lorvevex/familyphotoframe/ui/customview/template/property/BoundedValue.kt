/*
 * A value bounded by a minimum and a maximum for AdjustableRenderer, stored through a
 * RenderProperty delegate that starts at _min.
 */
package com.lorvevex.familyphotoframe.ui.customview.template.property

import com.lorvevex.familyphotoframe.ui.customview.range.RangeProperty

class BoundedValue<T : Comparable<T>>(
    _min: T,
    _max: T,
    _value: T,
    index: Int = 0
) :
    RangeProperty<AdjustableRenderer, T>(
        _min,
        _max,
        _value,
        RenderProperty(_min),
    )
