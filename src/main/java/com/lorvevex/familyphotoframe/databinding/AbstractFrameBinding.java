/*
 * Base binding that exposes a single FrameLayout as the final field rootFrame. A subclass locates
 * the view and hands it to the constructor, which forwards the other arguments to ViewDataBinding.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractFrameBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootFrame;

    protected AbstractFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout rootFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame;
    }
}
