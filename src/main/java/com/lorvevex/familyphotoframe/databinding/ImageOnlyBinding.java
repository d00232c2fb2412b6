/*
 * Abstract data-binding holder exposing one ImageView as the final field image, which a concrete
 * subclass supplies through the protected constructor.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageOnlyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    protected ImageOnlyBinding(Object _bindingComponent, View root, int localFieldCount, ImageView image) {
        super(_bindingComponent, root, localFieldCount);
        this.image = image;
    }

}
