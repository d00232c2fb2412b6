/*
 * Base binding that exposes a SpinKitView as the final field spinKit. The constructor forwards the
 * binding component, root and observed-field count to ViewDataBinding and stores the view a
 * subclass passes in.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;

public abstract class AbstractLoadingSpinnerBinding extends ViewDataBinding {
    @NonNull
    public final SpinKitView spinKit;

    protected AbstractLoadingSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount, SpinKitView spinKit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinKit = spinKit;
    }
}
