package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding type of the save and share screen (activity_share). Holds no view of its own: the screen finds its views by id.
 */
public abstract class ShareBinding extends ViewDataBinding {

    protected ShareBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
