/*
 * Started service that binds the logged-in employee's id as the JPush alias and then reports the
 * JPush registration id to the server. onStartCommand calls bindAlias, which does nothing unless
 * the whole login chain exists and ends in a non-empty employee id. The JPush result arrives in
 * aliasCallback: code 0 leads to uploadRegistrationId, code 6002 schedules a retry on aliasHandler
 * after 60 seconds, and any other code is only logged. The upload goes through
 * AccountApi.repushNotice with RxJava, and only errors reach the user, as a warning toast.
 */
package com.jaldavo.stosilkbag.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.resp.EmptyResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;

public class JpushRegistService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        bindAlias();

        return Service.START_NOT_STICKY;
    }

    private void bindAlias() {
        // Each link of the chain is null-checked in order, so a missing login, response or
        // employee, or an empty id, ends the call silently and schedules no retry.
        if (STOApplication.getLoginBean() == null ||
                STOApplication.getLoginBean().getLoginResp() == null ||
                STOApplication.getLoginBean().getLoginResp().getEmployee() == null
                || TextUtils.isEmpty(STOApplication.getLoginBean().getLoginResp().getEmployee().getId())
                ) return;

        String alias = STOApplication.getLoginBean().getLoginResp().getEmployee().getId();

        // Tags are null, so only the alias is set; the result comes back later in aliasCallback.
        JPushInterface.setAliasAndTags(getApplicationContext(), alias, null, aliasCallback);
    }

    /**
     * The no-argument Handler uses the looper of the thread that constructs the service, so a
     * retry runs bindAlias on that thread. The message contents are ignored, and the employee id
     * is read again from the current login.
     */
    private Handler aliasHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            bindAlias();
        }
    };

    private TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i("jpush", "Set tag and alias success");
                    uploadRegistrationId();
                    break;
                // For code 6002, a retry is queued 1000 * 60 = 60000 ms later. There is no retry
                // limit, so repeated 6002 results keep retrying every minute while the login stays
                // present.
                case 6002:
                    Log.i("jpush", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    // 延迟 60 秒来调用 Handler 设置别名
                    aliasHandler.sendMessageDelayed(aliasHandler.obtainMessage(1, alias), 1000 * 60);
                    break;
                default:
                    Log.e("jpush", "Failed with errorCode = " + code);
            }
        }
    };

    private void uploadRegistrationId() {
        // Runs only after a successful alias bind, reading the registration id JPush holds for the
        // application.
        String regId = JPushInterface.getRegistrationID(STOApplication.getInstance());

        AccountApi api = RetrofitFactory.getInstance(AccountApi.class);
        Observable<BaseBean<EmptyResp>> req = api.repushNotice(regId);
        // The subscribeOn nearest the source wins, so the request is subscribed on the io
        // scheduler. The later mainThread subscribeOn only moves the empty doOnSubscribe callback,
        // and results are observed on the main thread.
        req.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(registerCallback);
    }

    /**
     * onSuccess and onFinish do nothing; only an error shows errorMsg as a warning toast.
     */
    SubscriberResultCallback<BaseBean<EmptyResp>> registerCallback = new SubscriberResultCallback<BaseBean<EmptyResp>>() {
        @Override
        public void onSuccess(Object emptyRespBaseBean) {

        }

        @Override
        public void onErr(String errorCode, String errorMsg, Object baseBean) {
            MyToastUtils.showWarnToast(errorMsg);
        }

        @Override
        public void onFinish() {

        }
    };

}
