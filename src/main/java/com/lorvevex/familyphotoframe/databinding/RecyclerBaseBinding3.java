package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding type of the saved frames list (fragment_frame_favorite). Holds no view of its own: the screen finds its views by id.
 */
public abstract class RecyclerBaseBinding3 extends ViewDataBinding {

    protected RecyclerBaseBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
