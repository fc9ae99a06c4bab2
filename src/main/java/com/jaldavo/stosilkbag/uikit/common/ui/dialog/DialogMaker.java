/*
 * Keeps one ProgressDialog in a static field. Each show dismisses the previous dialog first, and
 * dismiss clears the field, so at most one dialog is tracked at a time.
 */
package com.jaldavo.stosilkbag.uikit.common.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 同一时间只显示一个的等待框。
 */
public class DialogMaker {

    /**
     * Keeps the dialog, and through it the Context passed to show, until dismissProgressDialog or
     * the next show.
     */
    private static ProgressDialog progressDialog;

    public static ProgressDialog showProgressDialog(Context context, String message, boolean cancelable) {
        return showProgressDialog(context, null, message, cancelable, null);
    }

    public static ProgressDialog showProgressDialog(Context context, String title, String message, boolean cancelable,
                                                    DialogInterface.OnCancelListener listener) {
        // Closing the old dialog first keeps only one on screen, even when shows from different
        // screens overlap.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.setOnCancelListener(listener);
        progressDialog.show();
        return progressDialog;
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, for example after the user cancelled
        // it, so a second dismiss does nothing.
        progressDialog = null;
    }
}
