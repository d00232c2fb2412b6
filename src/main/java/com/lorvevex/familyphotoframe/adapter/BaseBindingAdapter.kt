/*
 * Base RecyclerView adapter that inflates each row from a data-binding layout chosen by the
 * subclass and wraps it in a BindingViewHolder. Subclasses can adjust each new binding in
 * onBindingCreated before the holder is returned.
 */
package com.lorvevex.familyphotoframe.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * 描述：单变量绑定的RecyclerView适配器的基类，其中包含了一个包含泛型分页数据的集合
 */
abstract class BaseBindingAdapter<Item, ViewBinding : ViewDataBinding> :
    RecyclerView.Adapter<BindingViewHolder<ViewBinding>>() {
    var items: List<Item> = ArrayList()
        /**
         * The setter gets a different JVM name because its default name would clash with the
         * explicit setItems function below.
         */
        @JvmName("updateItems") set

    fun setItems(items: List<Item>) {
        this.items = items
    }


    //绑定创建后调用，子类可重写
    protected open fun onBindingCreated(binding: ViewBinding) {
    }

    protected abstract fun getItemLayoutId(position: Int): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewBinding> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: ViewBinding =
            DataBindingUtil.inflate(layoutInflater, getItemLayoutId(viewType), parent, false)
        onBindingCreated(binding)
        return BindingViewHolder(binding)
    }


    fun getItem(i: Int): Item {
        return items[i]
    }

}
