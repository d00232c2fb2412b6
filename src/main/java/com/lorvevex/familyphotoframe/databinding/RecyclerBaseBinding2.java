package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding type of the layout background panel (fragment_bottom_layout_background). Holds no view of its own: the screen finds its views by id.
 */
public abstract class RecyclerBaseBinding2 extends ViewDataBinding {

    protected RecyclerBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
