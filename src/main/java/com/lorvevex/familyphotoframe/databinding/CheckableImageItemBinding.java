/*
 * Base binding for a selectable photo item. It exposes a CheckBox, a shadow image and the photo
 * image as final public fields that a subclass fills.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableImageItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkboxSelected;
    @NonNull
    public final AppCompatImageView imageShadow;
    @NonNull
    public final AppCompatImageView ivPhoto;

    /**
     * The photo parameter is stored in ivPhoto and checkBoxSelected in checkboxSelected. The
     * shadow image keeps its name.
     */
    protected CheckableImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBoxSelected,
            AppCompatImageView imageShadow, AppCompatImageView photo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkboxSelected = checkBoxSelected;
        this.imageShadow = imageShadow;
        this.ivPhoto = photo;
    }
}
