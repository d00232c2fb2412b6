package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Panel header (layout_stylish_header): close, title, strength seek bar and done. Each of the first
 * three shows only when its flag is true.
 */
public abstract class SeekBarPanelBinding extends ViewDataBinding {

    @Bindable
    protected Boolean mIsVisibleTitle;

    @Bindable
    protected Boolean mIsVisibleClose;

    @Bindable
    protected Boolean mIsVisibleSb;

    /**
     * Shows the header's title.
     */
    public abstract void setEnabledFlag(@Nullable Boolean isVisibleTitle);

    /**
     * Shows the close button.
     */
    public abstract void setVisibleFlag(@Nullable Boolean isVisibleClose);

    /**
     * Shows the strength seek bar.
     */
    public abstract void setSelectedFlag(@Nullable Boolean isVisibleSb);

    protected SeekBarPanelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
