/*
 * A click listener for a confirm dialog's negative button: it runs the stored action when one was
 * given and does nothing otherwise, and the dialog then closes as AlertDialog buttons do.
 */
package com.lorvevex.familyphotoframe.utils;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

final class NegativeClickListener implements DialogInterface.OnClickListener {
    final Function0 negativeAction;

    NegativeClickListener(String title, String message,
                          String positiveBtnText, Function0 positiveAction,
                          String negativeBtnText, Function0 negativeAction, boolean isCancelable) {
        // Only the action is kept; the other arguments are not stored.
        this.negativeAction = negativeAction;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (negativeAction != null) {
            negativeAction.invoke();
        }
    }
}
