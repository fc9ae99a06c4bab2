/*
 * Lets a logged-in employee replace their phone number in two steps: request a verification code
 * for a newly typed number, then submit that number with the code. initData copies the session's
 * login data into loginResp and shows the current number; both request builders read employee
 * identifiers from loginResp, so they depend on initData having set it. Each request goes through
 * RetrofitFactory on the io scheduler, is delivered on the main thread and is tied to the activity
 * lifecycle by bindToLifecycle. On success the session's employee record is updated and saved,
 * CompleteChangePhoneNumberActivity is started and this screen finishes.
 */
package com.jaldavo.stosilkbag.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.user.CompleteChangePhoneNumberActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.UserService;
import com.jaldavo.stosilkbag.retrofit.req.ConfirmPhoneVerifyReq;
import com.jaldavo.stosilkbag.retrofit.req.UpdateMobileReq;
import com.jaldavo.stosilkbag.retrofit.resp.EmptyResp;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.retrofit.resp.SendVerifyCodeResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.ClearEditText;
import com.jaldavo.stosilkbag.views.TimerButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @describe 更换手机号码
 */
public class ChangeMobileNumberActivity extends BaseActivity {

    /**
     * These view fields are filled by ChangeMobileNumberActivity_ViewBinding and set back to null
     * when it unbinds.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.currentNum)
    TextView currentNum;
    @BindView(R.id.newPhoneNum)
    ClearEditText newPhoneNum;
    @BindView(R.id.verifyCode)
    ClearEditText verifyCode;
    @BindView(R.id.timeButton)
    TimerButton timeButton;


    /**
     * Set in initData from the session. If the session or its login response is missing, the
     * screen finishes and loginResp stays null.
     */
    LoginBean loginBean;
    LoginResp loginResp;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The returned layout id must contain every view bound above, because the binding treats
        // each of them as required.
        return R.layout.activity_change_mobile_number;
    }

    @Override
    public void initData() {
        title.setText("更换手机号");
        // The headSpace view is looked up directly rather than bound, and is hidden on this
        // screen.
        findViewById(R.id.headSpace).setVisibility(View.GONE);
        String oldMobile = STOApplication.getLoginBean().getLoginResp().getEmployee().getMobile();
        // TextUtils.isEmpty is true for null as well as for "", so a missing number shows the
        // label prefix followed by nothing instead of the text "null".
        currentNum.setText("当前手机号：" + (TextUtils.isEmpty(oldMobile) ? "" : oldMobile));
        loginBean = STOApplication.getLoginBean();
        // Both the session and its login response must be present. Otherwise the activity finishes
        // before the user can send any request.
        if (loginBean != null && loginBean.getLoginResp() != null) {
            loginResp = loginBean.getLoginResp();
        } else {
            this.finish();
        }
    }

    @OnClick(R.id.timeButton)
    public void sendVerifyButtonPressed() {
        String phoneNumStr = newPhoneNum.getText().toString();
        // Only emptiness is checked here; no number format is checked on the client.
        if (TextUtils.isEmpty(phoneNumStr)) {
            MyToastUtils.showWarnToast("请输入手机号");
        } else {
            // The countdown starts before the request is sent. sendVerifyCallBack.onErr calls
            // resetTimer, so after a failure the button does not stay in its countdown state.
            timeButton.startTimer();
            ConfirmPhoneVerifyReq confirmPhoneVerifyReq = new ConfirmPhoneVerifyReq();
            confirmPhoneVerifyReq.setMobile(phoneNumStr);
            // Besides the typed number, the request carries the employee id, company id and
            // company code from loginResp.
            confirmPhoneVerifyReq.setUserId(loginResp.getEmployee().getId());
            confirmPhoneVerifyReq.setCompanyId(loginResp.getEmployee().getCompanyId());
            confirmPhoneVerifyReq.setCompanyCode(loginResp.getEmployee().getCompanyCode());
            // The network call runs on Schedulers.io(). Results are observed on the main thread
            // because the callbacks show toasts and touch views. bindToLifecycle ends the
            // subscription along with the activity.
            RetrofitFactory.getInstance(UserService.class)
                    .confirmPhone(confirmPhoneVerifyReq)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(sendVerifyCallBack);
        }
    }

    /**
     * onSuccess does nothing, so the timer keeps counting. onErr shows the server's message and
     * resets the timer.
     */
    SubscriberResultCallback sendVerifyCallBack = new SubscriberResultCallback<BaseBean<SendVerifyCodeResp>>() {
        @Override
        public void onSuccess(Object o) {
        }

        @Override
        public void onErr(String retCode, String retMsg, Object o) {
            MyToastUtils.showWarnToast(retMsg);
            timeButton.resetTimer();
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Only confirmChange is wired to this method, so the switch passes that id to confirmChange
     * and ignores any other id.
     */
    @OnClick(R.id.confirmChange)
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.confirmChange:
                confirmChange();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.backBtn)
    public void backPressed() {
        this.finish();
    }

    /**
     * The checks run in order, number first. For example, if both fields are empty, only the
     * "enter phone number" warning appears and no request is sent.
     */
    private void confirmChange() {
        String phoneNumStr = newPhoneNum.getText().toString();
        String verifyCodeStr = verifyCode.getText().toString();
        if (TextUtils.isEmpty(phoneNumStr)) {
            MyToastUtils.showWarnToast("请输入手机号");
        } else if (TextUtils.isEmpty(verifyCodeStr)) {
            MyToastUtils.showWarnToast("请输入验证码");
        } else {
            // The loading indicator shown here is hidden only in changeMobileCallBack.onFinish.
            showLoading();
            UpdateMobileReq updateMobileReq = new UpdateMobileReq();
            // The request identifies the user by employee id and employee code, and carries the
            // typed number and verification code.
            updateMobileReq.setUserId(loginResp.getEmployee().getId());
            updateMobileReq.setUserCode(loginResp.getEmployee().getCode());
            updateMobileReq.setMobile(phoneNumStr);
            updateMobileReq.setValidateCode(verifyCodeStr);
            RetrofitFactory.getInstance(UserService.class)
                    .changeMobile(updateMobileReq)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(changeMobileCallBack);
        }
    }

    /**
     * Handles the change-number response. Success updates the session and leaves the screen; an
     * error keeps the screen open with a toast; onFinish hides the loading indicator in both
     * cases.
     */
    SubscriberResultCallback changeMobileCallBack = new SubscriberResultCallback<BaseBean<EmptyResp>>() {
        @Override
        public void onSuccess(Object o) {
            timeButton.stopTimer();
            // The number is read from the field again when the response arrives, rather than kept
            // from when the request was sent.
            String mobile = newPhoneNum.getText().toString();
            LoginBean loginBean = STOApplication.getLoginBean();
            // Updates the in-memory employee record with the new number and mobileValiated 2, then
            // stores it with setUserBean.
            loginBean.getLoginResp().getEmployee().setMobile(mobile);
            loginBean.getLoginResp().getEmployee().setMobileValiated(2);
            STOApplication.getApp().setUserBean(loginBean);
            Intent intent = new Intent(context, CompleteChangePhoneNumberActivity.class);
            // When this screen was opened with the FROM_SETTINGS extra, the stored user is cleared
            // right after being saved, and the extra is passed on to the completion screen.
            if (getIntent().hasExtra("FROM_SETTINGS")) {
                STOApplication.getApp().clearUserBean();
                intent.putExtra("FROM_SETTINGS", "FROM_SETTINGS");
            }
            ActivityUtils.startActivity(intent);
            // Finishing here takes this screen off the back stack, so going back from the
            // completion screen does not return to it.
            ChangeMobileNumberActivity.this.finish();
        }

        @Override
        public void onErr(String retCode, String retMsg, Object o) {
            // On an error the entered values stay in place and only the server message is shown.
            MyToastUtils.showWarnToast(retMsg);
        }

        @Override
        public void onFinish() {
            hideLoading();
        }
    };
}
