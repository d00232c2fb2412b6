/*
 * Holds the four item_filter views the code uses, which arrive through a concrete binding's
 * constructor and are exposed as public final fields.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_filter that the code reaches through this binding.
 */
public abstract class FilterBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameMask;

    @NonNull
    public final ImageView ivFilter;

    @NonNull
    public final TextView tvEffectName;

    @NonNull
    public final TextView txtStrength;

    /**
     * The parameters are stored as given, and the subclass decides which mapped slot feeds each
     * one.
     */
    protected FilterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout frameMask
            , ImageView ivFilter
            , TextView tvEffectName
            , TextView txtStrength
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameMask = frameMask;
        this.ivFilter = ivFilter;
        this.tvEffectName = tvEffectName;
        this.txtStrength = txtStrength;
    }
}
