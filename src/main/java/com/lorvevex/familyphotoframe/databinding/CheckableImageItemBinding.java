package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a checkable photo cell. Subclasses pass the checkbox, the shadow and the photo view
 * from their own layout, and the references never change after construction.
 */
public abstract class CheckableImageItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBoxSelected;
    @NonNull
    public final AppCompatImageView imageShadow;
    @NonNull
    public final AppCompatImageView photo;

    protected CheckableImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBoxSelected,
            AppCompatImageView imageShadow, AppCompatImageView photo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBoxSelected = checkBoxSelected;
        this.imageShadow = imageShadow;
        this.photo = photo;
    }
}
