/*
 * Base fragment that inflates its subclass's layout through data binding. Once the view exists, it
 * ties the binding to the view lifecycle and then runs the subclass's initViews followed by
 * initData.
 */
package com.lorvevex.familyphotoframe.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * 描述：单变量绑定的Fragment基类
 */
abstract class BaseBindingFragment<ViewBinding : ViewDataBinding> : Fragment() {

    /**
     * Set in onCreateView, and reading it before then throws because it is lateinit.
     */
    lateinit var viewBinding: ViewBinding
    private var progressDialog: AlertDialog? = null
    private var errorDialog: AlertDialog? = null

    @LayoutRes
    abstract fun getLayoutId(): Int
    protected abstract fun initViews()
    protected abstract fun initData()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return viewBinding.root
    }

    override fun onDestroy() {
        progressDialog?.dismiss()
        errorDialog?.dismiss()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //根布局设为可点击，触摸事件不再传给下层的视图
        viewBinding.root.isClickable = true
        // Ties LiveData observers to the view lifecycle rather than the fragment's, so they stop
        // when the view is destroyed. Executing pending bindings next fills the views before
        // initViews runs.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        viewBinding.executePendingBindings()
        initViews()
        initData()
    }
}
