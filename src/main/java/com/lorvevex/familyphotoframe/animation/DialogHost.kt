/*
 * Gives an implementing screen its confirmation dialogs, two-option chooser, exit prompt, ad-gated
 * navigation and image sharing. Each member delegates to DialogUtils and passes the host itself as
 * the first argument. The dialog builders cast context2 to Activity, so a null or non-Activity
 * context2 throws, and they return without showing anything while that activity is finishing. The
 * *Defaults helpers fill in missing arguments and call back through the interface methods, which
 * reach the full builders, so a host that overrides showConfirmation or showCutoutChooser changes
 * every path that uses the defaults. Sharing turns paths into URIs through fileUri.
 */
package com.lorvevex.familyphotoframe.animation

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import com.google.android.gms.ads.AdRequest
import com.lorvevex.familyphotoframe.AppConstants
import com.lorvevex.familyphotoframe.BuildConfig
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import com.lorvevex.familyphotoframe.ui.customview.RoundedButton
import com.lorvevex.familyphotoframe.ui.screen.MainActivity
import com.lorvevex.familyphotoframe.utils.ads.InterstitialAdManager
import java.io.File
import unnamed.visibleIf

interface DialogHost {
    /**
     * Source of the Context for dialogs, intents and strings. Dialog builders require an Activity
     * here, while the default texts and the share chooser title become empty or null when it is
     * null.
     */
    val context2: Context?

    fun showConfirmation(
        message: String,
        positiveText: String,
        onPositive: () -> Unit,
        dismissOnPositive: Boolean,
        negativeText: String,
        onNegative: () -> Unit,
        showNegative: Boolean,
        dismissOnNegative: Boolean,
        cancelable: Boolean,
        closeOnBack: Boolean,
        title: String,
        dimAmount: Float,
        showClose: Boolean
    ) = DialogUtils.showConfirmationDialog(this, message, positiveText, onPositive, dismissOnPositive, negativeText,
        onNegative, showNegative, dismissOnNegative, cancelable, closeOnBack, title, dimAmount, showClose)

    /**
     * showCutoutChooserDefaults dispatches through this method, so an override in the host
     * replaces the chooser for every caller that relies on those defaults.
     */
    fun showCutoutChooser(
        option1Text: String,
        onOption1: () -> Unit,
        option2Text: String,
        onOption2: () -> Unit,
        keepOpen: Boolean,
        cancelable: Boolean,
        dimAmount: Float,
        closeOnBack: Boolean
    ) = DialogUtils.showCutoutDialog(this, option1Text, onOption1, option2Text, onOption2, keepOpen, cancelable, dimAmount, closeOnBack)

    /** The exit dialog of an editor; the flag picks the message that mentions the saved frame. */
    fun handleActivity(activity: Activity, isShowPopupSaved: Boolean) = DialogUtils.showExitConfirmation(this, activity, isShowPopupSaved)
    /**
     * This and the next two lines show exactly the same dialog as handleActivity and differ only
     * in name.
     */
    fun closeScreen(activity: Activity, isShowPopupSaved: Boolean) = DialogUtils.showExitConfirmation(this, activity, isShowPopupSaved)
    fun exitEditor(activity: Activity, isShowPopupSaved: Boolean) = DialogUtils.showExitConfirmation(this, activity, isShowPopupSaved)
    fun navigateBack(activity: Activity, isShowPopupSaved: Boolean) = DialogUtils.showExitConfirmation(this, activity, isShowPopupSaved)

    /** Goes back to the main screen, closing this one. */
    fun attachTo(activity: BaseActivity<*, *>) = DialogUtils.navigateToMain(this, activity)

    /** Shows the interstitial ad when one is loaded, then runs the action. */
    fun addListener(action: NavigationAction) = DialogUtils.showAdThenNavigate(this, action)
    /**
     * This and the following aliases all reach the same ad-then-navigate path as addListener.
     */
    fun runOnDialog(action: NavigationAction) = DialogUtils.showAdThenNavigate(this, action)
    fun runWithCallback(action: NavigationAction) = DialogUtils.showAdThenNavigate(this, action)
    fun runAction(action: NavigationAction) = DialogUtils.showAdThenNavigate(this, action)
    fun showInterstitial(action: NavigationAction) = DialogUtils.showAdThenNavigate(this, action)
    /**
     * Wraps a plain lambda in a NavigationAction so it takes the same path as the other aliases.
     */
    fun navigateWithAnimation(action: () -> Unit) = DialogUtils.showAdThenNavigate(this, object : NavigationAction {
        override fun execute() = action()
    })

    /**
     * The deferred step, run either after the interstitial closes or at once when no ad is loaded.
     */
    interface NavigationAction {
        fun execute()
    }

    /**
     * The interface defaults pass this, so every helper here takes the host explicitly instead of
     * being an instance method.
     */
    object DialogUtils {

        /**
         * Fills in unspecified options and dispatches through host.showConfirmation, which keeps
         * host overrides in effect. By default: one click dismisses, the dialog is cancelable,
         * Back is not intercepted, there is no dimming (0f), and both callbacks do nothing.
         */
        fun showConfirmationDefaults(
            host: DialogHost,
            message: String,
            positiveText: String,
            onPositive: () -> Unit = NoOpCallbackA,
            dismissOnPositive: Boolean = true,
            negativeText: String = host.context2?.getString(R.string.btn_cancel) ?: "",
            onNegative: () -> Unit = NoOpCallbackB,
            showNegative: Boolean = false,
            dismissOnNegative: Boolean = true,
            cancelable: Boolean = true,
            closeOnBack: Boolean = false,
            title: String = host.context2?.getString(R.string.txt_confirmation) ?: "",
            dimAmount: Float = 0f,
            showClose: Boolean = true
        ) {
            host.showConfirmation(
                message,
                positiveText,
                onPositive,
                dismissOnPositive,
                negativeText,
                onNegative,
                showNegative,
                dismissOnNegative,
                cancelable,
                closeOnBack,
                title,
                dimAmount,
                showClose
            )
        }

        /**
         * Same pattern as showConfirmationDefaults. By default options dismiss the dialog
         * (keepOpen false) and closeOnBack is true, so Back also finishes the host activity.
         */
        fun showCutoutChooserDefaults(
            host: DialogHost,
            option1Text: String,
            onOption1: () -> Unit = NoOpCallbackC,
            option2Text: String,
            onOption2: () -> Unit = NoOpCallbackD,
            keepOpen: Boolean = false,
            cancelable: Boolean = true,
            dimAmount: Float = 0f,
            closeOnBack: Boolean = true
        ) {
            host.showCutoutChooser(
                option1Text,
                onOption1,
                option2Text,
                onOption2,
                keepOpen,
                cancelable,
                dimAmount,
                closeOnBack
            )
        }

        fun showConfirmationDialog(
            host: DialogHost,
            message: String,
            positiveText: String,
            onPositive: () -> Unit,
            dismissOnPositive: Boolean,
            negativeText: String,
            onNegative: () -> Unit,
            showNegative: Boolean,
            dismissOnNegative: Boolean,
            cancelable: Boolean,
            closeOnBack: Boolean,
            title: String,
            dimAmount: Float,
            showClose: Boolean
        ) {

            // The cast comes before the finishing check, so a null or non-Activity context2 throws
            // here rather than returning.
            val context: Activity = host.context2 as Activity

            // Nothing is shown for a finishing activity, and in that case neither callback ever
            // runs.
            if (context.isFinishing) {
                return
            }
            val confirmDialog = Dialog(host.context2!!)
            // Must precede setContentView, because Android rejects window feature requests once
            // content has been set.
            confirmDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
            confirmDialog.setContentView(R.layout.confirmation_dialog)
            // Full screen width, with height following the layout's content.
            confirmDialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // 0f, the value used by showConfirmationDefaults, leaves the content behind the dialog
            // undimmed.
            confirmDialog.window!!.setDimAmount(dimAmount)
            // When set, Back dismisses the dialog and also finishes the host activity whatever
            // cancelable says. Returning true consumes only Back, and other keys go on to default
            // handling.
            if (closeOnBack) {
                confirmDialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
                    override fun onKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            confirmDialog.dismiss()
                            (host.context2 as Activity).finish()
                        }
                        return keyCode == KeyEvent.KEYCODE_BACK
                    }
                })
            }
            val tvMessage: TextView = confirmDialog.findViewById(R.id.tv_message)
            tvMessage.text = message

            val tvTitle: TextView = confirmDialog.findViewById(R.id.tv_title)
            tvTitle.text = title

            val okDialog: RoundedButton = confirmDialog.findViewById(R.id.btn_positive)
            // Dismissal happens before onPositive runs. With dismissOnPositive false the dialog
            // stays up after the click.
            okDialog.setOnClickListener {
                if (dismissOnPositive) {
                    confirmDialog.dismiss()
                }
                onPositive()
            }
            okDialog.text = positiveText

            val noDialog: TextView = confirmDialog.findViewById(R.id.btn_negative)
            // The negative button and the close icon behave the same way: an optional dismiss,
            // then onNegative.
            noDialog.setOnClickListener {
                if (dismissOnNegative) {
                    confirmDialog.dismiss()
                }
                onNegative()
            }
            noDialog.text = negativeText
            // The negative button and the close icon are both toggled by the same showClose flag
            // through visibleIf.
            noDialog.visibleIf(showClose)

            val ivClose: ImageView = confirmDialog.findViewById(R.id.iv_close)
            ivClose.setOnClickListener {
                if (dismissOnNegative) {
                    confirmDialog.dismiss()
                }
                onNegative()
            }
            ivClose.visibleIf(showClose)

            // With false, Back and outside taps do not cancel. An installed key listener still
            // sees Back first.
            confirmDialog.setCancelable(cancelable)
            confirmDialog.show()
        }

        /**
         * Attaches a fresh listener to the shared interstitial. If an ad is loaded, it shows the
         * ad and the action runs from onAdClosed; otherwise the action runs synchronously.
         */
        fun showAdThenNavigate(
            host: DialogHost,
            action: NavigationAction
        ) {

            // The singleton is used so that the listener and the reloads apply to the same ad
            // object the rest of the app uses.
            val adsManager = InterstitialAdManager.getInstance()
            val interstitialAd = adsManager.getInterstitialAd()
            // Navigation runs from onAdClosed() only when isLoaded was true; otherwise it runs directly below.
            interstitialAd.setAdListener(object : InterstitialAdManager.NoOpAdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    // A shown-and-closed ad resets the failure counter, which lets later load
                    // failures trigger a retry again.
                    AppConstants.adLoadFailCount = 0
                    Log.d("ALEX", "onNavigateActivity: ")
                    // The action runs before the reload request is issued.
                    action.execute()

                    // Reload ads
                    adsManager.getInterstitialAd().loadAd(AdRequest.Builder().build())
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    // The counter lives in AppConstants, so it persists across calls and screens.
                    AppConstants.adLoadFailCount = AppConstants.adLoadFailCount + 1
                    // Reloads only after the first consecutive failure: count 1 reloads, count 2
                    // stops until onAdClosed() resets it.
                    if (AppConstants.adLoadFailCount < 2) {
                        adsManager.getInterstitialAd().loadAd(AdRequest.Builder().build())
                    }
                    super.onAdFailedToLoad(errorCode)
                }


            })

            // The listener is attached before this check, so closing the ad shown here reaches
            // this call's action.
            if (interstitialAd.isLoaded) {
                interstitialAd.show()
            } else {
                action.execute()
            }
        }

        /**
         * Opens MainActivity with showMainKey set to true, then finishes the given activity.
         */
        fun navigateToMain(host: DialogHost, activity: BaseActivity<*, *>) {
            val intent = Intent(
                host.context2,
                MainActivity::class.java
            )
            // CLEAR_TOP removes activities above an existing MainActivity in the task instead of
            // stacking another copy.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra(MainActivity.showMainKey, true)
            activity.startActivity(intent)
            // Finishing after startActivity takes the current screen off the back stack.
            activity.finish()
        }

        /**
         * Yes finishes the activity, while No only dismisses because onNegative defaults to a
         * no-op. cancelable false and the default closeOnBack false mean Back neither cancels the
         * dialog nor is intercepted. Example: isShowPopupSaved true selects
         * exit_frame_saved_to_share.
         */
        fun showExitConfirmation(
            host: DialogHost,
            activity: Activity, isShowPopupSaved: Boolean
        ) {
            val message = activity.getString(if (isShowPopupSaved) R.string.exit_frame_saved_to_share else R.string.exit_frame)
            val positiveText = activity.getString(R.string.txt_yes)
            val noText = activity.getString(R.string.txt_no)
            showConfirmationDefaults(
                host, message, positiveText,
                onPositive = {
                    activity.finish()
                },
                negativeText = noText,
                cancelable = false
            )
        }

        /**
         * Built like showConfirmationDialog, with the same Activity cast, finishing check and
         * full-width layout.
         */
        fun showCutoutDialog(
            host: DialogHost,
            option1Text: String,
            onOption1: () -> Unit,
            option2Text: String,
            onOption2: () -> Unit,
            keepOpen: Boolean,
            cancelable: Boolean,
            dimAmount: Float,
            closeOnBack: Boolean
        ) {

            val context: Activity = host.context2 as Activity

            if (context.isFinishing) {
                return
            }
            val confirmDialog = Dialog(host.context2!!)
            confirmDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
            confirmDialog.setContentView(R.layout.cutout_choose_dialog)
            confirmDialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            confirmDialog.window!!.setDimAmount(dimAmount)

            // With closeOnBack, Back closes the dialog and finishes the host activity.
            confirmDialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
                override fun onKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                    // With closeOnBack false every key returns false, so Back falls through to
                    // normal cancel handling when cancelable is true.
                    if (closeOnBack && keyCode == KeyEvent.KEYCODE_BACK) {
                        confirmDialog.dismiss()
                        (host.context2 as Activity).finish()
                    }
                    return closeOnBack && keyCode == KeyEvent.KEYCODE_BACK
                }
            })

            val btnCutoutRemoveBG: RoundedButton = confirmDialog.findViewById(R.id.btn_option_1)
            // Each option dismisses before running its callback, unless keepOpen is set.
            btnCutoutRemoveBG.setOnClickListener {
                if (!keepOpen) {
                    confirmDialog.dismiss()
                }
                onOption1()
            }
            btnCutoutRemoveBG.text = option1Text

            val btnCutoutByHand: RoundedButton = confirmDialog.findViewById(R.id.btn_option_2)
            btnCutoutByHand.setOnClickListener {
                if (!keepOpen) {
                    confirmDialog.dismiss()
                }
                onOption2()
            }
            btnCutoutByHand.text = option2Text

            val ivClose: ImageView = confirmDialog.findViewById(R.id.iv_close)
            // The close icon always dismisses, whatever keepOpen is, and calls neither option
            // callback.
            ivClose.setOnClickListener {
                confirmDialog.dismiss()
            }

            confirmDialog.setCancelable(cancelable)
            confirmDialog.show()
        }

        /**
         * Shares one image through a chooser. Any exception is logged and swallowed, including
         * FileProvider rejecting a path outside its configured roots.
         */
        fun shareImage(
            host: DialogHost,
            activity: BaseActivity<*, *>,
            pathSaved: String
        ) {
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "image/*"
                // Grants the receiving app read access to the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri(activity, File(pathSaved)))
                // Null when context2 is null, and the chooser is then shown without a title.
                val sharechooser: String? = host.context2?.resources?.getString(R.string.share_with)
                activity.startActivity(Intent.createChooser(shareIntent, sharechooser))
            } catch (e: Exception) {
                Log.v(
                    "FreeCollageFragment",
                    "Error sharing photo"
                )
            }
        }

        /**
         * Unlike shareImage, this has no try/catch and no chooser, so a URI or startActivity
         * failure propagates to the caller.
         */
        fun shareImages(host: DialogHost, activity: BaseActivity<*, *>, listFile: List<String>) {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND_MULTIPLE
            intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.")
            // Declares image/png for every file, whatever their actual format.
            intent.type = "image/png"
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val files = ArrayList<Uri>()
            // Each path becomes a file's URI in list order; an empty list still sends an empty
            // stream list.
            for (path in listFile) {
                val file = File(path)
                val uri = fileUri(activity, file)
                files.add(uri)
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
            activity.startActivity(intent)
        }

        /** From N onward a file is shared as a FileProvider content URI, as ShareActivity does. */
        private fun fileUri(activity: Activity, file: File): Uri =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                /**
                 * The authority must equal the one declared for the app's FileProvider, which is
                 * the application ID plus .provider.
                 */
                FileProvider.getUriForFile(activity, BuildConfig.APPLICATION_ID + ".provider", file)
            else Uri.fromFile(file)
    }
}

/** A confirmation with the given buttons and the remaining defaults of showConfirmationDefaults. */
fun DialogHost.showConfirmationDialog(message: String, confirmButtonText: String, onConfirm: () -> Unit,
        dismissButtonText: String, isCancelable: Boolean) = DialogHost.DialogUtils.showConfirmationDefaults(this,
    message, confirmButtonText, onConfirm, negativeText = dismissButtonText, cancelable = isCancelable)
