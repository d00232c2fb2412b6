/*
 * Base binding that exposes one SpinKitView as the final field spinKit, filled by the subclass
 * that locates it. The other constructor arguments pass straight through to ViewDataBinding.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;

public abstract class AbstractSpinKitBinding extends ViewDataBinding {
    @NonNull
    public final SpinKitView spinKit;

    protected AbstractSpinKitBinding(Object _bindingComponent, View _root, int _localFieldCount, SpinKitView spinKit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinKit = spinKit;
    }
}
