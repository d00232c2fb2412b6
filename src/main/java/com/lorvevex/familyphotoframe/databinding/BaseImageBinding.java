/*
 * Keeps a bound layout's single ImageView in a public final field, assigned once in the
 * constructor after ViewDataBinding is initialised.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    protected BaseImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

}
