/*
 * Holds the three views of a horizontal list layout, a RelativeLayout root, a HorizontalListView
 * and a RecyclerView, as public final fields assigned once in the constructor after
 * ViewDataBinding is set up.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.familyphotoframe.ui.widgets.pensdk.views.HorizontalListView;

public abstract class BaseHorizontalListBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final HorizontalListView listView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The _localFieldCount argument tells ViewDataBinding how many observed local fields the
     * subclass tracks.
     */
    protected BaseHorizontalListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout root
            , HorizontalListView listView
            , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.listView = listView;
        this.recyclerView = recyclerView;
    }

}
