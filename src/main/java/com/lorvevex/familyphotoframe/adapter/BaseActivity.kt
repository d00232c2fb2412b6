/*
 * Base activity for data-bound screens. onCreate inflates the layout from getLayoutId, binds the
 * view model to the layout variable vm and adds a spinner to the container view. It then calls
 * initData and initViews before subscribing to three LiveData flags on the view model:
 * progressVisible toggles the spinner and window touch blocking, dialogVisible toggles the
 * progress dialog, and toastVisible toggles the error dialog. Both dialogs are built on first use
 * and reused. The fragment helpers add a fragment into one of two containers with an optional
 * slide animation and back stack entry, and popFragment reverses the last entry.
 */
package com.lorvevex.familyphotoframe.adapter

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.gms.ads.AdView
import com.lorvevex.familyphotoframe.BR
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.animation.DialogHost
import com.lorvevex.familyphotoframe.utils.DialogFactory
import com.lorvevex.familyphotoframe.utils.SpinnerViews
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Base activity that binds its layout XML resource to a [FrameViewModel] and shows the loading
 * view and the dialogs that the view model asks for.
 */
abstract class BaseActivity<ViewBinding : ViewDataBinding, ViewModel : FrameViewModel> : AppCompatActivity(),
        CoroutineScope by MainScope(), DialogHost {

    /**
     * Backing field for the banner ad; adView, bannerView, adBanner, setAdBanner and getAdInstance
     * all read or write this same reference.
     */
    protected var adInstance: AdView? = null
    var adView: AdView? get() = adInstance; set(value) { adInstance = value }
    val bannerView: AdView? get() = adInstance
    fun adBanner(): AdView? = adInstance
    fun setAdBanner(adView: AdView?) { adInstance = adView }
    @JvmName("adInstanceOrNull") fun getAdInstance(): AdView? = adInstance

    /**
     * Created in onCreate, so showLoadingView and hideLoadingView must not run before then or the
     * lateinit read throws.
     */
    lateinit var mLoadingDialog: View

    lateinit var binding: ViewBinding

    private var progressDialog: AlertDialog? = null

    private var errorDialog: AlertDialog? = null

    abstract val viewModel: ViewModel

    fun getViewModel3(): ViewModel = viewModel
    val viewModel3: ViewModel @JvmName("viewModel3Value") get() = viewModel
    fun obtainViewModel(): ViewModel = viewModel

    /** The activity's view model, which its fragments share. */
    val sharedViewModel: FrameViewModel get() = viewModel

    @LayoutRes
    abstract fun getLayoutId(): Int

    /***************Dialog Implements**************/
    override val context2: Context get() = this

    /**
     * Only RIGHT and BOTTOM map to animations in applyTransitionAnimation; LEFT, TOP and NONE add
     * the fragment without one.
     */
    enum class SlideDirection {
        RIGHT, BOTTOM, LEFT, TOP, NONE
    }

    fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(context2)
        }
        progressDialog?.show()
    }

    fun showLoadingView() {
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches while the spinner shows, and
        // only hideLoadingView clears it, so each show needs a matching hide.
        mLoadingDialog.visibility = View.VISIBLE
        //set view non touchable
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    open fun setLoadingViewVisible(visibility: Boolean){
        if (visibility) {
            showLoadingView()
        } else {
            hideLoadingView()
        }
    }

    open fun setProgressVisible(visibility: Boolean) {
        if (visibility) {
            showProgressDialog()
        } else {
            dismissProgressDialog()
        }
    }

    fun dismissProgressDialog() {
        // Acts only on a dialog that exists and is showing, so calling this before any show, or
        // twice, does nothing.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
        }
    }

    fun hideLoadingView() {
        // The flag is cleared only while the spinner is set visible, so calling this when it is
        // already hidden leaves the window flags as they are.
        if (mLoadingDialog.visibility == View.VISIBLE) {
            mLoadingDialog.setVisibility(View.GONE) // hide loading view

            this.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    fun showErrorDialog() {
        if (errorDialog == null) {
            errorDialog = DialogFactory.createErrorDialog(context2)
        }
        errorDialog?.show()
    }

    open fun setErrorDialogVisible(visibility: Boolean) {
        if (visibility) {
            showErrorDialog()
        } else {
            dismissErrorDialog()
        }
    }

    fun dismissErrorDialog() {
        if (errorDialog != null && errorDialog!!.isShowing) {
            errorDialog?.dismiss()
        }
    }

    protected abstract fun initViews()
    protected abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // instantiate the view with data binding
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        // associate the ViewModel
        binding.setVariable(BR.vm, getViewModel3())

        //create loading view
        mLoadingDialog = SpinnerViews.createSpinKitView(this)
        val root = binding.root as ViewGroup

        // The spinner is attached only when the layout has a view with id container, but
        // mLoadingDialog is set either way, so the show and hide methods never read an
        // uninitialized field.
        val container: FrameLayout? = root.findViewById(R.id.container)
        container?.addView(mLoadingDialog)
        //set loading view gone
        mLoadingDialog.setVisibility(View.GONE)
        initData()
        initViews()
        val viewModel = getViewModel3()
        // Each flag is compared with true, so a null value counts as hidden.
        viewModel.progressVisible.observe(this, Observer { visible -> setLoadingViewVisible(visible == true) })
        viewModel.dialogVisible.observe(this, Observer { visible -> setProgressVisible(visible == true) })
        viewModel.toastVisible.observe(this, Observer { visible -> setErrorDialogVisible(visible == true) })
        val config = resources.configuration
        resetFontScale(config)
    }

    /**
     * Pins text scaling to the default: fontScale becomes 1.0 and scaledDensity equals density, so
     * on a 2.0 density screen 14sp text draws at 28 pixels whatever the system font size is.
     * Subclasses can override this to keep the user's scale.
     */
    open fun resetFontScale(config: Configuration) {
        config.fontScale = 1.0f;
        val metrics = getResources().getDisplayMetrics();
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager;
        wm.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = config.fontScale * metrics.density;
        baseContext.resources.updateConfiguration(config,metrics)
    }

    /** Ends the loading view on each message of [messages] and shows a non-blank one as a toast. */
    fun showMessages(messages: LiveData<String?>) = messages.observe(this) { msg ->
        viewModel.hideLoading()
        // Null, empty and whitespace-only messages still end the loading state but show no toast.
        if (!msg.isNullOrBlank()) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    fun findFragment(tag: String): Fragment?{
        val fragmentManager = supportFragmentManager
        return fragmentManager.findFragmentByTag(tag)
    }
    /**
     * The animation is set before add because custom animations apply only to operations added
     * after them.
     */
    fun addFragment(fragment: Fragment, tag: String, addToBackStack: Boolean, direction: SlideDirection){
        val fragmentManager = supportFragmentManager
        val ft = fragmentManager.beginTransaction()
        applyTransitionAnimation(ft, direction)
        ft.add(R.id.container, fragment, tag)
        commitTransaction(ft, addToBackStack)
    }
    fun addFragmentToBottom(fragment: Fragment, tag: String, addToBackStack: Boolean, direction: SlideDirection){
        val fragmentManager = supportFragmentManager
        val ft = fragmentManager.beginTransaction()
        applyTransitionAnimation(ft, direction)
        ft.add(R.id.container_bottom_fragment, fragment, tag)
        commitTransaction(ft, addToBackStack)
    }
    /**
     * addToBackStack(null) records an unnamed entry that popFragment or the back button reverses;
     * commit schedules the change and throws if the activity has already saved its state.
     */
    private fun commitTransaction(ft: FragmentTransaction, addToBackStack: Boolean) {
        if(addToBackStack) {
            ft.addToBackStack(null)
        }
        ft.commit()
    }

    fun applyTransitionAnimation(ft: FragmentTransaction, direction: SlideDirection) {
        when (direction) {
            // Exit and pop-exit share a resource, so the fragment slides in from the right when
            // added and back out to the right when its entry is popped.
            SlideDirection.RIGHT -> ft.setCustomAnimations(
                R.anim.enter_from_right, R.anim.exit_to_right,
                R.anim.enter_from_right, R.anim.exit_to_right
            )

            SlideDirection.BOTTOM -> ft.setCustomAnimations(
                R.anim.enter_from_bottom, R.anim.exit_to_bottom,
                R.anim.enter_from_bottom, R.anim.exit_to_bottom
            )
            else -> {}
        }
    }
    /**
     * Pops the top entry asynchronously; on an empty back stack it does nothing.
     */
    fun popFragment(){
        val fragmentManager: FragmentManager = supportFragmentManager
        fragmentManager.popBackStack()
    }
}
