/*
 * Lets the user replace their account email. initViews shows the current address from the "email"
 * extra and adds a toolbar action that validates the typed address and opens a confirmation
 * dialog. Addresses containing the fixed domain fragment checked below go through the server:
 * requestVerifyCode asks the API to send a code, and on success resultCallback opens
 * EmailValidationActivity with the new address. Any other address skips verification and is
 * returned straight to the caller as the activity result.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.example.commlibrary.view.DialogHelper;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.retrofit.ApiService;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.ClearEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 更换邮箱
 */
public class ChangeEmailActivity extends BaseActivity {
    @BindView(R.id.tvCurrentEmail)
    TextView tvCurrentEmail;
    @BindView(R.id.etEmail)
    ClearEditText etEmail;
    String email;
    /**
     * Refreshed from the input on every confirm tap; the dialog listeners and resultCallback read
     * it later, so they use the most recently typed value.
     */
    String newEmail;
    /**
     * Passed to setResult as the result code for the caller, not used here as a request code.
     */
    public static final int CHANGE_EMAIL_REQUEST_CODE = 103;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_change_email;
    }

    @Override
    public void initViews() {
        // If the launcher supplied no extra, this is null and the label shows the prefix followed
        // by "null".
        email = getIntent().getStringExtra("email");
        tvCurrentEmail.setText("当前邮箱账号是：" + email);
        setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed first, so input made only of spaces counts as empty and gets the prompt
                // toast.
                newEmail = etEmail.getText().toString().trim();
                if (TextUtils.isEmpty(newEmail)) {
                    MyToastUtils.showInfoToast("请输入邮箱账号");
                } else if (newEmail.contains("@corp.example")) {
                    new DialogHelper(ChangeEmailActivity.this, DialogHelper.CHANGE_STO_EMAIL)
                            .setOnComfirmClickListener(new DialogHelper.OnComfirmClickListener() {
                                @Override
                                public void onclick() {
                                    requestVerifyCode(newEmail);
                                }
                            });
                } else {
                    new DialogHelper(ChangeEmailActivity.this, DialogHelper.CHANGE_EMAIL)
                            .setOnComfirmClickListener(new DialogHelper.OnComfirmClickListener() {
                                @Override
                                public void onclick() {
                                    // The caller gets the new address under the same "email" key
                                    // it used to pass in the old one.
                                    Intent intent = new Intent();
                                    intent.putExtra("email",newEmail);
                                    setResult(CHANGE_EMAIL_REQUEST_CODE, intent);
                                    finish();
                                }
                            });
                }
            }
        });
    }

    /**
     * Shared by every requestVerifyCode call; onFinish hides the loading indicator that
     * requestVerifyCode shows before subscribing.
     */
    SubscriberResultCallback resultCallback = new SubscriberResultCallback<BaseBean<LoginResp>>() {
        @Override
        public void onSuccess(Object object) {
            MyToastUtils.showSucessToast("验证码发送成功");
            Intent intent = new Intent(ChangeEmailActivity.this, EmailValidationActivity.class);
            intent.putExtra("email",newEmail);
            ActivityUtils.startActivity(intent);
            // This screen closes so that going back from the validation screen does not return to
            // it.
            finish();
        }

        @Override
        public void onErr(String code, String msg, Object object) {
            // The server's message is shown as is and the screen stays open so the user can try
            // again.
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    /**
     * The parameter shadows the email field; the only caller in this class passes newEmail.
     */
    public void requestVerifyCode(String email) {
        showDefaultLoading();
        // The request runs on the IO scheduler and results are observed on the main thread, so the
        // callback may touch views; bindToLifecycle ends the subscription with this activity's
        // lifecycle.
        RetrofitFactory.getInstance(ApiService.class)
                .sendEmailVerifyCode(email)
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
}
