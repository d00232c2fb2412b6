package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding type of the hand-cut screen (activity_cutout_choose). Holds no view of its own: the screen finds its views by id.
 */
public abstract class CutoutBinding extends ViewDataBinding {

    protected CutoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
