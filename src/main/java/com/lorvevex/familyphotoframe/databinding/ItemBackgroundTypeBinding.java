/*
 * Gives direct access to a background type row's ImageView and name TextView through final fields
 * that a subclass sets once via the protected constructor.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_background_type that the code reaches through this binding.
 */
public abstract class ItemBackgroundTypeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgBackgroundItem;

    @NonNull
    public final TextView txtBackgroundName;

    /**
     * The image comes first, then the text; because their types differ, the compiler catches a
     * swapped pair.
     */
    protected ItemBackgroundTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imgBackgroundItem
            , TextView txtBackgroundName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBackgroundItem = imgBackgroundItem;
        this.txtBackgroundName = txtBackgroundName;
    }
}
