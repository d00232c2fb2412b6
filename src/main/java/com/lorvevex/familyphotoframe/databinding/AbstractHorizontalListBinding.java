/*
 * Base binding for a layout with two images, a HorizontalListView, a ConstraintLayout and a title
 * TextView. These are exposed as final public fields, which a concrete subclass fills after
 * locating the views.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvevex.familyphotoframe.ui.widgets.pensdk.views.HorizontalListView;

public abstract class AbstractHorizontalListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageFirst;
    @NonNull
    public final ImageView imageSecond;
    @NonNull
    public final HorizontalListView listView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView textTitle;

    /**
     * Each view parameter is stored in the field of the same name. _localFieldCount tells
     * ViewDataBinding how many observable local fields the subclass tracks.
     */
    protected AbstractHorizontalListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageFirst, ImageView imageSecond, HorizontalListView listView, ConstraintLayout contentLayout,
            TextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.listView = listView;
        this.contentLayout = contentLayout;
        this.textTitle = textTitle;
    }
}
