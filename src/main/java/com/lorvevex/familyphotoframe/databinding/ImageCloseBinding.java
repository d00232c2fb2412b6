/*
 * Abstract binding for item_sub_list with one public ImageView, ivDisplay, assigned once from the
 * view that a concrete subclass such as ImageCloseBindingImpl maps.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_sub_list that the code reaches through this binding.
 */
public abstract class ImageCloseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivDisplay;

    protected ImageCloseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivDisplay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDisplay = ivDisplay;
    }
}
