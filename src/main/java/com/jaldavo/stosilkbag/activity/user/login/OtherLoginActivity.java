/*
 * Collects employee number, password, mobile number and an SMS verification code, and logs in with
 * them plus an authorization code passed in through the start Intent. start() stores that code
 * under "weixiAuthCode", and initViews reads it back. initViews also attaches one text watcher per
 * input, so the login button stays enabled only while all four trimmed fields are non-empty. The
 * send-code button starts its countdown before its request goes out and resets the countdown when
 * the request reports an error. Login itself goes through the inherited loginWithParams.
 */
package com.jaldavo.stosilkbag.activity.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.req.ResetPswReq;
import com.jaldavo.stosilkbag.retrofit.resp.SendVerifyCodeResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.ViewClickUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.ClearEditText;
import com.jaldavo.stosilkbag.views.TimerButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.WeakHashMap;

/**
 *第三方登录
 */
public class OtherLoginActivity extends BaseLoginActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phoneNo)
    ClearEditText phoneNo;
    @BindView(R.id.etVerificationCode)
    EditText etVerificationCode;
    @BindView(R.id.sendVerify)
    TimerButton sendVerify;
    @BindView(R.id.etEmployeeNo)
    ClearEditText etEmployeeNo;
    @BindView(R.id.loginButton)
    TextView loginButton;
    @BindView(R.id.etPassword)
    EditText etPassword;
    /**
     * Read from the start Intent in initViews and sent unchanged as the "code" login parameter. It
     * is null if the extra was never put.
     */
    String authCode;
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_other_login;
    }

    @Override
    public void initViews() {
        initLoginBean();
        title.setText("第三方登录");
        authCode = getIntent().getStringExtra("weixiAuthCode");

        // Every watcher re-checks all four fields, so editing any one of them can toggle the login
        // button.
        bindInputWatcher(etEmployeeNo);
        bindInputWatcher(etPassword);
        bindInputWatcher(etVerificationCode);
        bindInputWatcher(phoneNo);
    }

    @OnClick(R.id.backBtn)
    public void backPressed() {
        finish();
    }

    /**
     * The extra key here must match the one read in initViews, or authCode ends up null.
     */
    public static void start(Context activity, String authCode) {
        Intent intent = new Intent(activity, OtherLoginActivity.class);
        intent.putExtra("weixiAuthCode",authCode);
        ActivityUtils.startActivity(intent);
    }


    private void bindInputWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                initToolbar();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Trims before checking, so whitespace-only input keeps the button disabled; for example, a
     * password of "   " becomes "" and disables it.
     */
    private void initToolbar() {
        String employeeNoStr = etEmployeeNo.getText().toString().trim();
        String passwordStr = etPassword.getText().toString().trim();
        String phoneNoStr = phoneNo.getText().toString().trim();
        String verifyCodeStr = etVerificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(employeeNoStr)
                || TextUtils.isEmpty(passwordStr)
                || TextUtils.isEmpty(phoneNoStr)
                || TextUtils.isEmpty(verifyCodeStr)) {
            loginButton.setEnabled(false);
        } else {
            loginButton.setEnabled(true);
        }
    }

    @OnClick(R.id.loginButton)
    public void onViewClicked() {
        // A click for which ViewClickUtils.isFastClick() returns true is ignored entirely.
        if (!ViewClickUtils.isFastClick()) {
            // These values are not trimmed, unlike in initToolbar, so surrounding spaces are sent
            // as typed.
            String employeeCode = etEmployeeNo.getText().toString();
            String userPassword = etPassword.getText().toString();
            String phoneNoStr = phoneNo.getText().toString();
            String verifyCodeStr = etVerificationCode.getText().toString();

            // Checks run in field order, and only the first empty field gets a warning.
            if(TextUtils.isEmpty(employeeCode)){
                MyToastUtils.showWarnToast("请输入员工编号");
            }else if(TextUtils.isEmpty(userPassword)){
                MyToastUtils.showWarnToast("请输入密码");
            }else if(TextUtils.isEmpty(phoneNoStr)){
                MyToastUtils.showWarnToast("请输入手机号");
            }else if(TextUtils.isEmpty(verifyCodeStr)){
                MyToastUtils.showWarnToast("请输入验证码");
            }else{
                // initLoginBean runs before the parameters are built, so it precedes every login
                // request.
                initLoginBean();

                // Each key names one login parameter handed to loginWithParams; the values are the
                // raw field texts plus authCode.
                WeakHashMap<String, String> param = new WeakHashMap<>();
                param.put("code", authCode);
                param.put("userName", employeeCode);
                param.put("password", userPassword);
                param.put("mobile", phoneNoStr);
                param.put("validateCode", verifyCodeStr);
                loginWithParams(param);
            }

        }
    }
    @OnClick(R.id.sendVerify)
    public void sendVerifyClick() {
        String phoneNoStr = phoneNo.getText().toString();

        // Only emptiness and a length under 11 are rejected. For example, "1380013" (7 characters)
        // warns, while "138001380001" (12 characters) is sent.
        if(TextUtils.isEmpty(phoneNoStr)){
            MyToastUtils.showWarnToast("请输入手机号");
        }else if(phoneNoStr.length()<11){
            MyToastUtils.showWarnToast("请输入正确手机号");
        }else{

            ResetPswReq resetPswRequest = new ResetPswReq();
            resetPswRequest.setMobile(phoneNoStr);

            // The countdown starts before the request is made; only onErr in sendVerifyCallback
            // stops it early.
            sendVerify.start();

            // Sends the reset-password verification request with only the mobile number set.
            // Results are observed on the main thread, and bindToLifecycle ties the subscription
            // to the activity's lifecycle.
            RetrofitFactory.getInstance(AccountApi.class)
                    .sendResetPasswordVerificationCodeV2(resetPswRequest)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {

                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<BaseBean<SendVerifyCodeResp>>bindToLifecycle())
                    .subscribe(sendVerifyCallback);

        }
    }

    /**
     * Success and finish do nothing, so the countdown keeps running. On error, the server message
     * is shown and the button is reset so a new code can be requested.
     */
    SubscriberResultCallback sendVerifyCallback = new SubscriberResultCallback<BaseBean<SendVerifyCodeResp>>() {
        @Override
        public void onSuccess(Object obj) {

        }

        @Override
        public void onErr(String code, String err, Object obj) {
            MyToastUtils.showWarnToast(err);
            sendVerify.reset();
        }

        @Override
        public void onFinish() {

        }
    };

}
