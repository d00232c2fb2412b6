/*
 * Base binding that pairs a HorizontalListView with a nested SeekBarPanelBinding for an included
 * header layout.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvevex.familyphotoframe.ui.widgets.pensdk.views.HorizontalListView;

public abstract class AbstractStylishListBinding extends ViewDataBinding {
    @NonNull
    public final HorizontalListView listView;
    @NonNull
    public final SeekBarPanelBinding stylishHeader;

    protected AbstractStylishListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HorizontalListView listView, SeekBarPanelBinding stylishHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.stylishHeader = stylishHeader;
        // Registers the header as a contained binding, so a rebind the header requests is routed
        // through this parent binding instead of being scheduled on its own.
        setContainedBinding(this.stylishHeader);
    }
}
