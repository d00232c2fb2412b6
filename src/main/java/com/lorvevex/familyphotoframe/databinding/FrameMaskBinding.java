/*
 * Abstract binding for item_sub_iframe that adds a frameMask view to the image view held by
 * ItemSubIframeBinding; FrameMaskBindingImpl supplies both from mapBindings.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Frame thumbnail with its selection mask (item_sub_iframe).
 */
public abstract class FrameMaskBinding extends ItemSubIframeBinding {

    @NonNull
    public final View frameMask;

    protected FrameMaskBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivFrame
            , View frameMask
    ) {
        super(_bindingComponent, _root, _localFieldCount, ivFrame);
        this.frameMask = frameMask;
    }
}
