/*
 * Base binding holding a plain View for the colour swatch and an ImageView, which a subclass finds
 * and passes in.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_bottom_draw_color that the code reaches through this binding.
 */
public abstract class ColorPickerBinding extends ViewDataBinding {

    @NonNull
    public final View colorView;

    @NonNull
    public final ImageView ivBottomColor;

    protected ColorPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View colorView
            , ImageView ivBottomColor
    ) {
        // Subclasses pass 0, so no observable fields are watched.
        super(_bindingComponent, _root, _localFieldCount);
        this.colorView = colorView;
        this.ivBottomColor = ivBottomColor;
    }
}
