/*
 * Abstract binding for image_fullscreen_preview that exposes one ImageView, imagePreview, as a
 * public final field that a concrete subclass fills through this constructor.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of image_fullscreen_preview that the code reaches through this binding.
 */
public abstract class ImageFullscreenPreviewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imagePreview;

    protected ImageFullscreenPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imagePreview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imagePreview = imagePreview;
    }
}
