/*
 * A RecyclerView ViewHolder that keeps the data binding of its item layout, so adapters reach the
 * typed views through getBinding instead of looking them up by id.
 */
package com.lorvevex.familyphotoframe.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 绑定RecyclerView的ViewHolder
 */
public class BindingViewHolder<ViewBinding extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private final ViewBinding binding; //定义泛型变量

    public BindingViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final ViewBinding getBinding() {
        return this.binding;
    }
}
