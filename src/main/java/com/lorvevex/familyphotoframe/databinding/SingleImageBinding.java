/*
 * Abstract data-binding holder exposing one AppCompatImageView as the final field image, filled by
 * a concrete subclass through the protected constructor.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class SingleImageBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView image;

    protected SingleImageBinding(Object _bindingComponent, View root, int localFieldCount, AppCompatImageView image) {
        super(_bindingComponent, root, localFieldCount);
        this.image = image;
    }

}
