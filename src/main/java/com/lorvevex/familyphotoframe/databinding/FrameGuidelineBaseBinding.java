package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding type of the splash screen (activity_splash). Holds no view of its own: the screen finds its views by id.
 */
public abstract class FrameGuidelineBaseBinding extends ViewDataBinding {

    protected FrameGuidelineBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
