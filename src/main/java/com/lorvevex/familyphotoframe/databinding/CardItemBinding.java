/*
 * Base binding exposing one ImageView, itemImage, which a subclass locates and passes in.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_indicator that the code reaches through this binding.
 */
public abstract class CardItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView itemImage;

    protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView itemImage
    ) {
        // A count of 0 means no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemImage = itemImage;
    }
}
