/*
 * Exposes an image and a text view of a bound layout as public final fields, set once by the
 * protected constructor.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgBottom;
    @NonNull
    public final TextView txtBottomType;

    /**
     * The imageView argument becomes imgBottom, and textView becomes txtBottomType.
     */
    protected ImageTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView
            , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBottom = imageView;
        this.txtBottomType = textView;
    }
}
