/*
 * Keeps the single ImageButton of the colors row, icTintRed, in a final field set once by a
 * subclass constructor.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_colors that the code reaches through this binding.
 */
public abstract class ItemColorsBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton icTintRed;

    /**
     * The base constructor runs before the button is stored.
     */
    protected ItemColorsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageButton icTintRed
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icTintRed = icTintRed;
    }
}
