/*
 * Second step of a password reset. It receives a ResetPswReq in the intent under "KEY_RESET",
 * collects the new password twice, puts it into that request and sends it through
 * AccountApi.resetPassword. Text watchers on both fields keep the submit button's enabled state
 * current as the user types. On success it opens AddUserForDeviceActivity and closes itself. On
 * error it shows the server message and also closes.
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

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.req.ResetPswReq;
import com.jaldavo.stosilkbag.retrofit.resp.SendVerifyCodeResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ResetAddPasswordNextActivity extends BaseActivity {
    /**
     * Built by the previous step and read from the intent; this screen only sets the new password
     * on it.
     */
    private ResetPswReq resetRequest;

    @BindView(R.id.newPsw)
    EditText newPsw;
    @BindView(R.id.conformPsw)
    EditText conformPsw;
    @BindView(R.id.buttonResetLoginPassword)
    TextView buttonResetLoginPassword;
    @BindView(R.id.title)
    TextView title;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_reset_login_password_next;
    }

    @Override
    public void initViews() {
        // Without the "KEY_RESET" extra, the screen is asked to close.
        if (!getIntent().hasExtra("KEY_RESET")) {
            finish();
        }
        title.setText("重置登录密码");

        resetRequest = (ResetPswReq) getIntent().getSerializableExtra("KEY_RESET");

        addInputWatcher(newPsw);
        addInputWatcher(conformPsw);
    }

    /**
     * initToolbar here validates the two fields and submits the reset.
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
     * Checks run in order: either field empty, then an exact, untrimmed equality test. For
     * example, "abcd " and "abcd" are reported as not matching.
     */
    private void initToolbar() {
        String newPsw = this.newPsw.getText().toString();
        String conformPsw = this.conformPsw.getText().toString();

        if (TextUtils.isEmpty(newPsw) || TextUtils.isEmpty(conformPsw)) {
            MyToastUtils.showWarnToast("密码不能为空");
        } else if (!newPsw.equals(conformPsw)) {
            MyToastUtils.showWarnToast("两次密码不一致");
        } else {
            resetRequest.setNewPassword(newPsw);
            AccountApi api = RetrofitFactory.getInstance(AccountApi.class);
            // The network call is subscribed on an io thread. The empty doOnSubscribe hook runs on
            // the main thread, and results are delivered on the main thread. bindToLifecycle
            // disposes the request when this activity's lifecycle ends, so the callbacks do not
            // run on a finished screen.
            api.resetPassword(resetRequest)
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
     * Both outcomes close this screen; only success opens the add-account login page.
     */
    SubscriberResultCallback resultCallback = new SubscriberResultCallback<BaseBean<SendVerifyCodeResp>>() {
        @Override
        public void onSuccess(Object o) {
            //修改密码成功，需要重新跳转登录页面

            ActivityUtils.startActivity(AddUserForDeviceActivity.class);
            finish();
        }

        @Override
        public void onErr(String code, String msg, Object o) {
            MyToastUtils.showWarnToast(msg);
            finish();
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
     * Only the confirmation field has a length rule. For example, confirmation "abcd" with new
     * password "x" enables the button, and the mismatch is caught later on click.
     */
    private void updateButtonState() {
        String newPsw = this.newPsw.getText().toString().trim();
        String conformPsw = this.conformPsw.getText().toString().trim();

        if (!TextUtils.isEmpty(conformPsw) && conformPsw.length() >= 4) {
            if (!TextUtils.isEmpty(newPsw)) {
                buttonResetLoginPassword.setEnabled(true);
            } else {
                buttonResetLoginPassword.setEnabled(false);
            }
        } else {
            buttonResetLoginPassword.setEnabled(false);
        }
    }

}
