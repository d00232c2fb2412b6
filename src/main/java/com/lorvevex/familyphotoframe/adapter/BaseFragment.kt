/*
 * Base fragment for data-bound screens. onCreateView inflates layoutId, and onViewCreated calls
 * initViews then initData before binding the view model as vm with the view lifecycle as owner.
 * onActivityCreated subscribes to the view model's LiveData: progressVisible shows or hides a
 * progress dialog, and messages plus the timeout, update and maintenance events become message
 * dialogs through showError. The dialogs are dismissed in onDestroy, and addFragment places a
 * fragment in the activity's bottom container.
 */
package com.lorvevex.familyphotoframe.adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import com.lorvevex.familyphotoframe.BR
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.animation.DialogHost
import com.lorvevex.familyphotoframe.utils.DialogFactory

/**
 * Base fragment that binds its layout to a [FrameViewModel] and shows the progress and message
 * dialogs that the view model asks for.
 */
abstract class BaseFragment<ViewBinding : ViewDataBinding, ViewModel : FrameViewModel> : Fragment(), DialogHost {
    private var progressDialog: AlertDialog? = null

    private var errorDialog: AlertDialog? = null

    /**
     * Casting activity fails when the fragment is not attached, so this works only between attach
     * and detach.
     */
    override val context2: Context get() {

        return activity as Activity
    }
    @get:LayoutRes
    abstract val layoutId: Int

    abstract val viewModel: ViewModel

    lateinit var binding: ViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Inflate the layout for this fragment
        return binding.root
    }
    /**
     * The dialogs are dismissed before super.onDestroy so they do not outlive the fragment whose
     * context they use.
     */
    override fun onDestroy() {
        progressDialog?.dismiss()
        errorDialog?.dismiss()
        super.onDestroy()
    }

    fun addFragment(fragment: Fragment, tag: String, addToBackStack: Boolean, transit: Int){
        val activity: FragmentActivity? = activity
        if(activity != null) {
            val fragmentManager = activity.supportFragmentManager
            val ft = fragmentManager.beginTransaction()

            ft.add(R.id.container_bottom_fragment, fragment, tag)
            commitTransaction(ft, addToBackStack, transit)
        }
    }
    /**
     * A transit of -1 means no transition; any other value, such as
     * FragmentTransaction.TRANSIT_FRAGMENT_OPEN, is passed to setTransition.
     */
    private fun commitTransaction(ft: FragmentTransaction, addToBackStack: Boolean, transit: Int) {
        if(addToBackStack) {
            ft.addToBackStack(null)
        }
        if(transit != -1) {
            ft.setTransition(transit)
        }
        ft.commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initData()
        binding.setVariable(BR.vm, viewModel)
        // A clickable root consumes touches, so taps do not reach views under a fragment added on
        // top of others. The view lifecycle owner lets LiveData bound in the layout update, and
        // stop when the view is destroyed.
        binding.root.isClickable = true
        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view gets no duplicates. Here progressVisible drives the progress dialog, not
        // a spinner as in BaseActivity.
        viewModel.progressVisible.observe(viewLifecycleOwner, Observer { visible -> setProgressVisible(visible == true) })
        viewModel.message.observe(viewLifecycleOwner, Observer { message ->
            viewModel.hideLoading()
            if (!message.isNullOrBlank()) {
                showError(message)
            }
        })
        viewModel.retryEvent.observe(viewLifecycleOwner, Observer { })
        viewModel.reloadEvent.observe(viewLifecycleOwner, Observer { showError(getString(R.string.connect_timeout)) })
        // app version check
        viewModel.dismissEvent.observe(viewLifecycleOwner, Observer { showError(getString(R.string.force_update_app)) })
        // server state check
        viewModel.closeEvent.observe(viewLifecycleOwner, Observer { showError(getString(R.string.server_maintain_message)) })
    }

    protected abstract fun initViews()


    protected abstract fun initData()

    open fun setProgressVisible(visibility: Boolean) {
        if (visibility) {
            showProgressDialog()
        } else {
            dismissProgressDialog()
        }
    }

    open fun navigateBack(){
        activity?.supportFragmentManager?.popBackStack()
    }

    fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = DialogFactory.createLoadingProgressDialog(context)
        }
        progressDialog?.show()
    }

    /**
     * Each call builds a new dialog and keeps only the latest in errorDialog, which is the one
     * onDestroy dismisses.
     */
    fun showError(message: String) {
        errorDialog = DialogFactory.createMessageDialog(context, message, getString(R.string.ok))
    }


    fun dismissProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
        }
    }
}
