package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding type of the divider line (horizontal_line). Holds no view of its own: the screen finds its views by id.
 */
public abstract class SimpleBinding extends ViewDataBinding {

    protected SimpleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
