/*
 * A lazily created singleton that logs in again with the credentials stored in a LoginBean. One
 * changeUser overload is bound to an activity's lifecycle and one to a fragment's. Each delegates
 * to its matching findNewUserState, which reads the company code, user name and password, stops
 * with a warning toast if any is empty, builds a LoginReq and subscribes the callback to the login
 * call. isCurrentUser compares a bean's employee id with the one the application holds.
 */
package com.jaldavo.stosilkbag.utils.manager;

import android.text.TextUtils;

import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.req.LoginReq;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.utils.DeviceIdHelper;
import com.jaldavo.stosilkbag.utils.DeviceUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 切换用户
 */

public class UserManager {
    private static UserManager instance;

    private UserManager() {

    }

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * 更换用户
     */
    public UserManager changeUser(RxAppCompatActivity appCompatActivity, LoginBean loginBean, SubscriberResultCallback<BaseBean<LoginResp>> callback) {
        // Returns the singleton so calls can be chained; the login result arrives later through
        // the callback, not through this return value.
        findNewUserState(appCompatActivity, loginBean, callback);
        return instance;
    }

    private void findNewUserState(RxAppCompatActivity appCompatActivity, LoginBean loginBean, SubscriberResultCallback<BaseBean<LoginResp>> callback) {
        // loginBean, its response and its employee must be non-null, since nothing here checks
        // them.
        String companyCode = loginBean.getLoginResp().getEmployee().getCompanyCode();
        String userName = loginBean.getLoginResp().getEmployee().getUserName();
        String password = loginBean.getLoginResp().getPsw();

        // If any field is empty, the method stops here with a toast and the callback is never
        // invoked.
        if (TextUtils.isEmpty(companyCode) || TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            MyToastUtils.showWarnToast("用户信息不全");
            return;
        }

        // On this activity path the request carries only company code, user name and password; the
        // fragment overload also sends the device code and name.
        LoginReq loginReq = new LoginReq();
        loginReq.setCompanyCode(companyCode);
        loginReq.setUserName(userName);
        loginReq.setPassword(password);

        // The call runs on an io thread and results come back on the main thread; the stream ends
        // when the activity is destroyed.
        RetrofitFactory.getInstance(AccountApi.class).login(loginReq)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(appCompatActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * 更换用户
     */
    public UserManager changeUser(RxFragment fragment, LoginBean loginBean, SubscriberResultCallback<BaseBean<LoginResp>> callback) {
        // Same flow as the activity overload, but bound to the fragment's lifecycle.
        findNewUserState(fragment, loginBean, callback);
        return instance;
    }

    private void findNewUserState(RxFragment fragment, LoginBean loginBean, SubscriberResultCallback<BaseBean<LoginResp>> callback) {
        String companyCode = loginBean.getLoginResp().getEmployee().getCompanyCode();
        String userName = loginBean.getLoginResp().getEmployee().getUserName();
        String password = loginBean.getLoginResp().getPsw();

        if (TextUtils.isEmpty(companyCode) || TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            MyToastUtils.showWarnToast("用户信息不全");
            return;
        }

        LoginReq loginReq = new LoginReq();
        loginReq.setCompanyCode(companyCode);
        loginReq.setUserName(userName);
        loginReq.setPassword(password);
        loginReq.setDeviceCode(DeviceIdHelper.getInstance().getDeviceId());
        // The device name joins brand and model with one space, so brand B and model M give "B M".
        loginReq.setDeviceName(DeviceUtils.getDeviceBrand() + " " + DeviceUtils.getSystemModel());

        // The stream ends at the fragment's DESTROY event, so results that arrive after that are
        // dropped.
        RetrofitFactory.getInstance(AccountApi.class).login(loginReq)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(callback);
    }


    //判断是否和当前账号的ID一致
    public boolean isCurrentUser(LoginBean loginBean) {
        boolean isCurrentUser = false;
        // A null anywhere along either getter chain throws, and the catch below turns that into
        // false; a null loginBean also yields false.
        try {
            if (loginBean != null) {
                String id = loginBean.getLoginResp().getEmployee().getId();
                // equals is called on the current user's id, so if that id is null the call throws
                // and the result is false.
                if (STOApplication.getLoginBean().getLoginResp().getEmployee().getId().equals(id)) {
                    isCurrentUser = true;
                } else {
                    isCurrentUser = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isCurrentUser;
    }
}
