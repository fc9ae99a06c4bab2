/*
 * Signs a user in with phone number and password, then logs into the NetEase IM service and routes
 * to the next screen. initData reuses the cached LoginBean or creates an empty one. doLogin
 * validates the input and sends a MobileLoginReq through Retrofit on an IO thread, observing
 * results on the main thread and tying the subscription to the activity lifecycle. loginCallBack
 * stores the response in the bean and the application, then loginByYunXin logs into IM. Only after
 * IM login succeeds are the credentials saved, the push alias set, and the user sent to password
 * reset, the main screen or phone binding.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.example.commlibrary.util.RegexUtils;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.user.login.ResetDefaultPasswordActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.enums.BDStatisticsEnum;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.UserService;
import com.jaldavo.stosilkbag.retrofit.req.MobileLoginReq;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.retrofit.resp.NetEasyResp;
import com.jaldavo.stosilkbag.service.JpushRegistService;
import com.jaldavo.stosilkbag.statistics.BDStatistics;
import com.jaldavo.stosilkbag.uikit.api.NimUIKit;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.ClearEditText;
import com.jaldavo.stosilkbag.yunxin.DemoCache;
import com.jaldavo.stosilkbag.yunxin.NimSDKOptionConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机号码登录
 */
public class LoginByMobileActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.etPhoneNumber)
    ClearEditText etPhoneNumber;

    @BindView(R.id.etPassword)
    EditText etPassword;

    @BindView(R.id.loginButton)
    Button loginButton;

    private LoginBean loginBean;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login_by_mobile;
    }

    @Override
    public void initData() {
        title.setText("手机号码登录");
        // Clears the JPush tags with sequence 1 before a new login; setAlias later in login uses
        // the same sequence.
        JPushInterface.cleanTags(context, 1);
        loginBean = STOApplication.getLoginBean();
        // An empty bean lets loginCallBack store the response without a null check.
        if (loginBean == null)
            loginBean = new LoginBean();
    }

    @OnClick(R.id.back)
    public void backPressed() {
        finish();
    }

    @OnClick({R.id.loginButton})
    public void clickEnter(View v) {
        switch (v.getId()) {
            case R.id.loginButton:
                doLogin();
                break;
        }
    }

    /**
     * 登录操作
     */
    private void doLogin() {
        // Spaces are removed before validation and before sending, so "12 34" is submitted as
        // "1234".
        String mobile = etPhoneNumber.getText().toString().replaceAll(" ", "");
        String psw = etPassword.getText().toString();
        // Only a statistics event depends on FACE_OPEN and faceset here; validation and login
        // proceed the same either way.
        String faceOpen = SharedPreferencesUtils.getString(STOApplication.getApp(), "FACE_OPEN", "0");
        if (loginBean != null && loginBean.getLoginResp() != null && loginBean.getLoginResp().getEmployee() != null) {
            LoginResp loginResp = loginBean.getLoginResp();
            if (loginResp.getEmployee().getFaceset() > 0 && "1".equals(faceOpen)) {
                BDStatistics.doStatisticsCount(BDStatisticsEnum.loginfake_nof_smscode_ck);
            }
        }
        // Checks stop at the first failure and show one toast. The phone checks run on the cleaned
        // string and then on the raw field text with all whitespace stripped by replacaBlank.
        if (TextUtils.isEmpty(mobile)) {
            MyToastUtils.showErrorToast("请输入正确的手机号");
        } else if (!RegexUtils.isMobileExact(replacaBlank(mobile))) {
            MyToastUtils.showErrorToast("请输入正确的手机号");
        } else if (!RegexUtils.isMobileExact(replacaBlank(etPhoneNumber.getText().toString()))) {
            MyToastUtils.showErrorToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(psw)) {
            MyToastUtils.showErrorToast("请输入正确的密码");
        } else {
            // The password is sent exactly as typed, without trimming.
            MobileLoginReq mobileLoginReq = new MobileLoginReq();
            mobileLoginReq.setMobile(mobile);
            mobileLoginReq.setPassword(psw);
            // The loading indicator is hidden again in loginCallBack's onFinish.
            showLoading();
            RetrofitFactory.getInstance(UserService.class).loginByMobile(mobileLoginReq).subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {

                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(loginCallBack);
        }
    }

    /**
     * Success delivers the body as a LoginResp, and a null body is ignored with no message.
     * Setting IS_LOGOUT to false marks the session as active before IM login starts. Server errors
     * surface only as a toast of the returned message.
     */
    SubscriberResultCallback loginCallBack = new SubscriberResultCallback<BaseBean<LoginResp>>() {
        @Override
        public void onSuccess(Object obj) {
            if (obj != null) {
                LoginResp loginResp = (LoginResp) obj;
                loginBean.setLoginResp(loginResp);
                STOApplication.getApp().setUserBean(loginBean);
                STOApplication.getApp().initNotify();
                SharedPreferencesUtils.saveBoolean(LoginByMobileActivity.this, "IS_LOGOUT", false);
                loginByYunXin();
            }
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading();
        }
    };

    /**
     * 登录云信
     */
    private void loginByYunXin() {
        // The employee id serves as both the IM account and the token. When the employee or its id
        // is missing, IM login is skipped and the user stays on this screen with no message.
        if (loginBean.getLoginResp().getEmployee() != null && !TextUtils.isEmpty(loginBean.getLoginResp().getEmployee().getId())) {
            login(loginBean.getLoginResp().getEmployee().getId(), loginBean.getLoginResp().getEmployee().getId());
        }
    }

    /**
     * Holds the pending IM login; every callback outcome resets it to null.
     */
    private AbortableFuture<LoginInfo> loginRequest;

    /**
     * @param account
     * @param token
     */
    private void login(final String account, final String token) {
        showLoading();
        loginRequest = NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                hideLoading();
                loginRequest = null;
                // Account and token are persisted under minUserAccount and minUserToken, and the
                // bean gains a NetEasyResp before being stored in the application again.
                DemoCache.setAccount(account);
                SharedPreferencesUtils.saveString(LoginByMobileActivity.this, "minUserAccount", account);
                SharedPreferencesUtils.saveString(LoginByMobileActivity.this, "minUserToken", token);
                // 初始化消息提醒配置
                NimSDKOptionConfig.getSDKOptions(context);
                NetEasyResp netEasyResp = new NetEasyResp();
                netEasyResp.setAccount(account);
                netEasyResp.setToken(token);
                loginBean.setNetEasyResp(netEasyResp);
                STOApplication.getApp().setUserBean(loginBean);
                STOApplication.getApp().initNotify();
                JPushInterface.setAlias(LoginByMobileActivity.this, 1, account);
                startService(new Intent(LoginByMobileActivity.this, JpushRegistService.class));
                // A needModifyPassword of "1" takes priority over phone validation. Otherwise a
                // mobileValiated value of 2 goes to MainActivity and any other value to
                // BindPhoneActivity; this screen finishes in every branch.
                String isNeedModifyPsw = loginBean.getLoginResp().getEmployee().getNeedModifyPassword();
                if ("1".equals(isNeedModifyPsw)) {
                    ActivityUtils.startActivity(ResetDefaultPasswordActivity.class);
                    finish();
                } else {
                    if (loginBean.getLoginResp().getEmployee().getMobileValiated() == 2) {
                        ActivityUtils.startActivity(MainActivity.class);
                    } else {
                        ActivityUtils.startActivity(BindPhoneActivity.class);
                    }
                    finish();
                }
            }

            @Override
            public void onFailed(int code) {
                hideLoading();
                loginRequest = null;
                // Codes 302 and 404 get a connection-error toast; every other code gets a generic
                // login-failure toast.
                if (code == 302 || code == 404) {
                    MyToastUtils.showErrorToast("聊天服务连接错误");
                } else {
                    MyToastUtils.showErrorToast("聊天服务登录失败");
                }

            }

            @Override
            public void onException(Throwable exception) {
                // Each outcome hides the loading indicator and resets loginRequest, so a later
                // attempt starts from a clean state.
                MyToastUtils.showErrorToast("无效输入");
                hideLoading();
                loginRequest = null;
            }
        });
    }

    /**
     * 去除空格
     */
    private String replacaBlank(String str) {
        // Returns "" for null input. The pattern can match an empty string, so find succeeds on
        // any non-null input and replaceAll removes every whitespace character; for example, " 12
        // 3\t" becomes "123".
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            if (m.find()) {
                dest = m.replaceAll("");
            }
        }
        return dest;
    }
}
