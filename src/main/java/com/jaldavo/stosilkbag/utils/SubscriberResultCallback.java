/*
 * A base RxJava observer that turns each emitted value into one of three outcomes: success, forced
 * re-login or error. Every outcome is followed by onFinish. Subclasses override only the empty
 * hooks they need. befored runs from the constructor, so it fires when the callback is created,
 * before any subscription. Network failures arrive through onError and are reported with a fixed
 * code and message.
 */
package com.jaldavo.stosilkbag.utils;

import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.views.dialog.WarnDialog;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * 统一处理请求返回状态
 */

public abstract class SubscriberResultCallback<T> implements Observer<T>{

    private String NET_WORK_ERR_CODE = "999999"; //网络错误
    private String NET_WORK_ERR_MSG = "网络错误请重试";

    /**
     * Because befored is called during construction, a subclass override runs before that
     * subclass's own field initializers have run.
     */
    public SubscriberResultCallback() {
        befored();
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // Every emitted value must be a BaseBean; any other type throws ClassCastException before
        // any hook runs.
        BaseBean bean = (BaseBean) t;
        try {
            Log.e("http", JsonUtils.obj2Str(bean));
        }catch (Exception e){
            e.printStackTrace();
        }
        if(ResultUtils.isSucc(bean)){//成功
            onSuccess(bean.getData());
        }else if(ResultUtils.isToLogin(bean)){//被踢出跳到登录页
            onErr(bean.getRespCode(), bean.getResMessage(), bean.getData());
            Intent intent = new Intent(STOApplication.getInstance(),LoginActivity.class);
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an activity.
            intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
            //退出了标识
            SharedPreferencesUtils.saveBoolean(STOApplication.getInstance(),
                    "IS_LOGOUT",true);
            //删除极光推送别名
            JPushInterface.deleteAlias(STOApplication.getInstance(),1);
            STOApplication.getInstance().startActivity(intent);
            //提示
            Intent warnIntent = new Intent(STOApplication.getInstance(), WarnDialog.class);
            warnIntent.putExtra("TITLE","提示");
            warnIntent.putExtra("MSG","你的锦囊账号已在其他设备上登录或连续30天未登录，" +
                    "如果这不是你的操作，你的锦囊密码已经泄露，请尽快修改锦囊密码");
            warnIntent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
            STOApplication.getInstance().startActivity(warnIntent);
        }else {
            onErr(bean.getRespCode(), bean.getResMessage(), bean.getData());
        }
        onFinish();
    }

    @Override
    public void onError(@NonNull Throwable e) {
        e.printStackTrace();
        onErr(NET_WORK_ERR_CODE,NET_WORK_ERR_MSG,null);
        onFinish();
    }

    @Override
    public void onComplete() {
    }


    /**
     * 请求成功回调
     */
    public void onSuccess(Object data){
    }

    /**
     * 请求返回错误
     */
    public void onErr(String code,String msg,Object data){

    }

    /**
     * 请求前
     */
    public void befored(){
    }

    /**
     * 请求结束回调
     */
    public void onFinish(){
    }
}
