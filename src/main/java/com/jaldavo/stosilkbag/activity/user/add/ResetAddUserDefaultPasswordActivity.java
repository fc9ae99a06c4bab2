/*
 * Changes the logged-in user's password using the old one. The user enters the old password and
 * the new one twice. On submit it checks the input, reads the employee from the application-wide
 * login bean and sends a ResetPswByOldPswReq through AccountApi.setPassword. Text watchers on all
 * three fields keep the submit button state current. Success clears the stored login user and
 * closes the screen. An error only shows a toast, so the user can retry.
 */
package com.jaldavo.stosilkbag.activity.user.add;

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
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.req.ResetPswByOldPswReq;
import com.jaldavo.stosilkbag.retrofit.resp.SendVerifyCodeResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ResetAddUserDefaultPasswordActivity extends BaseActivity {

    @BindView(R.id.newPsw)
    EditText newPsw;
    @BindView(R.id.conformPsw)
    EditText conformPsw;
    @BindView(R.id.buttonResetLoginPassword)
    TextView buttonResetLoginPassword;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.oldPsw)
    EditText oldPsw;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_reset_default_password;
    }

    @Override
    public void initViews() {

        title.setText("重置登录密码");

        addInputWatcher(oldPsw);
        addInputWatcher(newPsw);
        addInputWatcher(conformPsw);
    }

    /**
     * Only R.id.buttonResetLoginPassword is bound, so the switch case always matches.
     */
    @OnClick({R.id.buttonResetLoginPassword})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.buttonResetLoginPassword:
                initToolbar();
                break;
        }
    }

    /**
     * Despite its name, this method validates the form and sends the change request.
     */
    private void initToolbar() {
        String newPsw = ResetAddUserDefaultPasswordActivity.this.newPsw.getText().toString();
        String conformPsw = ResetAddUserDefaultPasswordActivity.this.conformPsw.getText().toString();
        String oldPwd = oldPsw.getText().toString();
        // Any empty field gives the same message. After that, the new and confirmation values must
        // match exactly and untrimmed.
        if (TextUtils.isEmpty(newPsw) || TextUtils.isEmpty(conformPsw) || TextUtils.isEmpty(oldPwd)) {
            MyToastUtils.showWarnToast("密码不能为空");
        } else if (!newPsw.equals(conformPsw)) {
            MyToastUtils.showWarnToast("两次密码不一致");
        } else {
            // The request is sent only when a login bean exists with a response, an employee and a
            // non-empty employee id; otherwise a warning is shown and nothing is sent.
            LoginBean bean = STOApplication.getLoginBean();
            if (bean == null || bean.getLoginResp() == null ||
                    bean.getLoginResp().getEmployee() == null
                    || TextUtils.isEmpty(bean.getLoginResp().getEmployee().getId())) {
                MyToastUtils.showWarnToast("用户信息异常");
                return;
            }
            // The user code sent to the server is the employee's code taken from the same
            // application-wide login bean.
            String userCode = STOApplication.getLoginBean().getLoginResp().getEmployee().getCode();

            ResetPswByOldPswReq request = new ResetPswByOldPswReq();
            request.setOldPassword(oldPwd);
            request.setNewPassword(newPsw);
            request.setUserCode(userCode);

            AccountApi api = RetrofitFactory.getInstance(AccountApi.class);
            // The request is subscribed on an io thread, and the empty doOnSubscribe hook runs on
            // the main thread. Results are observed on the main thread and disposed with this
            // activity's lifecycle.
            api.setPassword(request)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<BaseBean<SendVerifyCodeResp>>bindToLifecycle())
                    .subscribe(resultCallback);
        }
    }

    /**
     * Success removes the stored login user before the screen closes. An error leaves the screen
     * open with the entered values.
     */
    SubscriberResultCallback resultCallback = new SubscriberResultCallback<BaseBean<SendVerifyCodeResp>>() {
        @Override
        public void onSuccess(Object o) {
            //修改密码成功，清除登录用户
            STOApplication.getInstance().clearLoginUser();
            finish();
        }

        @Override
        public void onErr(String code, String msg, Object o) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
        }
    };

    @OnClick({R.id.backBtn})
    public void backPressed() {
        finish();
    }

    private void addInputWatcher(EditText editText) {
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

    /**
     * The button needs a confirmation of at least 4 characters, a non-empty new password and an
     * old password of at least 4 characters, all trimmed. For example, "abcd", "x" and "123" leave
     * it disabled, while an old password of "1234" enables it.
     */
    private void updateButtonState() {
        String newPsw = this.newPsw.getText().toString().trim();
        String conformPsw = this.conformPsw.getText().toString().trim();
        String oldPsw = this.oldPsw.getText().toString().trim();

        if (!TextUtils.isEmpty(conformPsw) && conformPsw.length() >= 4) {
            if (!TextUtils.isEmpty(newPsw)) {
                if (!TextUtils.isEmpty(oldPsw) && oldPsw.length() >= 4)
                    buttonResetLoginPassword.setEnabled(true);
                else
                    buttonResetLoginPassword.setEnabled(false);

            } else {
                buttonResetLoginPassword.setEnabled(false);
            }
        } else {
            buttonResetLoginPassword.setEnabled(false);
        }
    }
}
