package com.jaldavo.stosilkbag.activity.user.login;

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

import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.req.ResetPswByOldPswReq;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.retrofit.resp.SendVerifyCodeResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Lets a user whose login stopped at the password check set a new password. The request carries
 * the old password plus the userCode and passwordSetToken from the LoginResp in the current login
 * bean. initViews closes the screen if that response or its password-check data is missing;
 * otherwise it copies the response into a fresh loginBean and watches the three inputs. The button
 * enables only while the confirmation and old password each have at least 4 trimmed characters and
 * the new password is non-empty. Submission further requires new and confirmation to match
 * exactly, and success clears the stored login user and closes the screen.
 */
public class ResetDefaultPasswordActivity extends BaseLoginActivity {

    @BindView(R.id.newPsw)
    EditText newPsw;
    @BindView(R.id.conformPsw)
    EditText conformPsw;
    @BindView(R.id.buttonResetLoginPassword)
    TextView buttonResetLoginPassword;
    @BindView(R.id.oldPsw)
    EditText oldPsw;

    /**
     * Set only when initViews finds complete data; submitPasswordReset reads getCheckPassword from
     * it without further null checks.
     */
    private LoginResp loginResp;
    @BindView(R.id.title)
    TextView title;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_reset_default_password;
    }

    @Override
    public void initViews() {
        // Assigns the inherited field. The local variable on the next line shadows it, which is
        // why the copy below uses this.loginBean.
        loginBean = new LoginBean();
        LoginBean loginBean = getCurrentLoginBean();
        // Each level is checked in order, so a null bean or a null response stops evaluation
        // before the next getter is called.
        if (loginBean == null || loginBean.getLoginResp() == null || loginBean.getLoginResp().getCheckPassword() == null) {
            MyToastUtils.showWarnToast("用户信息获取不全");
            finish();
        } else {
            // On this branch the watchers are attached; the finish path above leaves the button in
            // whatever state the layout gives it.
            loginResp = loginBean.getLoginResp();

            this.loginBean.setLoginResp(loginResp);

            title.setText("重置登录密码");
            bindInputWatcher(oldPsw);
            bindInputWatcher(newPsw);
            bindInputWatcher(conformPsw);
        }
    }

    @OnClick(R.id.buttonResetLoginPassword)
    public void clickEnter(View view) {
        // The binding passes the reset button itself, so this branch runs on each debounced click.
        if (view.getId() == R.id.buttonResetLoginPassword) {
            submitPasswordReset();
        }
    }

    private void submitPasswordReset() {
        // Values are not trimmed here, unlike in updateResetButton, so spaces count toward both
        // the comparison and the request.
        String newPsdStr = newPsw.getText().toString();
        String conformPsdStr = conformPsw.getText().toString();
        String oldPsdStr = oldPsw.getText().toString();

        if (TextUtils.isEmpty(newPsdStr)
                || TextUtils.isEmpty(conformPsdStr)
                || TextUtils.isEmpty(oldPsdStr)) {
            MyToastUtils.showWarnToast("密码不能为空");
        } else if (!newPsdStr.equals(conformPsdStr)) {
            MyToastUtils.showWarnToast("两次密码不一致");
        } else {
            LoginResp.CheckPasswordBean checkPassword = loginResp.getCheckPassword();

            ResetPswByOldPswReq resetPswRequest = new ResetPswByOldPswReq();
            resetPswRequest.setOldPassword(oldPsdStr);
            resetPswRequest.setNewPassword(newPsdStr);
            // userCode and token come from the stored login response, not from user input.
            resetPswRequest.setUserCode(checkPassword.getUserCode());
            resetPswRequest.setPasswordSetToken(checkPassword.getPasswordSetToken());

            RetrofitFactory.getInstance(AccountApi.class)
                    .setPassword(resetPswRequest)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {

                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<BaseBean<SendVerifyCodeResp>>bindToLifecycle())
                    .subscribe(resetCallback);

        }
    }

    /**
     * On success, the stored login user is cleared before the screen closes. An error only shows
     * the server message and leaves the inputs as they are.
     */
    SubscriberResultCallback resetCallback = new SubscriberResultCallback<BaseBean<SendVerifyCodeResp>>() {
        @Override
        public void onSuccess(Object obj) {
            STOApplication.getInstance().clearLoginUser();
            finish();
        }

        @Override
        public void onErr(String code, String err, Object obj) {
            MyToastUtils.showWarnToast(err);
        }

        @Override
        public void onFinish() {

        }
    };


    @OnClick(R.id.backBtn)
    public void backPressed() {
        finish();

    }

    private void bindInputWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateResetButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void updateResetButton() {
        String newPswStr = newPsw.getText().toString().trim();
        String conformPswStr = conformPsw.getText().toString().trim();
        String oldPswStr = oldPsw.getText().toString().trim();

        // The confirmation and old password need at least 4 characters, but the new password only
        // needs to be non-empty. For example, new "a", confirm "abcd" and old "wxyz" enable the
        // button, and submission then reports that the two passwords differ.
        if (TextUtils.isEmpty(conformPswStr) == true || conformPswStr.length() < 4) {
            buttonResetLoginPassword.setEnabled(false);
        } else {
            if (TextUtils.isEmpty(newPswStr) == true) {
                buttonResetLoginPassword.setEnabled(false);
            } else if (TextUtils.isEmpty(oldPswStr) == true || oldPswStr.length() < 4) {
                buttonResetLoginPassword.setEnabled(false);
            } else {
                buttonResetLoginPassword.setEnabled(true);
            }
        }

    }
}
