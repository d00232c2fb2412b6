/*
 * A click listener for a confirm dialog's positive button: it runs the stored action when one was
 * given and does nothing otherwise, and the dialog then closes as AlertDialog buttons do.
 */
package com.lorvevex.familyphotoframe.utils;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    final Function0 positiveAction;

    PositiveClickListener(String title, String message,
                          String positiveBtnText, Function0 positiveAction,
                          String negativeBtnText, Function0 negativeAction, boolean isCancelable) {
        // Only the action is kept; the other arguments are not stored.
        this.positiveAction = positiveAction;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (positiveAction != null) {
            positiveAction.invoke();
        }
    }
}
