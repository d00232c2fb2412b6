/*
 * Shows the splash screen: it adds a spinner and asks for the storage permissions, then moves on
 * to MainActivity. If the permissions are granted, the view model's checkStorageAndProceed runs.
 * If they are denied, a toast is shown and the activity closes. The two observers react to the
 * view model's LiveData. loadingFlag only hides the loading state. navigateFlag hides it too, then
 * starts MainActivity from the completion callback of the app-open ad manager.
 */
package com.lorvevex.familyphotoframe.ui.screen.splash

import android.Manifest
import android.content.Intent
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.Observer
import com.lorvevex.familyphotoframe.MainApplication
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import com.lorvevex.familyphotoframe.databinding.FrameGuidelineBaseBinding
import com.lorvevex.familyphotoframe.ui.screen.MainActivity
import com.lorvevex.familyphotoframe.utils.SpinnerViews
import com.lorvevex.familyphotoframe.utils.ads.AppOpenManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.PermissionsRequester
import permissions.dispatcher.ktx.constructPermissionsRequest

class SplashActivity : BaseActivity<FrameGuidelineBaseBinding, SplashViewModel>() {
    override val viewModel: SplashViewModel by viewModel()

    companion object


    /**
     * Assigned in requestStoragePermission just before launch() runs, so it must not be read
     * before that call.
     */
    private lateinit var permissionsRequester: PermissionsRequester

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initData() {
        // The spinner view is added into the existing loading container by code rather than
        // declared in the layout.
        findViewById<FrameLayout>(ViewIds.fr_loading).addView(
            SpinnerViews.createThreeBoundView(
                this
            )
        )
        viewModel.showProgress()
        viewModel.apply {
            // Both observers are tied to this activity's lifecycle, so they receive values only
            // while it is at least started.
            loadingFlag.observe(this@SplashActivity, ReadyObserver(this))
            navigateFlag.observe(this@SplashActivity, NavigateObserver(this, this@SplashActivity))
        }
    }

    private class ReadyObserver(
        private val viewModel: SplashViewModel
    ) : Observer<Boolean> {
        /**
         * The Boolean that arrives is not read; any emission hides the loading state.
         */
        override fun onChanged(isWriteDenied: Boolean) {
            viewModel.hideLoading()
        }
    }

    private class NavigateObserver(
        private val viewModel: SplashViewModel,
        private val activity: SplashActivity
    ) : Observer<Boolean> {
        /**
         * The delivered value is not read; every emission starts the ad-then-navigate sequence.
         */
        override fun onChanged(isWriteDenied: Boolean) {
            viewModel.hideLoading()
            // Navigation happens only inside onComplete. When getAppOpenManager() returns null,
            // the safe call skips the whole block and this observer only hides loading.
            MainApplication.instance.getAppOpenManager()
                ?.showAdIfAvailable(
                    activity,
                    object : AppOpenManager.OnCompleteListener {
                        override fun onComplete() {
                            activity.apply {
                                startActivity(
                                    Intent(this, MainActivity::class.java).apply {
                                        putExtra("FROM_SPLASH", true)
                                    })
                                // Finishing removes the splash from the back stack, so Back from
                                // MainActivity does not return here.
                                finish()
                            }
                        }
                    })
        }
    }

    override fun initViews() {
        requestStoragePermission()
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * 动态申请存储权限
     */
    fun requestStoragePermission() {
        // Write and read storage are requested together. The granted lambda hands this activity to
        // the view model, which decides what follows.
        permissionsRequester = constructPermissionsRequest(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            onShowRationale = ::showRationaleForWrite,
            onPermissionDenied = ::onWriteDenied,
            requiresPermission = { viewModel.checkStorageAndProceed(this) }
        )
        permissionsRequester.launch()
    }

    fun onWriteDenied() {
        // Denial ends the splash with a short notice; nothing retries the request.
        Toast.makeText(this, R.string.noti_permission, Toast.LENGTH_SHORT).show()
        finish()

    }


    fun showRationaleForWrite(request: PermissionRequest) {
        // Declines to show any rationale and cancels the pending request straight away.
        request.cancel()
    }
}
