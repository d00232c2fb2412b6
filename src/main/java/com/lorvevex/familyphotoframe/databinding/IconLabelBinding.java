/*
 * Abstract binding for item_bottom_navigate that exposes an ImageView, imgBottom, and a TextView,
 * txtBottomType, as public final fields. The constructor sets both once from the views a concrete
 * subclass passes in.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_bottom_navigate that the code reaches through this binding.
 */
public abstract class IconLabelBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgBottom;

    @NonNull
    public final TextView txtBottomType;

    protected IconLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imgBottom
            , TextView txtBottomType
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBottom = imgBottom;
        this.txtBottomType = txtBottomType;
    }
}
