/*
 * Holds the single AppCompatImageView of a bound layout in a public final field, set once by the
 * subclass constructor after ViewDataBinding is initialised.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseAppImageBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView image;

    protected BaseAppImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

}
