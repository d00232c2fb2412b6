/*
 * Holds a RecyclerView and an included done-toggle binding as public final fields. Both are set
 * once by the protected constructor, which also registers the included binding as a child through
 * setContainedBinding.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
    @NonNull
    public final DoneToggleBinding innerBinding;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The arguments come as recyclerView then innerBinding, the reverse of the field declaration
     * order.
     */
    protected RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
            , DoneToggleBinding innerBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.innerBinding = innerBinding;
        setContainedBinding(this.innerBinding);
    }
}
