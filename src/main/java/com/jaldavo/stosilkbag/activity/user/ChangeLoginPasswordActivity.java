/*
 * Changes the signed-in user's login password. Every edit to any of the three inputs re-runs
 * initToolbar, which enables the confirm button only when the old password has at least four
 * characters and both new-password fields are filled. On confirm, clickEnter requires the two new
 * entries to match after trimming, then changePassword sends the session's user code with the old
 * and new passwords and reports back through resultCallback. The forgot-password link opens
 * ResetPasswordActivity instead.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.retrofit.ApiService;
import com.jaldavo.stosilkbag.retrofit.req.ChangePasswordReq;
import com.jaldavo.stosilkbag.retrofit.resp.EmptyResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 修改登录密码
 */
public class ChangeLoginPasswordActivity extends BaseActivity {

    @BindView(R.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.etAgainNewPassword)
    EditText etAgainNewPassword;
    @BindView(R.id.confirmChange)
    Button confirmChange;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_change_login_password;
    }

    @Override
    public void initViews() {
        addPasswordWatcher(etOldPassword);
        addPasswordWatcher(etNewPassword);
        addPasswordWatcher(etAgainNewPassword);
    }

    /**
     * Only onTextChanged does work; it recomputes the button state from all three fields, not just
     * the one being edited.
     */
    private void addPasswordWatcher(EditText editText) {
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

    @OnClick({R.id.confirmChange, R.id.tvForgetPassword})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.confirmChange:
                // Both values are trimmed before comparing, so "abcd " and "abcd" count as the
                // same entry.
                if (!TextUtils.equals(etNewPassword.getText().toString().trim(), etAgainNewPassword.getText().toString().trim())) {
                    MyToastUtils.showInfoToast("两次输入的新密码不一样");
                    return;
                }
                // The trimmed values are what get sent, so leading and trailing spaces never
                // become part of the password.
                changePassword(etOldPassword.getText().toString().trim(),etNewPassword.getText().toString().trim());
                break;
            case R.id.tvForgetPassword:
                ActivityUtils.startActivity(ResetPasswordActivity.class);
                break;
        }
    }

    /**
     * On success a toast is shown and the screen closes; on error the server message is shown and
     * the screen stays open for another try; onFinish hides the indicator shown by changePassword.
     */
    SubscriberResultCallback resultCallback = new SubscriberResultCallback<BaseBean<EmptyResp>>() {
        @Override
        public void onSuccess(Object object) {
            MyToastUtils.showSucessToast("修改密码成功");
            finish();
        }

        @Override
        public void onErr(String code, String msg, Object object) {
            MyToastUtils.showErrorToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    public void changePassword(String oldPassword, String newPassword) {
        showDefaultLoading();
        // The employee code is reached through a chain of session objects; if any link in the
        // chain is null, no request is built or sent.
        if (STOApplication.getLoginBean() == null || STOApplication.getLoginBean().getLoginResp() == null
                || STOApplication.getLoginBean().getLoginResp().getEmployee() == null
                || STOApplication.getLoginBean().getLoginResp().getEmployee().getCode() == null) {
            return;
        }
        String code = STOApplication.getLoginBean().getLoginResp().getEmployee().getCode();
        // The request body carries the user code together with the old and new passwords.
        ChangePasswordReq passwordReq = new ChangePasswordReq();
        passwordReq.setUserCode(code);
        passwordReq.setOldPassword(oldPassword);
        passwordReq.setNewPassword(newPassword);
        // Network work runs on IO and results come back on the main thread; bindToLifecycle stops
        // delivery once the activity's lifecycle ends.
        RetrofitFactory.getInstance(ApiService.class)
                .changePassword(passwordReq)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(resultCallback);
    }

    private void initToolbar() {
        String oldPassword = etOldPassword.getText().toString().trim();
        String newPassword = etNewPassword.getText().toString().trim();
        String againNewPassword = etAgainNewPassword.getText().toString().trim();
        // The length check alone already rules out empty input; an old password of 3 characters
        // keeps the button disabled, while 4 or more lets the new-password checks decide.
        if (!TextUtils.isEmpty(oldPassword) && oldPassword.length() >= 4) {
            // The new-password fields are checked only for being present here; whether they match
            // is checked when confirm is clicked.
            if (TextUtils.isEmpty(newPassword)) {
                confirmChange.setEnabled(false);
            } else if (TextUtils.isEmpty(againNewPassword)) {
                confirmChange.setEnabled(false);
            } else {
                confirmChange.setEnabled(true);
            }
        } else {
            confirmChange.setEnabled(false);
        }
    }
}
