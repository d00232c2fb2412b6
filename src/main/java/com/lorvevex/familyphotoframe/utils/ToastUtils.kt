/*
 * Shows a message as a short CustomToast; the message comes before the context, unlike in
 * makeText.
 */
package com.lorvevex.familyphotoframe.utils

import android.content.Context
import android.widget.Toast
import app.toast.CustomToast

object ToastUtils {
    fun showToast(message: String, context: Context) = CustomToast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
