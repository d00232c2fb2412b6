/*
 * Loads one app-open ad when constructed, keeps it for up to four hours, and shows it when a
 * caller asks through showAdIfAvailable, then reports back through that caller's
 * OnCompleteListener. If no fresh ad is ready, the request starts a three-second timeout and a
 * load, and whichever finishes first decides the outcome. A load that lands before the timeout
 * shows the ad; a failed load, or a timeout with no ad, calls onComplete. fullScreenCallback drops
 * the held ad on dismissal and starts loading the next one, while adShown and timedOut stay set
 * until MainActivity is destroyed.
 */
package com.lorvevex.familyphotoframe.utils.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.lorvevex.familyphotoframe.MainApplication
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ui.screen.MainActivity
import java.util.Date

class AppOpenManager(myApplication: MainApplication) : Application.ActivityLifecycleCallbacks,
    LifecycleObserver {
    private val application: MainApplication = myApplication
    /**
     * Holds the loaded ad; it is set on load and cleared on dismissal.
     */
    private var activity: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    private var currentActivity: Activity? = null
    /**
     * Set while an ad is on screen, so neither showAdIfAvailable nor the timeout starts a second
     * show.
     */
    private var fullScreenShowing = false
    private var adShown = false
    private var loadingAd = false
    /**
     * Set when the three-second wait expires, so a load arriving later does not show an ad after
     * the caller has moved on.
     */
    private var timedOut = false

    /**
     * Epoch milliseconds of the last successful load, read by isAdFresh.
     */
    private var loadTime: Long = 0
    private var listener: OnCompleteListener? = null
    private var handler: Handler? = null

    // After 3 seconds, show the ad if one is ready, otherwise let the caller continue
    private fun startTimeout() {
        // Cancels any earlier wait so only one timeout is pending; a non-null handler also tells
        // the load callbacks that a caller is still waiting.
        handler?.removeCallbacksAndMessages(null)
        handler = null

        timedOut = false

        handler = Handler()
        handler?.postDelayed({
            timedOut = true
            handler = null
            // At expiry a fresh ad is shown if a caller activity is known and none was shown yet;
            // with no ad the caller is released instead.
            if (!fullScreenShowing && isAdAvailable()) {
                if (currentActivity != null && !adShown) {
                    val activity = currentActivity
                    if (activity != null) {
                        this.activity?.show(activity, fullScreenCallback)
                    }
                }
            } else {
                listener?.onComplete()

            }
        }, 3000)
    }

    private val fullScreenCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            activity = null
            fullScreenShowing = false
            // Starts fetching the next ad straight after dismissal, before the caller continues.
            loadAd()
            listener?.onComplete()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // No flags change and the held ad is kept, so the caller simply continues.
            listener?.onComplete()
        }

        override fun onAdShowedFullScreenContent() {
            fullScreenShowing = true
            adShown = true
        }
    }

    init {
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Loading at construction gives the ad time to be ready before the first request.
        loadAd()
    }

    private fun createAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    private fun isAdFresh(hours: Long): Boolean {
        // Example: with hours = 4 the limit is 14,400,000 ms, so an ad loaded five hours ago
        // (difference 18,000,000) is no longer fresh.
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour = 3600000
        return dateDifference < numMilliSecondsPerHour * hours
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // Only MainActivity's destruction clears the per-session flags.
        if (activity is MainActivity) {
            resetState()
        }
    }

    fun loadAd() {
        // Skips loading while a fresh ad is held or a load is already in flight.
        if (!isAdAvailable() && !loadingAd) {
            loadingAd = true

            loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    loadingAd = false
                    // The wait is over too, so its timeout doesn't complete a second time.
                    if (handler != null) {
                        handler?.removeCallbacksAndMessages(null)
                        handler = null
                        listener?.onComplete()
                    }
                }

                override fun onAdLoaded(ad: AppOpenAd) {
                    activity = ad
                    loadTime = Date().time
                    loadingAd = false
                    // Records whether a caller was waiting before the pending timeout is cancelled
                    // below.
                    val waiting = handler != null
                    handler?.removeCallbacksAndMessages(null)
                    handler = null

                    // Shows at once only if the wait has not expired and nothing was shown yet;
                    // otherwise a waiting caller is released without an ad.
                    if (currentActivity != null && !adShown && !timedOut) {
                        activity?.show(currentActivity!!, fullScreenCallback)
                    } else if (waiting) {
                        listener?.onComplete()
                    }
                    timedOut = false
                }
            }
            val request = createAdRequest()
            AppOpenAd.load(
                application,
                application.getString(R.string.app_open_id),
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback!!
            )
        }
    }

    fun isAdAvailable(): Boolean {
        // Freshness window is four hours from loadTime.
        return activity != null && isAdFresh(4)
    }

    fun resetState() {
        currentActivity = null
        adShown = false
        timedOut = false
    }

    /**
     * Remembers the activity and listener for the callbacks; with a fresh ad and a non-null
     * activity it shows immediately without a timeout.
     */
    fun showAdIfAvailable(activity: Activity?, listener: OnCompleteListener) {
        currentActivity = activity
        this.listener = listener

        if (!fullScreenShowing && isAdAvailable()) {
            if (activity != null) {
                this.activity?.show(activity, fullScreenCallback)
            }
        } else {
            // The timeout is started before the load so that handler is non-null when the load
            // callbacks run.
            startTimeout()
            loadAd()
        }
    }

    interface OnCompleteListener {
        fun onComplete()
    }
}
