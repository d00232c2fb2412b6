/*
 * Holds five views of a frame-with-text layout as public final fields, assigned once by the
 * protected constructor from the views a concrete binding maps.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvevex.familyphotoframe.ui.customview.TextViewCustom;

public abstract class FrameTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bottomFrame;
    @NonNull
    public final TextViewCustom txtStrength;
    @NonNull
    public final ImageView ivFilter;
    @NonNull
    public final TextView tvEffectName;
    @NonNull
    public final FrameLayout frameMask;

    /**
     * Parameter and field names differ: topFrame is stored in frameMask, imageView in ivFilter,
     * customTextView in txtStrength and textView in tvEffectName. Subclasses must pass the views
     * in this parameter order.
     */
    protected FrameTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout bottomFrame
            , FrameLayout topFrame
            , ImageView imageView
            , TextViewCustom customTextView
            , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomFrame = bottomFrame;
        this.frameMask = topFrame;
        this.ivFilter = imageView;
        this.txtStrength = customTextView;
        this.tvEffectName = textView;
    }
}
