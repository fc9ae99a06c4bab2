/*
 * Final step of a password reset: the user types a new password twice, and the screen sends it
 * inside the ResetPswReq that arrived as the KEY_RESET extra. Watchers on both fields work out
 * after every edit whether the submit button is enabled. Submitting checks that both fields are
 * filled and equal, sets the new password on the request and calls resetPassword. Success opens
 * LoginActivity and finishes; an error shows the server message and also finishes.
 */
package com.jaldavo.stosilkbag.activity.user;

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

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.req.ResetPswReq;
import com.jaldavo.stosilkbag.retrofit.resp.SendVerifyCodeResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ResetLoginPasswordNextActivity extends BaseActivity {


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_reset_login_password_next;
    }

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.newPsw)
    EditText newPsw;
    @BindView(R.id.conformPsw)
    EditText conformPsw;
    @BindView(R.id.buttonResetLoginPassword)
    TextView buttonResetLoginPassword;

    /**
     * Taken from the KEY_RESET extra. submitNewPassword fills in only the new password, so every
     * other field comes from the Intent that started this screen.
     */
    private ResetPswReq resetPswReq;

    @Override
    public void initViews() {
        if (!getIntent().hasExtra("KEY_RESET")) {
            finish();
        }
        title.setText("重置登录密码");
        resetPswReq = (ResetPswReq) getIntent().getSerializableExtra("KEY_RESET");
        // Both fields get the same watcher, so an edit to either one reruns updateSubmitState.
        watchInput(newPsw);
        watchInput(conformPsw);
    }

    @OnClick({R.id.buttonResetLoginPassword})
    public void clickEnter(View v) {
        switch (v.getId()) {
            case R.id.buttonResetLoginPassword: {
                submitNewPassword();
            }
        }
    }

    private void submitNewPassword() {
        String psw = newPsw.getText().toString();
        String conformPass = conformPsw.getText().toString();
        if (TextUtils.isEmpty(psw) || TextUtils.isEmpty(conformPass)) {
            MyToastUtils.showWarnToast("密码不能为空");
            return;
        }
        // Equality is checked on the raw text, while updateSubmitState trims. For example, new
        // "abcd " with confirm "abcd" enables the button but is rejected here as a mismatch.
        if (!psw.equals(conformPass)) {
            MyToastUtils.showWarnToast("两次密码不一致");
            return;
        }
        resetPswReq.setNewPassword(psw);
        ((AccountApi) RetrofitFactory.getInstance(AccountApi.class)).resetPassword(resetPswReq)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(resetCallback);
    }

    @OnClick({R.id.backBtn})
    public void backPressed() {
        finish();
    }

    SubscriberResultCallback resetCallback = new SubscriberResultCallback<BaseBean<SendVerifyCodeResp>>() {
        @Override
        public void onSuccess(Object data) {
            // On success the user goes to LoginActivity and this screen closes.
            ActivityUtils.startActivity(LoginActivity.class);
            finish();
        }

        @Override
        public void onErr(String code, String message, Object error) {
            MyToastUtils.showWarnToast(message);
            // Errors close the screen too, after showing the server message.
            finish();
        }

        @Override
        public void onFinish() {

        }
    };

    private void watchInput(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void updateSubmitState() {
        String password = newPsw.getText().toString().trim();
        String conformPassword = conformPsw.getText().toString().trim();
        // Needs a trimmed confirmation of at least 4 characters and a non-empty trimmed new
        // password. For example, new "a" with confirm "abc" stays disabled, while new "a" with
        // confirm "abcd" is enabled and then fails the equality check on submit.
        if (TextUtils.isEmpty(conformPassword) || conformPassword.length() < 4) {
            buttonResetLoginPassword.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            buttonResetLoginPassword.setEnabled(false);
            return;
        }

        buttonResetLoginPassword.setEnabled(true);

    }
}
