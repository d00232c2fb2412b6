/*
 * Exposes a spinner view and a text view of a loading layout as public final fields, set once by
 * the protected constructor.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;

public abstract class LoadingViewBaseBinding extends ViewDataBinding {
    @NonNull
    public final SpinKitView loadingView;
    @NonNull
    public final AppCompatTextView textView;

    /**
     * The text view comes first in the parameter list and the spinner second, the reverse of the
     * field declaration order.
     */
    protected LoadingViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView textView
            , SpinKitView loadingView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.loadingView = loadingView;
    }
}
