/*
 * Declares the two views of the sticker category item that callers reach directly, a selection
 * marker and the category image, each stored once by the constructor.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_bottom_category_sticker_normal that the code reaches through this binding.
 */
public abstract class StickerCategoryBinding extends ViewDataBinding {

    @NonNull
    public final View icSelected;

    @NonNull
    public final ImageView ivCategorySticker;

    /**
     * Parameter order differs from slot order: the subclass passes slot 2 first and slot 1 second.
     */
    protected StickerCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View icSelected
            , ImageView ivCategorySticker
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icSelected = icSelected;
        this.ivCategorySticker = ivCategorySticker;
    }
}
