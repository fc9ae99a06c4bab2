/*
 * Drives employee login. Site number, employee number and password go to the user service, the
 * response is stored in the shared login bean, and the chat service is logged in with the employee
 * id. The next screen is then chosen from the account flags. A remembered login shows a
 * returning-user layout with the avatar and prefilled numbers; otherwise the first-time layout
 * with the agreement link appears. The login button is enabled only while all three fields hold
 * text and the site number has at least four characters.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.example.commlibrary.view.CircleImageView;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.user.login.ResetDefaultPasswordActivity;
import com.jaldavo.stosilkbag.app.ActivityStack;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.enums.BDStatisticsEnum;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.UserService;
import com.jaldavo.stosilkbag.retrofit.req.LoginReq;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.retrofit.resp.NetEasyResp;
import com.jaldavo.stosilkbag.service.JpushRegistService;
import com.jaldavo.stosilkbag.statistics.BDStatistics;
import com.jaldavo.stosilkbag.uikit.api.NimUIKit;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.glide.BitmapUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.ClearEditText;
import com.jaldavo.stosilkbag.yunxin.DemoCache;
import com.jaldavo.stosilkbag.yunxin.NimSDKOptionConfig;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.etNetNo)
    ClearEditText etNetNo;
    @BindView(R.id.etEmployeeNo)
    ClearEditText etEmployeeNo;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.loginButton)
    TextView loginButton;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.agreementLayout)
    AutoLinearLayout agreementLayout;
    @BindView(R.id.loginByface)
    TextView loginByface;
    @BindView(R.id.userHeader)
    CircleImageView userHeader;
    @BindView(R.id.changeUser)
    TextView changeUser;
    /**
     * Set in initData, either from the application or as a new empty bean. Both login steps fill
     * it and hand it back to the application.
     */
    private LoginBean loginBean;
    /**
     * Holds the pending chat login, and is reset to null on every callback path.
     */
    private AbortableFuture<LoginInfo> loginRequest;


    /**
     * Handles the user-service reply. Errors only show the server message, and onFinish hides the
     * spinner that loginClick showed, whatever the outcome.
     */
    SubscriberResultCallback<BaseBean<LoginResp>> loginCallBack = new SubscriberResultCallback<BaseBean<LoginResp>>() {

        // result is cast straight to LoginResp, so the callback must deliver the unwrapped
        // payload; a null result stops the flow here. The bean is saved and the logout flag
        // cleared before the chat login, so that state stays set even if the chat login then
        // fails.
        @Override
        public void onSuccess(Object result) {
            if (result != null) {
                LoginResp loginResp = (LoginResp) result;
                loginBean.setLoginResp(loginResp);
                STOApplication.getApp().setUserBean(loginBean);
                STOApplication.getApp().initNotify();
                SharedPreferencesUtils.saveBoolean(LoginActivity.this, "IS_LOGOUT", false);
                loginByYunXin();
            }
        }

        @Override
        public void onErr(String errCode, String msg, Object result) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading();
        }
    };

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        //登录前移除除自身以外所有Activity
        ActivityStack.getInstance().removeOtherActivity(this);
        JPushInterface.cleanTags(context, 1);//推送清空标签
        // Each watcher rechecks the button on every edit. Registering them before loginedStatus
        // prefills the fields means the prefill updates the button state as well.
        checkEditEmpty(etNetNo);
        checkEditEmpty(etEmployeeNo);
        checkEditEmpty(etPassword);
        loginBean = STOApplication.getLoginBean();
        // A stored login whose mobile flag is 0 opens the phone-binding screen. This screen stays
        // open beneath it and still sets up its layout below. The employee object must be non-null
        // for this check.
        if (loginBean != null && loginBean.getLoginResp() != null
                && STOApplication.getLoginBean().getLoginResp().getEmployee().getMobileValiated() == 0) {
            ActivityUtils.startActivity(BindPhoneActivity.class);
        }
        // A fresh bean gives the login callbacks somewhere to store the response on a first login.
        if (loginBean == null) {
            loginBean = new LoginBean();
        }
        // The layout depends only on whether a LoginResp is stored, not on any other account flag.
        if (loginBean.getLoginResp() != null) {
            loginedStatus();
        } else {
            unLoginedStatus();
        }
    }

    @OnClick(R.id.reSetPsw)
    public void reSetPsw() {
        BDStatistics.doStatisticsCount(BDStatisticsEnum.loginfir_fotword_ck);
        ActivityUtils.startActivity(ResetPasswordActivity.class);
    }


    @OnClick({R.id.loginByPhoneNum})
    public void loginByPhoneNum(View view) {
        switch (view.getId()) {
            case R.id.loginByPhoneNum:
                BDStatistics.doStatisticsCount(BDStatisticsEnum.loginfir_mobile_login_ck);
                Intent toLoginByMobile = new Intent(this, LoginByMobileActivity.class);
                startActivity(toLoginByMobile);
                break;
        }
    }

    /**
     * Only onTextChanged acts, and it also fires for setText calls, such as those in loginedStatus
     * and changeUser.
     */
    private void checkEditEmpty(EditText et) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkButtonIsEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void loginedStatus() {
        LoginResp loginResp = loginBean.getLoginResp();
        userHeader.setVisibility(View.VISIBLE);
        tips.setVisibility(View.GONE);
        agreementLayout.setVisibility(View.GONE);
        changeUser.setVisibility(View.VISIBLE);
        // The face option appears only when the employee's faceset is above 0 and the local
        // FACE_OPEN setting is "1". A missing setting defaults to "0" and hides it.
        String faceOpen = SharedPreferencesUtils.getString(STOApplication.getApp(), "FACE_OPEN", "0");
        loginByface.setVisibility((loginResp.getEmployee().getFaceset() > 0 && "1".equals(faceOpen)) ? View.VISIBLE : View.GONE);
        BitmapUtils.disPlayImgHeader(userHeader, loginResp.getEmployee().getAvatar());
        // Prefills the site and employee numbers so a returning user types only the password,
        // which is never prefilled.
        etNetNo.setText(TextUtils.isEmpty(loginResp.getEmployee().getCompanyCode()) ? "" : loginResp.getEmployee().getCompanyCode());
        etEmployeeNo.setText(TextUtils.isEmpty(loginResp.getEmployee().getUserName()) ? "" : loginResp.getEmployee().getUserName());
    }

    public void unLoginedStatus() {
        userHeader.setVisibility(View.GONE);
        tips.setVisibility(View.VISIBLE);
        agreementLayout.setVisibility(View.VISIBLE);
        changeUser.setVisibility(View.GONE);
        loginByface.setVisibility(View.GONE);
    }

    @OnClick(R.id.loginByface)
    public void loginByfaceClick() {
        ActivityUtils.startActivity(LoginByFaceActivity.class);
    }

    /**
     * Fields are checked in order and only the first empty one is warned about. For example, an
     * empty site number plus an empty password shows only the site-number warning. Unlike
     * checkButtonIsEnable, this does not trim or check length.
     */
    @OnClick(R.id.loginButton)
    public void loginClick() {
        String netNo = etNetNo.getText().toString();
        String employeeNo = etEmployeeNo.getText().toString();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(netNo)) {
            MyToastUtils.showWarnToast("请输入网点编号");
        } else if (TextUtils.isEmpty(employeeNo)) {
            MyToastUtils.showWarnToast("请输入员工编号");
        } else if (TextUtils.isEmpty(password)) {
            MyToastUtils.showWarnToast("请输入密码");
        } else {
            LoginReq loginReq = new LoginReq();
            loginReq.setCompanyCode(netNo);
            loginReq.setUserName(employeeNo);
            loginReq.setPassword(password);
            // The request runs on the io scheduler, results arrive on the main thread, and
            // bindToLifecycle disposes the subscription along with the screen's lifecycle.
            showLoading();
            ((UserService) RetrofitFactory.getInstance(UserService.class))
                    .login(loginReq)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe((disposable -> {
                    }))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(loginCallBack);
        }
    }

    /**
     * The employee id serves as both chat account and token. When the employee or id is missing,
     * nothing further happens and the user stays on this screen.
     */
    private void loginByYunXin() {
        if (loginBean.getLoginResp().getEmployee() != null && !TextUtils.isEmpty(loginBean.getLoginResp().getEmployee().getId())) {
            login(loginBean.getLoginResp().getEmployee().getId(), loginBean.getLoginResp().getEmployee().getId());
        }
    }

    /*
    用户协议跳转
     */
    @OnClick(R.id.agreementLayout)
    public void clickAgreementLayout() {
        openUrl("https://h5.example/customer/index.html#/jn-ys");
    }

    /**
     * 登录网易云信聊天服务，成功后按账号状态跳转
     */
    private void login(final String account, final String token) {
        showLoading();
        loginRequest = NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                hideLoading();
                loginRequest = null;
                // Before routing, the account and token go into preferences and into a new
                // NetEasyResp on the bean. The bean is saved to the application again, the push
                // alias is bound to the account, and the push registration service is started.
                DemoCache.setAccount(account);
                SharedPreferencesUtils.saveString(LoginActivity.this, "minUserAccount", account);
                SharedPreferencesUtils.saveString(LoginActivity.this, "minUserToken", token);
                NimSDKOptionConfig.getSDKOptions(context);
                NetEasyResp netEasyResp = new NetEasyResp();
                netEasyResp.setAccount(account);
                netEasyResp.setToken(token);
                loginBean.setNetEasyResp(netEasyResp);
                STOApplication.getApp().setUserBean(loginBean);
                STOApplication.getApp().initNotify();
                JPushInterface.setAlias(LoginActivity.this, 1, account);//绑定极光ALIAS别名 网易云账号
                startService(new Intent(LoginActivity.this, JpushRegistService.class));

                // A needModifyPassword of "1" forces the password reset, leaves this screen open
                // and counts no statistics. Otherwise a mobile flag of 2 leads to MainActivity and
                // any other value to BindPhoneActivity; statistics are then counted and this
                // screen finishes.
                int mobileValiated = loginBean.getLoginResp().getEmployee().getMobileValiated();//验证手机标志 2=手机号已验证
                String isNeedModifyPsw = loginBean.getLoginResp().getEmployee().getNeedModifyPassword();
                if ("1".equals(isNeedModifyPsw)) {
                    //强制修改密码
                    ActivityUtils.startActivity(ResetDefaultPasswordActivity.class);
                } else {
                    if (mobileValiated == 2) {//手机已验证
                        ActivityUtils.startActivity(MainActivity.class);
                    } else {//手机未验证
                        ActivityUtils.startActivity(BindPhoneActivity.class);
                    }
                    LoginResp loginResp = loginBean.getLoginResp();
                    String faceOpen = SharedPreferencesUtils.getString(STOApplication.getApp(), "FACE_OPEN", "0");
                    // Records which login variant happened, using the same face condition as
                    // loginedStatus.
                    if (loginResp.getEmployee().getFaceset() > 0 && "1".equals(faceOpen)) {
                        BDStatistics.doStatisticsCount(BDStatisticsEnum.loginfake_fon_actpw_login_ck);
                    } else {
                        BDStatistics.doStatisticsCount(BDStatisticsEnum.loginfake_nof_login_ck);
                    }
                    BDStatistics.doStatisticsCount(BDStatisticsEnum.loginfir_actpword_login_ck);
                    finish();
                }
            }

            @Override
            public void onFailed(int code) {
                hideLoading();
                loginRequest = null;
                // Codes 302 and 404 get the connection-error toast; every other code gets the
                // general chat-login failure toast.
                if (code == 302 || code == 404) {
                    MyToastUtils.showErrorToast("聊天服务连接错误");
                } else {
                    MyToastUtils.showErrorToast("聊天服务登录失败");
                }
            }

            // Exceptions also hide the spinner and clear the request, so a later attempt can start
            // a new one.
            @Override
            public void onException(Throwable exception) {
                MyToastUtils.showErrorToast("无效输入");
                hideLoading();
                loginRequest = null;
            }
        });
    }

    /**
     * Fields are trimmed before testing, so whitespace-only input keeps the button off. For
     * example, site "123" (3 characters) disables it, while "1234" with the other two fields
     * filled enables it.
     */
    private void checkButtonIsEnable() {
        String netNo = etNetNo.getText().toString().trim();
        String employeeNo = etEmployeeNo.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(netNo) || (netNo.length() < 4)) {
            loginButton.setEnabled(false);
        } else if (TextUtils.isEmpty(employeeNo)) {
            loginButton.setEnabled(false);
        } else if (TextUtils.isEmpty(password)) {
            loginButton.setEnabled(false);
        } else {
            loginButton.setEnabled(true);
        }
    }

    /**
     * Clearing the fields fires the watchers, which disable the login button. The stored bean is
     * kept, and the next successful login replaces its response.
     */
    @OnClick(R.id.changeUser)
    public void changeUser() {
        unLoginedStatus();
        etNetNo.setText("");
        etEmployeeNo.setText("");
        etPassword.setText("");
    }
}
