/*
 * Exposes a ConstraintLayout named rootLayout and a numberItem TextView as final fields, which a
 * subclass sets once through the protected constructor.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_album_custom that the code reaches through this binding.
 */
public abstract class ItemLabelBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView numberItem;

    /**
     * The layout comes first and the text second; both are kept exactly as given after the base
     * constructor records the root.
     */
    protected ItemLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , TextView numberItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.numberItem = numberItem;
    }
}
