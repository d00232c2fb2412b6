/*
 * MainActivity hosts MainFragment and, when the user presses Back or the view model emits a screen
 * state, shows either a rate prompt or a confirmation to close the app. Setup runs only in the
 * task's root instance, which opens the private preferences file that the rating buttons later
 * write to. The close dialog is built once and reused, and it loads a native ad whose view is kept
 * so onDestroy can release it. Every path that confirms leaving the app ends with finishAffinity,
 * which finishes every activity in the task.
 */
package com.lorvevex.familyphotoframe.ui.screen

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import com.lorvevex.familyphotoframe.databinding.AbstractFrameBinding
import com.lorvevex.familyphotoframe.ui.screen.main.MainFragment
import com.lorvevex.familyphotoframe.utils.ads.AdViewHelper
import com.lorvevex.familyphotoframe.utils.md5
import com.lorvevex.familyphotoframe.utils.rating.RatePrompt
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

class MainActivity : BaseActivity<AbstractFrameBinding, MainActivityViewModel>() {

    /**
     * Assigned in initData after the task-root check, so the rating button handlers must not run
     * before that.
     */
    private lateinit var mPref: SharedPreferences

    private var ratingDialog: AlertDialog? = null
    private var nativeAdView: UnifiedNativeAdView? = null
    private var closeDialog: android.app.AlertDialog? = null

    /**
     * Only builds the dialog, and callers show it. The ad may arrive after the dialog is created,
     * and it is then stored in nativeAdView. Yes finishes the task, and No only dismisses.
     */
    private fun buildCloseDialog() {
        val dialogBuilder = android.app.AlertDialog.Builder(this)
        val v =
            LayoutInflater.from(this).inflate(R.layout.dialog_warning_close_app, null, false)
        // showing the native ad.
        AdViewHelper.loadNativeAd(
            this,
            v.findViewById(R.id.fr_ads),
            object : AdViewHelper.NativeAdCallback {
                override fun onAdViewReady(adView: UnifiedNativeAdView) {
                    nativeAdView = adView
                }

                // A failed ad is ignored, and the dialog still works without it.
                override fun onAdFailed() {

                }

            })
        val tvNo = v.findViewById<TextView>(R.id.tv_no)
        val tvYes = v.findViewById<TextView>(R.id.tv_yes)
        dialogBuilder.setView(v)
        closeDialog = dialogBuilder.create()
        tvNo.setOnClickListener {
            closeDialog?.dismiss()
        }
        tvYes.setOnClickListener {
            closeDialog?.dismiss()
            finishAffinity()
        }
    }

    /**
     * With a null context it returns at once, without writing the rating or finishing. Otherwise
     * it stores 5 under RATING_NUMBER, opens the store page and then finishes the task whether or
     * not a store activity started.
     */
    private fun rateAndExit(context: Context?) {
        if (context == null) return
        with(mPref.edit()) {
            putInt("RATING_NUMBER", 5)
            apply()
        }
        try {
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            val rateAppIntent = Intent(
                Intent.ACTION_VIEW,
                uri
            )
            if (rateAppIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(rateAppIntent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val rateAppIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=${context.packageName}")
            )
            // NO_HISTORY keeps the store screen out of the history, and NEW_DOCUMENT with
            // MULTIPLE_TASK opens it in a task of its own.
            rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            try {
                if (rateAppIntent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(rateAppIntent)
                }
            } catch (exception: ActivityNotFoundException) {
            }
        }
        finishAffinity()
    }

    /**
     * Each call creates and shows a new dialog. Evaluate stores 5 and goes to the store, Later
     * stores the current time in milliseconds under TIME_RATE_FIRST, and Never stores 5. All three
     * end the task.
     */
    private fun buildRatingDialog() {
        val ratingDialogBuilder = AlertDialog.Builder(this)

        val dialogView =
            LayoutInflater.from(this).inflate(R.layout.include_rate_start_two, null, false)
        val btnEvaluate = dialogView.findViewById<AppCompatTextView>(R.id.btn_evaluate)
        val btnLater = dialogView.findViewById<AppCompatTextView>(R.id.btn_later)
        val btnNever = dialogView.findViewById<AppCompatTextView>(R.id.btn_never)
        btnEvaluate.setOnClickListener {
            ratingDialog?.dismiss()
            with(mPref.edit()) {
                putInt("RATING_NUMBER", 5)
                apply()
            }
            rateAndExit(this)
        }
        btnLater.setOnClickListener {
            with(mPref.edit()) {
                putLong("TIME_RATE_FIRST", Calendar.getInstance().timeInMillis)
                apply()
            }
            ratingDialog?.dismiss()
            finishAffinity()
        }
        btnNever.setOnClickListener {
            with(mPref.edit()) {
                putInt("RATING_NUMBER", 5)
                apply()
            }
            ratingDialog?.dismiss()
            finishAffinity()
        }
        ratingDialogBuilder.setView(dialogView)

        ratingDialog = ratingDialogBuilder.create()
        if (ratingDialog?.window != null) {
            ratingDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

            // With cancel and outside touch turned off, only the three buttons can close the
            // prompt.
            ratingDialog?.setCancelable(false)
            ratingDialog?.setCanceledOnTouchOutside(false)
        }
        ratingDialog?.show()
    }

    override fun getLayoutId(): Int =
        R.layout.activity_main

    override val viewModel: MainActivityViewModel by viewModel<MainActivityViewModel>()

    override fun initViews() {
        // ProScreen opens the rating prompt, and every other state (LegacyScreen, PhotoScreen,
        // FallbackScreen) opens the close dialog.
        viewModel.getScreenState().observe(this, Observer { state ->
            when (state) {
                is ProScreen -> buildRatingDialog()
                else -> {
                    if (closeDialog == null) {
                        buildCloseDialog()
                    }
                    closeDialog?.show()
                }
            }
        })
    }

    override fun initData() {
        // A second instance on top of an existing task closes itself and leaves mPref unassigned.
        if (!isTaskRoot) {
            finish()
            return
        }
        mPref = getSharedPreferences("com.lorvevex.familyphotoframe", MODE_PRIVATE)
        window.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_splash))

        intent.getBooleanExtra(showMainKey, false)
        val fragment = MainFragment.newInstance()
        // onBackPressed never calls super, so Back does not pop this entry and opens the dialogs
        // instead.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment, fragment.tag)
            .addToBackStack(null).commit()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Building the dialog here starts the native ad load before the first Back press.
        buildCloseDialog()
    }

    // Asks for a rating when one is due, otherwise confirms closing the app.
    override fun onBackPressed() {
        // For example, if ratingNumber is 3 and the delay has not passed, the close dialog is
        // shown. The `?: return` takes effect only when closeDialog is still null.
        when (RatePrompt.instance.ratingNumber) {
            5 -> {
                if (closeDialog == null) {
                    buildCloseDialog()
                }
                closeDialog?.show() ?: return
            }
            else -> {
                if (RatePrompt.instance.isRateDelayPassed()) {
                    buildRatingDialog()
                } else {
                    if (closeDialog == null) {
                        buildCloseDialog()
                    }
                    closeDialog?.show() ?: return
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

        androidId.md5()
    }


    override fun onDestroy() {
        // The dialogs are dismissed before the activity goes, so their windows are not leaked.
        if (closeDialog != null && closeDialog!!.isShowing) {
            closeDialog?.dismiss()
        }
        if (ratingDialog?.isShowing == true) {
            ratingDialog?.dismiss()
        }
        // The ad view is released after the dialogs that may show it are dismissed.
        nativeAdView?.destroy()
        super.onDestroy()
    }

    /**
     * showMainKey exposes the intent extra name that initData reads.
     */
    companion object {
        private var showMainExtraKey = "SHOW_MAIN"
        val showMainKey: String
            get() = showMainExtraKey
    }
}
