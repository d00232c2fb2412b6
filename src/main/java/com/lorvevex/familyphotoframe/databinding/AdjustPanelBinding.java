package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding type of the adjustment panels (layout_custom_adjust, _mirror, _photomix). Holds no view of its own: the screen finds its views by id.
 */
public abstract class AdjustPanelBinding extends ViewDataBinding {

    protected AdjustPanelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
