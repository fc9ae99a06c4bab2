/*
 * Verifies the logged-in user by SMS before a password change or a phone number change. start
 * passes the requested change as the "from" extra. initViews reads it to title the screen, shows
 * the bound mobile number, attaches the code watcher and sends a code at once. When the user
 * submits the typed code, submitVerifyCode asks the server to check it, and on success
 * verifyCallback opens the matching change screen and finishes this one. Both requests run on an
 * IO thread, deliver results on the main thread and are composed with bindToLifecycle.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.user.login.ChangeMobileNumberActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.uikit.common.util.text.KeywordHighlighter;
import com.jaldavo.stosilkbag.utils.SpannableBuilderUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.TimerButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 手机短信验证码验证页面
 * <p>
 * 流程:
 * 1. 向当前账号绑定的手机发送验证短信码
 * 2. 输入收到的验证短信码
 * 3. 根据上一个页面的用户操作获取将要跳转的页面
 * a. 修改密码=>修改登录密码页面
 * b. 修改手机号码=>修改手机号码页面
 */
public class PhoneValidationActivity extends BaseActivity {

    /**
     * 启动修改密码页面
     */
    public static final String FROM_UPDATE_PASSWORD = "update_pw";
    /**
     * 启动修改手机号码页面
     */
    public static final String FROM_UPDATE_PHONE = "update_phone";

    /**
     * Either FROM_UPDATE_PASSWORD or FROM_UPDATE_PHONE as given to start. Any other value,
     * including null when the extra is missing, counts as a phone change, both for the title and
     * for the screen opened after verification.
     */
    String fromAction;

    @BindView(R.id.tipTVShow)
    TextView tipTVShow;

    @BindView(R.id.etVerificationCode)
    EditText etVerificationCode;

    @BindView(R.id.sendVerify)
    TimerButton timeButton;

    @BindView(R.id.nextAction)
    Button nextAction;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    /**
     * Both are read from STOApplication in initViews. loginResp supplies the mobile number used
     * for sending the code and for checking it.
     */
    LoginBean loginBean;
    LoginResp loginResp;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_phone_validation;
    }

    /**
     * Puts the "from" extra that initViews and verifyCallback branch on, so callers should open
     * this screen through here.
     */
    public static void start(Context context, String fromAction) {
        Intent intent = new Intent(context, PhoneValidationActivity.class);
        intent.putExtra("from", fromAction);
        context.startActivity(intent);
    }


    @Override
    public void initViews() {
        fromAction = getIntent().getStringExtra("from");
        if (TextUtils.equals(fromAction, FROM_UPDATE_PASSWORD)) {
            toolbar_title.setText("修改密码");
        } else {
            toolbar_title.setText("修改手机号码");
        }

        loginBean = STOApplication.getLoginBean();
        // Without a login or a bound mobile number the method stops here: no watcher is attached,
        // no hint is shown and no code is sent.
        if (loginBean != null
                && loginBean.getLoginResp() != null) {
            //获取用户绑定的手机号码
            loginResp = loginBean.getLoginResp();
        } else {
            return;
        }
        if (TextUtils.isEmpty(loginResp.getEmployee().getMobile())) {
            return;
        }
        etVerificationCode.addTextChangedListener(verifyCodeWatcher);
        // The hint has two 12sp parts, an explanatory line and the formatted mobile number in a
        // second color. Any exception while building it is ignored and setup continues.
        try {
            tipTVShow.setText(SpannableBuilderUtils.create(this)
                    .append("为了保障您的账号安全，验证将发送到当前账号绑定的手机\n", R.dimen.sp_12, R.color.color_D39653)
                    .append(KeywordHighlighter.formatMobile(loginResp.getEmployee().getMobile()), R.dimen.sp_12, R.color.color_3196FA)
                    .build());
        } catch (Exception e) {
        }

        // A code is sent as soon as the screen opens, and this call also starts the send button's
        // countdown.
        sendVerifyClick();
    }

    TextWatcher verifyCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Keeps the next button enabled only while the code field is non-empty.
            nextAction.setEnabled(!TextUtils.isEmpty(etVerificationCode.getText()));
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    @OnClick(R.id.sendVerify)
    public void sendVerifyClick() {
        // The countdown starts before the request is made; if the request fails,
        // sendVerifyCallback resets the button.
        timeButton.start();
        ((AccountApi) RetrofitFactory.getInstance(AccountApi.class)).sendVerifyCode(loginResp.getEmployee().getMobile())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(sendVerifyCallback);
    }


    /**
     * Only errors change the UI here. On success the countdown that sendVerifyClick started simply
     * keeps running.
     */
    SubscriberResultCallback sendVerifyCallback = new SubscriberResultCallback<BaseBean<String>>() {
        @Override
        public void onSuccess(Object data) {

        }

        @Override
        public void onErr(String code, String message, Object error) {
            MyToastUtils.showWarnToast(message);
            timeButton.reset();
        }

        @Override
        public void onFinish() {

        }
    };

    @OnClick(R.id.nextAction)
    public void onViewClicked(View view) {
        // nextAction is the only id bound to this handler.
        switch (view.getId()) {
            case R.id.nextAction:
                submitVerifyCode();
                break;
        }
    }

    /**
     * Sends the bound mobile number and the typed code, untrimmed, to the server for checking. An
     * empty field stops with a warning toast before any request is made.
     */
    public void submitVerifyCode() {
        if (TextUtils.isEmpty(etVerificationCode.getText())) {
            MyToastUtils.showWarnToast("请输入验证码");
            return;
        }

        ((AccountApi) RetrofitFactory.getInstance(AccountApi.class)).checkVerifyCode(loginResp.getEmployee().getMobile(), etVerificationCode.getText().toString())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(verifyCallback);
    }

    SubscriberResultCallback verifyCallback = new SubscriberResultCallback<BaseBean<String>>() {
        @Override
        public void onSuccess(Object data) {
            // The password case opens ChangeLoginPasswordActivity; every other fromAction opens
            // ChangeMobileNumberActivity.
            if (TextUtils.equals(fromAction, FROM_UPDATE_PASSWORD)) {
                //修改密码
                ActivityUtils.startActivity(ChangeLoginPasswordActivity.class);
            } else {
                //修改手机号码
                Intent intent = new Intent(PhoneValidationActivity.this, ChangeMobileNumberActivity.class);
                // The FROM_SETTINGS extra is forwarded when this screen received it and left out
                // otherwise.
                if (PhoneValidationActivity.this.getIntent().hasExtra("FROM_SETTINGS"))
                    intent.putExtra("FROM_SETTINGS", "FROM_SETTINGS");
                ActivityUtils.startActivity(intent);
            }
            // Finishing after starting the next screen takes this verification step out of the
            // back stack.
            finish();
        }

        @Override
        public void onErr(String code, String message, Object error) {
            // A failed check only shows the server's message; the typed code is kept, so the user
            // can edit it and submit again.
            MyToastUtils.showWarnToast(message);
        }

        @Override
        public void onFinish() {

        }
    };
}
