/*
 * Lets a user reset the login password with a mobile number, an SMS verification code and a new
 * password. initViews fills in the mobile from the stored login and attaches watchers that keep
 * buttonNext enabled only while all three inputs hold text. sendVerifyClick checks the number,
 * starts the countdown button and requests a code. buttonNextClick repeats the emptiness checks,
 * rejects all-digit or all-letter passwords and submits the reset. Both requests run on the io
 * scheduler, deliver on the main thread and are tied to the activity lifecycle, and their
 * callbacks show server errors as toasts.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.example.commlibrary.util.RegexUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.req.ResetPswReq;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.retrofit.resp.SendVerifyCodeResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.ClearEditText;
import com.jaldavo.stosilkbag.views.TimerButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ResetPasswordActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phoneNo)
    ClearEditText phoneNo;//手机号码
    @BindView(R.id.etVerificationCode)
    EditText etVerificationCode;//验证码
    @BindView(R.id.sendVerify)
    TimerButton timeButton;
    @BindView(R.id.buttonNext)
    TextView buttonNext;
    @BindView(R.id.newPsw)
    EditText newPsw;

    public static final String RESET_KEY = "KEY_RESET";

    /**
     * Both are filled only when the application holds a login with a response; otherwise they stay
     * null and the mobile field starts empty.
     */
    LoginBean loginBean;
    LoginResp loginResp;


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initViews() {
        title.setText("重置登录密码");
        // The watchers are attached before the mobile is filled in, so the setText below already
        // runs updateButtonState. With the code and password still empty, buttonNext ends up
        // disabled.
        watchInput(phoneNo);
        watchInput(etVerificationCode);
        watchInput(newPsw);

        loginBean = STOApplication.getLoginBean();
        if (loginBean != null && loginBean.getLoginResp() != null) {
            loginResp = loginBean.getLoginResp();
            phoneNo.setText(TextUtils.isEmpty(loginResp.getEmployee().getMobile()) ? "" : loginResp.getEmployee().getMobile());
        }


    }

    private void watchInput(@NonNull EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void updateButtonState() {
        String psw = newPsw.getText().toString();
        String mobile = phoneNo.getText().toString();
        String phoneCode = this.etVerificationCode.getText().toString();
        // Text is not trimmed, so a field holding only spaces counts as filled.
        if (TextUtils.isEmpty(psw) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(phoneCode)) {
            buttonNext.setEnabled(false);
        } else {
            buttonNext.setEnabled(true);
        }
    }

    @OnClick(R.id.sendVerify)
    public void sendVerifyClick() {
        String phone = phoneNo.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            MyToastUtils.showWarnToast("请输入手机号");
            return;
        } else if (phone.length() < 11) {
            MyToastUtils.showWarnToast("请输入正确手机号");
            return;
        }
        ResetPswReq resetPswReq = new ResetPswReq();
        resetPswReq.setMobile(phone);
        // The countdown starts before the request; sendVerifyCallback.onErr resets it so the user
        // can ask again.
        timeButton.start();
        // The subscribeOn(Schedulers.io()) nearest the source decides where the call runs,
        // observeOn moves results to the main thread, and bindToLifecycle disposes the
        // subscription with the activity.
        RetrofitFactory.getInstance(AccountApi.class).sendVerifyCode(resetPswReq)
                .subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(sendVerifyCallback);
    }

    @OnClick(R.id.buttonNext)
    public void buttonNextClick() {
        //重置登录密码
        String psw = newPsw.getText().toString();
        String mobile = phoneNo.getText().toString();
        String phoneCode = this.etVerificationCode.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            MyToastUtils.showWarnToast("请输入手机号");
            return;
        } else if (TextUtils.isEmpty(phoneCode)) {
            MyToastUtils.showWarnToast("请输入验证码");
            return;
        } else if (TextUtils.isEmpty(psw)) {
            MyToastUtils.showWarnToast("密码不能为空");
            return;
        } else if (RegexUtils.isMatch("(^([0-9]+)?)$", psw)) {
            MyToastUtils.showWarnToast("密码不能为纯数字");
            return;
        } else if (RegexUtils.isMatch("(^([A-Z-a-z]+)?)$", psw)) {
            MyToastUtils.showWarnToast("密码不能为纯字母");
            return;
        }
        ResetPswReq resetPswReq = new ResetPswReq();
        resetPswReq.setMobile(mobile);
        resetPswReq.setValidateCode(phoneCode);
        resetPswReq.setNewPassword(psw);
        RetrofitFactory.getInstance(AccountApi.class).resetPassword(resetPswReq)
                .subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(resetPasswordCallback);
    }


    @OnClick(R.id.backBtn)
    public void backPressed(){
        finish();
    }


    /**
     * Success does nothing, so the countdown keeps running; an error shows the server message and
     * resets the button.
     */
    SubscriberResultCallback sendVerifyCallback = new SubscriberResultCallback<BaseBean<SendVerifyCodeResp>>() {

        @Override
        public void onSuccess(Object object) {
        }

        @Override
        public void onErr(String code, String msg, Object exception) {
            MyToastUtils.showWarnToast(msg);
            timeButton.reset();
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * The response body is not read; success alone triggers the move to the login screen.
     */
    SubscriberResultCallback resetPasswordCallback = new SubscriberResultCallback<BaseBean<SendVerifyCodeResp>>() {

        @Override
        public void onSuccess(Object object) {
            MyToastUtils.showSucessToast("重置密码成功");
            ActivityUtils.startActivity(LoginActivity.class);
            // Finishing removes this screen from the back stack, so leaving the login screen does
            // not return here.
            finish();

        }

        @Override
        public void onErr(String code, String msg, Object exception) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
        }
    };
}
