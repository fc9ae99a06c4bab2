/*
 * Passes calls through to DialogMaker, so both share the one tracked dialog and a dismiss here
 * also closes a dialog shown there.
 */
package com.jaldavo.stosilkbag.uikit.common.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 等待框，同 DialogMaker。
 */
public class ProgressDialogHelper {

    public static ProgressDialog showProgressDialog(Context context, String title, String message, boolean cancelable,
                                                    DialogInterface.OnCancelListener listener) {
        return DialogMaker.showProgressDialog(context, title, message, cancelable, listener);
    }

    public static void dismissProgressDialog() {
        DialogMaker.dismissProgressDialog();
    }
}
