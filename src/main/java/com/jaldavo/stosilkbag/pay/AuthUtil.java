/*
 * Runs an account-authorisation request off the main thread and hands the result back on the main
 * thread. Each call to auth starts a fresh thread, runs AuthTask.authV2, reads the status and auth
 * code from the returned map, and posts either success with the code or failed to the listener
 * through a main-Looper Handler. Nothing cancels a running call, so the thread keeps the Activity
 * reference until authV2 returns.
 */
package com.jaldavo.stosilkbag.pay;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

/**
 * 支付宝账号授权：在子线程调用支付宝 SDK，结果回到主线程交给 SuccessListener
 */
public class AuthUtil {

    /**
     * Eagerly created singleton; the main-thread Handler inside it is shared by every call.
     */
    private static final AuthUtil instance = new AuthUtil();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AuthUtil getInstance() {
        return instance;
    }

    /**
     * 发起授权
     *
     * @param authInfo H5 传来的授权信息（含 app_id、target_id 等参数）
     */
    public void auth(final Activity activity, final String authInfo, final SuccessListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Called on the worker thread, so the main thread stays free while it waits for
                // the result map.
                Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
                // Prefixing "?" turns the result text into a query string, so getQueryParameter
                // can pick out fields; if the result entry is missing, the text becomes "?null"
                // and both lookups return null.
                Uri resultUri = Uri.parse("?" + result.get("result"));
                final String authCode = resultUri.getQueryParameter("auth_code");
                // Both checks must pass, resultStatus "9000" and result_code "200"; if either
                // fails the listener gets failed() and authCode is dropped.
                final boolean succ = "9000".equals(result.get("resultStatus"))
                        && "200".equals(resultUri.getQueryParameter("result_code"));
                // Posting to the main Looper lets the listener touch views; listener must not be
                // null, or the posted task throws on the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (succ) {
                            listener.success(authCode);
                        } else {
                            listener.failed();
                        }
                    }
                });
            }
        }).start();
    }

    public interface SuccessListener {
        void success(String authCode);

        void failed();
    }
}
