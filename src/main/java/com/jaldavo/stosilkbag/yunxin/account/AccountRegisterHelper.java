/*
 * Accepts or rejects an IM account registration locally, without a network call. register checks
 * that both the account and the password are given and reports the outcome through
 * RegisterCallback.
 */
package com.jaldavo.stosilkbag.yunxin.account;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.ResponseCode;

/**
 * Registers an IM account. The IM takes any account with a non-empty token at login, so there is
 * no server to register with: an account and password that are both given succeed, anything else
 * fails with RES_EPASSWORD. The callback runs on the main looper.
 */
public class AccountRegisterHelper {

    public interface RegisterCallback<T> {
        void onSuccess(T param);

        void onFailed(int code, String errorMsg);
    }

    /**
     * Created on the first getInstance call, under the class lock. It holds no state.
     */
    private static AccountRegisterHelper instance;

    public static synchronized AccountRegisterHelper getInstance() {
        if (instance == null) {
            instance = new AccountRegisterHelper();
        }
        return instance;
    }

    private AccountRegisterHelper() {
    }

    public void register(final String account, String nickName, final String password, final RegisterCallback<Void> callback) {
        // Posting, even when already on the main thread, moves the callback to a later turn of the
        // loop. The callback therefore never runs inside register itself.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    callback.onFailed(ResponseCode.RES_EPASSWORD, "帐号或密码为空");
                } else {
                    callback.onSuccess(null);
                }
            }
        });
    }
}
