package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Panel toolbar (layout_stylish_toolbar): close, title and done. The host sets which of the two
 * buttons show.
 */
public abstract class DoneToggleBinding extends ViewDataBinding {

    @Bindable
    protected Boolean mIsVisibleClose;

    @Bindable
    protected Boolean mIsVisibleDone;

    /**
     * Shows the close button; only an explicit false hides it.
     */
    public abstract void setPrimaryVisible(@Nullable Boolean isVisibleClose);

    /**
     * Shows the done button; only an explicit false hides it.
     */
    public abstract void setSecondaryVisible(@Nullable Boolean isVisibleDone);

    protected DoneToggleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
