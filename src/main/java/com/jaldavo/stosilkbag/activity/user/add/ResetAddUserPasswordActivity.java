/*
 * Screen for setting a new password by phone number. sendVerifyClick checks the number, starts the
 * countdown button and posts a ResetPswReq holding only the mobile. buttonNextClick validates all
 * three inputs and posts a ResetPswReq with mobile, code and new password. Both requests run on
 * the io scheduler and report back on the main thread to the two callback fields. A TextWatcher
 * shared by the three inputs keeps the next button enabled only while none is empty, but it is
 * attached only when the application holds a login response.
 */
package com.jaldavo.stosilkbag.activity.user.add;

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

public class ResetAddUserPasswordActivity extends BaseActivity {


    @BindView(R.id.phoneNo)
    ClearEditText phoneNo;
    @BindView(R.id.etVerificationCode)
    EditText etVerificationCode;
    @BindView(R.id.sendVerify)
    TimerButton timeButton;
    @BindView(R.id.buttonNext)
    TextView buttonNext;
    @BindView(R.id.newPsw)
    EditText newPsw;
    public static final String RESET_KEY = "KEY_RESET";
    LoginResp loginResp;
    LoginBean loginBean;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_reset_password   ;
    }

    @Override
    public void initViews() {
        loginBean = STOApplication.getLoginBean();
        // The watcher is attached only when both the login bean and its response exist. Otherwise
        // buttonNext keeps the enabled state the layout gives it, and clicks still go through the
        // checks in buttonNextClick.
        if (loginBean != null && loginBean.getLoginResp() != null) {
            loginResp = loginBean.getLoginResp();
            phoneNo.addTextChangedListener(textWatcher);
            etVerificationCode.addTextChangedListener(textWatcher);
            newPsw.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Field initializers run during construction, so the watcher already exists when initViews
     * registers it.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            // All three inputs are read on every change, whichever one fired. For example,
            // clearing the code disables the button even while the phone and password are filled.
            String password = newPsw.getText().toString();
            String phone = phoneNo.getText().toString();
            String vvCode = etVerificationCode.getText().toString();
            if (TextUtils.isEmpty(password) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(vvCode)) {
                buttonNext.setEnabled(false);
            } else {
                buttonNext.setEnabled(true);
            }
        }
    };
    @OnClick(R.id.sendVerify)
    public void sendVerifyClick(){
        String phone = phoneNo.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            MyToastUtils.showWarnToast("请输入手机号");
        } else if (phone.length() < 11) {
                MyToastUtils.showWarnToast("请输入正确手机号");
        } else {
            ResetPswReq resetPswReq = new ResetPswReq();
            resetPswReq.setMobile(phone);
            // The countdown starts before the request is sent, and sendVerifyCallback.onErr resets
            // it so the user can ask again.
            timeButton.start();
            // subscribeOn(io), nearest the source, runs the request off the main thread. The later
            // subscribeOn(mainThread) only moves the doOnSubscribe hook, and observeOn(mainThread)
            // delivers the callback where it can touch views.
            RetrofitFactory.getInstance(AccountApi.class).sendVerifyCode(resetPswReq)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(sendVerifyCallback);
        }

    }
    @OnClick(R.id.buttonNext)
    public void buttonNextClick(){
        String password = newPsw.getText().toString();
        String phone = phoneNo.getText().toString();
        String vvCode = etVerificationCode.getText().toString();
        // Checks run in the order phone, code, password and return at the first failure, so only
        // one warning shows per click.
        if(TextUtils.isEmpty(phone)){
            MyToastUtils.showWarnToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(vvCode)) {
            MyToastUtils.showWarnToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            MyToastUtils.showWarnToast("密码不能为空");
        } else if (RegexUtils.isMatch(password, "(^([0-9]+)?)$")) {
            MyToastUtils.showWarnToast("密码不能为纯数字");
        } else if (RegexUtils.isMatch(password, "(^([A-Z-a-z]+)?)$")) {
            MyToastUtils.showWarnToast("密码不能为纯字母");
        } else  {
            // The phone is sent as typed, with no length check, unlike in sendVerifyClick.
            ResetPswReq resetPswReq = new ResetPswReq();
            resetPswReq.setMobile(phone);
            resetPswReq.setValidateCode(vvCode);
            resetPswReq.setNewPassword(password);
            RetrofitFactory.getInstance(AccountApi.class).resetPassword(resetPswReq)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(resetPasswordCallback);
        }


    }
    @OnClick(R.id.backBtn)
    public void backPressed(){
        finish();
    }

    /**
     * Success leaves the countdown running; only an error resets it.
     */
    SubscriberResultCallback sendVerifyCallback = new SubscriberResultCallback<BaseBean<SendVerifyCodeResp>>() {
        @Override
        public void onSuccess(Object data) {


        }

        @Override
        public void onErr(String code, String msg, Object obj) {
            MyToastUtils.showWarnToast(msg);
            timeButton.reset();

        }

        @Override
        public void onFinish() {

        }
    };
    SubscriberResultCallback resetPasswordCallback = new SubscriberResultCallback<BaseBean<SendVerifyCodeResp>>() {
        @Override
        public void onSuccess(Object data) {
            // On success, the login screen is opened and this one is closed.
            ActivityUtils.startActivity(LoginActivity.class);
            ResetAddUserPasswordActivity.this.finish();

        }

        @Override
        public void onErr(String code, String msg, Object obj) {
            // An error also closes the screen after the toast, so a retry means reopening it.
            MyToastUtils.showWarnToast(msg);
            ResetAddUserPasswordActivity.this.finish();
        }

        @Override
        public void onFinish() {

        }
    };
}
