/*
 * Opens URLs in the in-app web container and builds its launch Intent, appends the logged-in
 * employee's ids to a URL, and reports the active network type.
 */
package com.jaldavo.stosilkbag.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.jaldavo.stosilkbag.activity.web.JSWebViewActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.LoginBean;

/**
 * 网络状态与 H5 页面的打开
 */
public class NetWorkUtils {

    /**
     * JSWebViewActivity 要加载的网址
     */
    public static final String KEY_URL = "KEY_URL";

    /**
     * 在 H5 容器 JSWebViewActivity 中打开网址
     */
    public static void openUrl(Context context, String url) {
        Intent intent = openUrlByIntent(context, url);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context, such as the application or a
            // service, requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开网址的 Intent（通知栏点击时使用）
     */
    public static Intent openUrlByIntent(Context context, String url) {
        Intent intent = new Intent(context, JSWebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        return intent;
    }

    /**
     * 给网址加上当前登录员工的 userId 与 companyCode 参数；未登录时返回 ""
     */
    public static String getBaseLoginUrl(String url) {
        LoginBean loginBean = STOApplication.getLoginBean();
        if (loginBean == null || loginBean.getLoginResp() == null || loginBean.getLoginResp().getEmployee() == null) {
            return "";
        }
        // "/page" becomes "/page?userId=..&companyCode=..", and "/page?a=1" gets "&userId=..".
        // Both values are URI-encoded, so a character like "&" inside them can't split the query.
        // The url must not be null.
        return url + (url.contains("?") ? "&" : "?")
                + "userId=" + Uri.encode(loginBean.getLoginResp().getEmployee().getId())
                + "&companyCode=" + Uri.encode(loginBean.getLoginResp().getEmployee().getCompanyCode());
    }

    /**
     * 当前连接的网络类型（ConnectivityManager.TYPE_*，1 为 WiFi）；无网络时为 -1
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both give -1, and so does a network that exists
        // but isn't connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}
