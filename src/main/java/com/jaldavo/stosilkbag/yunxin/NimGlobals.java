/*
 * Plain static fields with no locking. Each getter returns null until its setter has run, and the
 * account is null again after LogoutHelper.logout.
 */
package com.jaldavo.stosilkbag.yunxin;

import android.content.Context;

/**
 * Process-wide IM state: the application context and the account logged in to the IM.
 */
public class NimGlobals {

    private static Context context;

    private static String account;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        NimGlobals.context = context;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        NimGlobals.account = account;
    }
}
