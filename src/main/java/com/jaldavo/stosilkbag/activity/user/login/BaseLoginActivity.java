/*
 * Shared login logic for the login and face screens. The three login methods send a request
 * through AccountApi and deliver the reply to loginCallback, which stores the response in
 * loginBean and either redirects an incomplete login or calls onLoginComplete. onLoginComplete
 * fetches settings; settingsCallback records whether face login is on, caches the settings, and
 * logs into the IM service with the employee id. Success or failure of that IM login opens
 * MainActivity. loginBean is read and written at every step, so it must be set before
 * onLoginComplete runs.
 */
package com.jaldavo.stosilkbag.activity.user.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.LauncherActivity;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.analytics.UmengStats;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.codes.ClickEvent;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.module.SettingBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.req.LoginReq;
import com.jaldavo.stosilkbag.retrofit.req.MobileLoginReq;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.retrofit.resp.NetEasyResp;
import com.jaldavo.stosilkbag.retrofit.resp.SettingsResp;
import com.jaldavo.stosilkbag.service.JpushRegistService;
import com.jaldavo.stosilkbag.uikit.api.TeamDataCache;
import com.jaldavo.stosilkbag.utils.DesUtils;
import com.jaldavo.stosilkbag.utils.DeviceIdHelper;
import com.jaldavo.stosilkbag.utils.DeviceUtils;
import com.jaldavo.stosilkbag.utils.JsonUtils;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.utils.manager.FindSettingsManager;
import com.jaldavo.stosilkbag.yunxin.NimGlobals;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.WeakHashMap;

public abstract class BaseLoginActivity extends BaseActivity {

    public static final String modifyUserKey = "KEY_MODIFY_USER";
    /**
     * This is looked up again in loginCallback, because subclasses that override initViews never
     * set it here.
     */
    EditText passwordEdit;
    protected LoginBean loginBean;
    /**
     * When non-empty, it changes the sign-in provider passed to analytics in onLoginComplete and
     * enables the bind-account redirect on error 1011.
     */
    protected String thirdPartyAccount;

    public void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
    }

    @Override
    public void initViews() {
        initLoginBean();
        passwordEdit = (EditText) findViewById(R.id.etPassword);
    }

    protected void initLoginBean() {
        // Reuses the stored login when one exists; otherwise a new LoginBean stands in so later
        // calls do not fail on a null bean.
        loginBean = STOApplication.getLoginBean();
        if (loginBean == null) {
            loginBean = new LoginBean();
        }
    }

    <T> ObservableTransformer<T, T> applySchedulers() {
        // The first subscribeOn runs the network call on the IO scheduler. The second subscribeOn
        // only moves the doOnSubscribe hook to the main thread, and observeOn delivers results on
        // the main thread. The lifecycle binding disposes the request when the activity is
        // destroyed.
        return observable -> observable.subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {

        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers
                .mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY));
    }

    public void loginByPassword(LoginReq req) {
        // A device id and a "brand model" name go with every password and mobile login;
        // loginWithParams sends its map as given.
        req.setDeviceCode(DeviceIdHelper.getInstance().getDeviceId());
        req.setDeviceName(DeviceUtils.getDeviceBrand() + " " + DeviceUtils.getSystemModel());
        UmengStats.logEvent(ClickEvent.loginfir_actpword_login_ck);
        showDefaultLoading();
        RetrofitFactory.getInstance(AccountApi.class).login(req).compose(applySchedulers()).subscribe
                (loginCallback);
    }

    public void loginWithParams(WeakHashMap<String, String> params) {
        showDefaultLoading();
        RetrofitFactory.getInstance(AccountApi.class).loginWithParams(params).compose(applySchedulers())
                .subscribe(loginCallback);
    }

    public void loginByMobile(MobileLoginReq req) {
        req.setDeviceCode(DeviceIdHelper.getInstance().getDeviceId());
        req.setDeviceName(DeviceUtils.getDeviceBrand() + " " + DeviceUtils.getSystemModel());
        UmengStats.logEvent(ClickEvent.loginfir_mobile_login_ck);
        showDefaultLoading();
        RetrofitFactory.getInstance(AccountApi.class).mobileLogin(req).compose(applySchedulers())
                .subscribe(loginCallback);
    }

    protected void onLoginComplete() {
        // The logout flag is cleared first. The next line assumes loginBean already holds a login
        // response, while device reporting and the analytics sign-in also require an employee.
        SharedPreferencesUtils.saveBoolean(this, "IS_LOGOUT", false);
        if (loginBean.getLoginResp().getEmployee() != null) {
            LauncherActivity.reportDeviceInfo();
            if (!TextUtils.isEmpty(thirdPartyAccount)) {
                UmengStats.signIn("Weixi", loginBean.getLoginResp().getEmployee().getId());
            } else {
                UmengStats.signIn(null, loginBean.getLoginResp().getEmployee().getId());
            }
        }
        FindSettingsManager.getInstance().findSettings(this, settingsCallback);

    }

    public SubscriberResultCallback loginCallback = new SubscriberResultCallback<BaseBean<LoginResp>>() {


        @Override
        public void onSuccess(Object t) {
            // A null result ends the attempt with only the loading indicator hidden.
            if (t == null) {
                hideLoading2();
                return;
            }
            LoginResp loginResp = (LoginResp) t;
            // The password is only known on screens with a password field. There it is encrypted
            // and kept with the response; elsewhere the previously stored encrypted password is
            // carried over, so the next save keeps it.
            passwordEdit = (EditText) findViewById(R.id.etPassword);
            if (passwordEdit != null) {
                loginResp.setPsw(DesUtils.encrypt(passwordEdit.getText()
                        .toString(), "DES_KEY_PLACEHOLDER", "DES_IV_PLACEHOLDER"));
            } else if (loginBean.getLoginResp() != null && loginBean.getLoginResp().getPsw() !=
                    null) {
                loginResp.setPsw(loginBean.getLoginResp().getPsw());
            }
            loginBean.setLoginResp(loginResp);
            // An incomplete login is handed to LoginNavigator and not saved; only a completed one
            // is persisted before onLoginComplete.
            if (!loginResp.isLoginCompleted()) {
                LoginNavigator.redirectIfIncomplete(loginBean);
                hideLoading2();
            } else {
                STOApplication.getInstance().saveLoginUser(loginBean);
                onLoginComplete();
            }
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            hideLoading2();
            // Code 1011 sends a third-party login on to OtherLoginActivity, and without a
            // third-party account nothing is shown. Every other code shows the server message. The
            // account is cleared afterwards in every case, so the next attempt starts without it.
            if ("1011".equals(code)) {
                if (!TextUtils.isEmpty(thirdPartyAccount)) {
                    OtherLoginActivity.start(BaseLoginActivity.this, thirdPartyAccount);
                }
            } else {
                MyToastUtils.showWarnToast(msg);
            }
            thirdPartyAccount = "";
        }
    };

    /**
     * Logs into the IM service with the given account and token. On success it stores the account
     * globally, sets it as the push alias, starts the push registration service, and saves the
     * credentials in preferences and in loginBean before opening MainActivity. A failure code
     * still opens MainActivity but saves nothing.
     */
    private void loginYunxin(final String account, final String token) {
        TeamDataCache.login(new LoginInfo(account, token), new RequestCallback() {
            @Override
            public void onSuccess(Object param) {
                LoginInfo loginInfo = (LoginInfo) param;
                handleLoginInfo(loginInfo);
            }

            public void handleLoginInfo(LoginInfo info) {
                if (info != null) {
                    NimGlobals.setAccount(account);
                    JPushInterface.setAlias(BaseLoginActivity.this, 1, account);
                    startService(new Intent(BaseLoginActivity.this, JpushRegistService.class));
                    SharedPreferencesUtils.saveString(BaseLoginActivity.this, "minUserAccount", account);
                    SharedPreferencesUtils.saveString(BaseLoginActivity.this, "minUserToken", token);
                    NetEasyResp netEasyResp = new NetEasyResp();
                    netEasyResp.setAccount(account);
                    netEasyResp.setToken(token);
                    loginBean.setNetEasyResp(netEasyResp);
                    STOApplication.getInstance().saveLoginUser(loginBean);
                    STOApplication.getInstance().ensureNotifyStrategy();
                    ActivityUtils.startActivity(MainActivity.class);
                    finish();
                }
            }

            @Override
            public void onFailed(int code) {

                Intent intent = new Intent(BaseLoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }


    SubscriberResultCallback<BaseBean<SettingsResp>> settingsCallback = new
            SubscriberResultCallback<BaseBean<SettingsResp>>() {


                @Override
                public void onSuccess(Object t) {
                    if (t == null) {
                        MyToastUtils.showWarnToast("获取配置失败，请重新登录");
                    } else {
                        LoginResp loginResp = loginBean.getLoginResp();
                        STOApplication.getInstance().saveLoginUser(loginBean);
                        STOApplication.getInstance().ensureNotifyStrategy();
                        SettingsResp resp = (SettingsResp) t;
                        // The settings content is a JSON string, parsed into SettingBean before
                        // faceLogin is read.
                        int faceLogin = ((SettingBean) JsonUtils.str2Obj(resp.getContent(), SettingBean.class)).getFaceLogin();
                        // Face login is marked on only when the employee's faceset is above zero
                        // and faceLogin equals 1. For example, faceset 2 with faceLogin 0 stores
                        // "0", and so does a missing employee.
                        if (loginResp.getEmployee() != null && loginResp.getEmployee().getFaceset() > 0 && faceLogin == 1) {
                            SharedPreferencesUtils.saveString(STOApplication.getInstance(), "FACE_OPEN", "1");
                            UmengStats.logEvent(ClickEvent.loginfake_fon_actpw_login_ck);
                        } else {
                            SharedPreferencesUtils.saveString(STOApplication.getInstance(), "FACE_OPEN", "0");
                            UmengStats.logEvent(ClickEvent.loginfake_nof_login_ck);
                        }
                        // The whole settings response is cached as JSON under SETTINGS, whichever
                        // face branch ran.
                        SharedPreferencesUtils.saveString(context, "SETTINGS", JsonUtils.obj2Str(resp));
                        // The employee id serves as both account and token
                        if (loginResp.getEmployee() != null) {
                            loginYunxin(loginBean.getLoginResp().getEmployee().getId(), loginBean.getLoginResp().getEmployee().getId());
                        }

                    }
                }

                @Override
                public void onErr(String code, String msg, Object data) {
                    super.onErr(code, msg, data);
                    MyToastUtils.showWarnToast(msg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // The loading indicator is hidden here for both success and error, after the
                    // base class's own handling.
                    hideLoading2();
                }
            };

}
