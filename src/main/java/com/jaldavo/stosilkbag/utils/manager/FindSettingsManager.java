/*
 * A lazily created singleton that requests settings from the account API. It delivers the response
 * to a caller-supplied callback on the main thread, tied to the activity's lifetime.
 */
package com.jaldavo.stosilkbag.utils.manager;

import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.resp.SettingsResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 查询设置
 */

public class FindSettingsManager {
    private static FindSettingsManager instance;

    private FindSettingsManager() {

    }

    public static FindSettingsManager getInstance() {
        if (instance == null) {
            instance = new FindSettingsManager();
        }
        return instance;
    }


    public void findSettings(RxAppCompatActivity appCompatActivity, SubscriberResultCallback<BaseBean<SettingsResp>> callback) {
        // The request runs on an io thread, and the second subscribeOn only moves the empty
        // doOnSubscribe to the main thread. bindUntilEvent ends the stream at DESTROY, so the
        // callback gets no result after the activity is destroyed.
        RetrofitFactory.getInstance(AccountApi.class).getSettings("3")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(appCompatActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(callback);
    }
}
