/*
 * Abstract binding type that keeps the title in a protected @Bindable field and leaves setText to
 * concrete subclasses.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Panel title (layout_stylish_title); its text is the titleString variable.
 */
public abstract class TextNameBinding extends ViewDataBinding {

    @Bindable
    protected String mTitleString;

    /**
     * Accepts null; how the value reaches the view is up to the subclass.
     */
    public abstract void setText(@Nullable String titleString);

    protected TextNameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
