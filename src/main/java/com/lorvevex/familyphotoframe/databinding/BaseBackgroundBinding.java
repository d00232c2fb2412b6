/*
 * Base for bindings of a layout with a FrameLayout container and a zoomable ImageViewTouch;
 * subclasses pass both views to the constructor, which stores them in public final fields for
 * direct access.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.library.photo.frame.customview.imagezoom.ImageViewTouch;

public abstract class BaseBackgroundBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageViewTouch image;

    protected BaseBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout container
            , ImageViewTouch image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.image = image;
    }
}
