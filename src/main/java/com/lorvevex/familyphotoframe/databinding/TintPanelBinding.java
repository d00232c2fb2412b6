package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding type of the tint panel (fragment_bottom_adjust_tint). Holds no view of its own: the screen finds its views by id.
 */
public abstract class TintPanelBinding extends ViewDataBinding {

    protected TintPanelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
