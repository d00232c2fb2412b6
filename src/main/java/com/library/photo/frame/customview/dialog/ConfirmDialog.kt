/*
 * One dialog object is built, shown, and can then be switched from the question to its outcome.
 * The constructor wires both buttons and applies the first alert type. The setters only change
 * text or stored listeners, and changeAlertType swaps the visible icon frame.
 */
package com.library.photo.frame.customview.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import app.databinding.SuccessDialogBinding
import app.databinding.SuccessDialogBindingImpl
import com.lorvevex.familyphotoframe.R

/**
 * A title, a message and confirm/cancel buttons over an icon that follows the alert type:
 * WARNING_TYPE asks, SUCCESS_TYPE draws the tick. Callers turn one dialog from the question into
 * its outcome with changeAlertType. A button without a listener only dismisses the dialog.
 */
class ConfirmDialog(context: Context, private var alertType: Int) : Dialog(context) {

    /**
     * The binding is built straight from the inflated layout with no binding component. The layout
     * is inflated without a parent, so it takes its size from the dialog window.
     */
    private val binding: SuccessDialogBinding =
        SuccessDialogBindingImpl(null, LayoutInflater.from(context).inflate(R.layout.success_dialog, null))
    private var confirmListener: OnDialogClickListener? = null
    private var cancelListener: OnDialogClickListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        // A listener's onClick returns Unit, not null, so the ?: branch runs only when no listener
        // is set. With a listener, the dialog stays open unless that listener dismisses it.
        binding.confirmButton.setOnClickListener { confirmListener?.onClick(this) ?: dismiss() }
        binding.cancelButton.setOnClickListener { cancelListener?.onClick(this) ?: dismiss() }
        showAlertType()
    }

    fun setTitleText(text: String?) {
        binding.titleText.text = text
    }

    fun setContentText(text: String?) {
        binding.contentText.text = text
    }

    fun setConfirmText(text: String?) {
        binding.confirmButton.text = text
    }

    fun setConfirmClickListener(listener: OnDialogClickListener?) {
        confirmListener = listener
    }

    fun setCancelClickListener(listener: OnDialogClickListener?) {
        cancelListener = listener
    }

    fun changeAlertType(alertType: Int) {
        this.alertType = alertType
        showAlertType()
    }

    private fun showAlertType() {
        binding.warningFrame.visibility = if (alertType == WARNING_TYPE) View.VISIBLE else View.GONE
        binding.successFrame.visibility = if (alertType == SUCCESS_TYPE) View.VISIBLE else View.GONE
        // The tick animation runs again on every switch to SUCCESS_TYPE, including the first one
        // in init.
        if (alertType == SUCCESS_TYPE) binding.successTick.startTickAnim()
    }

    interface OnDialogClickListener {
        fun onClick(dialog: ConfirmDialog)
    }

    interface OnConfirmClickListener : OnDialogClickListener

    interface OnConfirmListener : OnDialogClickListener {
        fun onConfirm(dialog: ConfirmDialog)

        /**
         * Implementers write only onConfirm, and every click is routed to it.
         */
        override fun onClick(dialog: ConfirmDialog) = onConfirm(dialog)
    }

    companion object {
        /**
         * Any other value hides both the warning frame and the success frame.
         */
        const val SUCCESS_TYPE = 2
        const val WARNING_TYPE = 3
    }
}
