/*
 * Exposes the single iv_frame image of the custom sub cutout item, which the subclass passes in
 * and the constructor stores.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_sub_cutout_custom that the code reaches through this binding.
 */
public abstract class FrameImageBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivFrame;

    /**
     * The image arrives already resolved by the subclass's call to mapBindings.
     */
    protected FrameImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFrame = ivFrame;
    }
}
