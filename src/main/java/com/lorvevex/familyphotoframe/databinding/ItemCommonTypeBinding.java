/*
 * Exposes a common type row's ImageView and name TextView as final fields, set once when a
 * subclass calls the protected constructor.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_common_type that the code reaches through this binding.
 */
public abstract class ItemCommonTypeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgCommonItem;

    @NonNull
    public final TextView txtCommonName;

    /**
     * Argument order is image then text; each is stored unchanged after the base setup.
     */
    protected ItemCommonTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imgCommonItem
            , TextView txtCommonName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCommonItem = imgCommonItem;
        this.txtCommonName = txtCommonName;
    }
}
