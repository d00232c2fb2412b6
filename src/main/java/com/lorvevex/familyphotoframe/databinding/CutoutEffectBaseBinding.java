package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding type of the cutout effect screen (activity_cutout_effect). Holds no view of its own: the screen finds its views by id.
 */
public abstract class CutoutEffectBaseBinding extends ViewDataBinding {

    protected CutoutEffectBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
