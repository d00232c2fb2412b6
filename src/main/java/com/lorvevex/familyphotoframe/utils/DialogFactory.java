/*
 * Builds the app's spinner dialogs (download, loading, saving) and button dialogs through one
 * shared instance, reached directly or through the static shortcuts. Every builder returns null
 * for a null context, so callers must check before calling show(). The spinner builders only
 * create the dialog and give its window a transparent background, leaving show() and dismiss() to
 * the caller, while showConfirmDialog shows its dialog before returning it. The methods ending in
 * $default fill left-out arguments from a bit mask and then forward to the matching full method.
 */
package com.lorvevex.familyphotoframe.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lorvevex.familyphotoframe.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogFactory {

    /**
     * The single shared instance; the private constructor keeps it the only one, and every static
     * shortcut calls through it.
     */
    public final static DialogFactory instance = new DialogFactory();

    private DialogFactory() {
        super();
    }

    /**
     * Each set bit in i2 marks an argument the caller left out: 2 is the cancelable flag and 4 the
     * outside-touch flag, so a mask of 6 gives (false, false). The context has no default and is
     * always passed through.
     */
    public static /* synthetic */ AlertDialog createDownloadDialog$default(DialogFactory dialogFactory, Context context, boolean z, boolean z2, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            z = false;
        }
        if ((i2 & 4) != 0) {
            z2 = false;
        }
        return dialogFactory.createDownloadDialog(context, z, z2);
    }

    public final AlertDialog createDownloadDialog(Context context, boolean isCancelable, boolean isCanceledOnTouchOutside) {
        if (context == null) {
            return null;
        }
        final AlertDialog dialog = new MaterialAlertDialogBuilder(context).setView(R.layout.spinner_downloadview).create();
        dialog.setCancelable(isCancelable);
        // The order matters: Dialog.setCanceledOnTouchOutside(true) also turns cancelable on, so
        // (false, true) gives a dialog that closes on an outside touch, whereas calling
        // setCancelable(false) afterwards would switch that off again.
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            // A color of 0 is fully transparent, so only the spinner layout is drawn and the
            // default dialog panel does not show.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }

    public static /* synthetic */ AlertDialog createLoadingDialog$default(DialogFactory dialogFactory, Context context, boolean z, boolean z2, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            z = false;
        }
        if ((i2 & 4) != 0) {
            z2 = false;
        }
        return dialogFactory.createLoadingDialog(context, z, z2);
    }

    public final AlertDialog createLoadingDialog(Context context, boolean isCancelable, boolean isCanceledOnTouchOutside) {
        if (context == null) {
            return null;
        }
        final AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setView(R.layout.layout_loading_dialog)
                .create();
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }

    public static /* synthetic */ AlertDialog createSavingDialog$default(DialogFactory dialogFactory, Context context, boolean z, boolean z2, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            z = false;
        }
        if ((i2 & 4) != 0) {
            z2 = false;
        }
        return dialogFactory.createSavingDialog(context, z, z2);
    }

    public final AlertDialog createSavingDialog(Context context, boolean isCancelable, boolean isCanceledOnTouchOutside) {
        if (context == null) {
            return null;
        }
        // Uses AppCompat's light alert theme rather than the Material builder, so this dialog is
        // styled differently from the other two.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert).setView(R.layout.spinner_savingview).create();
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }

    /** The download spinner, which the activities show while their view model's dialogVisible is true. */
    public static AlertDialog createProgressDialog(Context context) {
        return instance.createDownloadDialog(context, false, false);
    }

    /** The loading spinner of the fragments. */
    public static AlertDialog createLoadingProgressDialog(Context context) {
        return instance.createLoadingDialog(context, false, false);
    }

    /** The saving spinner, which the activities show while their view model's toastVisible is true. */
    public static AlertDialog createErrorDialog(Context context) {
        return instance.createSavingDialog(context, false, false);
    }

    /** A shown message dialog with one button that only closes it. */
    public static AlertDialog createMessageDialog(Context context, String message, String positiveText) {
        return instance.showConfirmDialog(context, null, message, positiveText, null, null, null, false, false);
    }

    /**
     * Uses the same bit-mask scheme, one bit per argument after the context: 2 title, 4 message, 8
     * positive text, 16 positive action, 32 negative text, 64 negative action, 128 cancelable, 256
     * outside touch. A mask of 510 leaves every optional argument at null or false.
     */
    public static /* synthetic */ AlertDialog showConfirmDialog$default(DialogFactory dialogFactory, Context context, String str, String str2, String str3, Function0 function0, String str4, Function0 function02, boolean z, boolean z2, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            str = null;
        }
        if ((i2 & 4) != 0) {
            str2 = null;
        }
        if ((i2 & 8) != 0) {
            str3 = null;
        }
        if ((i2 & 16) != 0) {
            function0 = null;
        }
        if ((i2 & 32) != 0) {
            str4 = null;
        }
        if ((i2 & 64) != 0) {
            function02 = null;
        }
        if ((i2 & 128) != 0) {
            z = false;
        }
        if ((i2 & 256) != 0) {
            z2 = false;
        }
        return dialogFactory.showConfirmDialog(context, str, str2, str3, function0, str4, function02, z, z2);
    }

    public final AlertDialog showConfirmDialog(Context context, String title, String message,
                                               String positiveBtnText, Function0<Unit> positiveAction,
                                               String negativeBtnText, Function0<Unit> negativeAction,
                                               boolean isCancelable, boolean isCanceledOnTouchOutside) {
        if (context == null) {
            return null;
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        // A null title or message leaves that part out of the dialog.
        builder.setTitle(title);
        builder.setMessage(message);
        // Each button gets its own listener, which holds only that button's action; after the
        // action runs, the dialog closes itself as AlertDialog buttons do.
        builder.setPositiveButton(positiveBtnText, new PositiveClickListener
                (title, message, positiveBtnText, positiveAction, negativeBtnText, negativeAction, isCancelable));
        // A button with null text is not added, so passing no negative text, as
        // createMessageDialog does, gives a dialog with one button.
        builder.setNegativeButton(negativeBtnText, new NegativeClickListener
                (title, message, positiveBtnText, positiveAction, negativeBtnText, negativeAction, isCancelable));
        builder.setCancelable(isCancelable);
        AlertDialog dialog = builder.create();
        // This is set on the built dialog after builder.setCancelable, so passing true here makes
        // the dialog cancelable even when isCancelable is false.
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        // Unlike the spinner builders, this method shows the dialog itself, so the returned dialog
        // is already on screen and the caller keeps it only to dismiss or inspect it.
        dialog.show();
        return dialog;
    }

}
