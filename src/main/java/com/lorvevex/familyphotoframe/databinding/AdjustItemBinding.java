/*
 * Declares the icon and name label of item_adjust, which AdjustItemBindingImpl takes from the
 * views it maps at construction.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_adjust that the code reaches through this binding.
 */
public abstract class AdjustItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivAdjust;

    @NonNull
    public final TextView tvAdjustName;

    /**
     * _localFieldCount is the number of observable fields the binding tracks; the implementation
     * passes 0.
     */
    protected AdjustItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivAdjust
            , TextView tvAdjustName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdjust = ivAdjust;
        this.tvAdjustName = tvAdjustName;
    }
}
