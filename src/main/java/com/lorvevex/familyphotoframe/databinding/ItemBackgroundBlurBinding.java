/*
 * Exposes a FrameLayout and an ImageView of the blur background row as final fields, filled once
 * by a subclass through the protected constructor.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_background_blur that the code reaches through this binding.
 */
public abstract class ItemBackgroundBlurBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imageView;

    /**
     * Views are stored exactly as passed; nothing here checks them against the NonNull marks.
     */
    protected ItemBackgroundBlurBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout frameLayout
            , ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
    }
}
