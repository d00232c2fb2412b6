/*
 * Holds a horizontal color list and an included done-toggle binding, both set once by the
 * protected constructor. The included binding is registered through setContainedBinding, so the
 * parent binding tracks it as a child.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvevex.familyphotoframe.ui.widgets.pensdk.views.HorizontalListView;

public abstract class ColorListBaseBinding extends ViewDataBinding {
    @NonNull
    public final HorizontalListView colorList;
    @NonNull
    public final DoneToggleBinding innerBinding;

    protected ColorListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , HorizontalListView colorList
            , DoneToggleBinding innerBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorList = colorList;
        this.innerBinding = innerBinding;
        setContainedBinding(this.innerBinding);
    }
}
