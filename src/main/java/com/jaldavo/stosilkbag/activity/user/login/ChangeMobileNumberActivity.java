/*
 * Runs the screen where a logged-in user replaces their mobile number. It shows the current
 * number, sends a verification code to a newly typed number, then submits the new number with the
 * code. The confirm button goes through clickEnter to initToolbar, which posts the update. On
 * success, updateMobileCallback writes the new number into the application-wide login bean, saves
 * it and opens the completion screen. initViews fills loginResp, and both requests take their user
 * and company fields from it, so initViews must have run before either button is pressed.
 */
package com.jaldavo.stosilkbag.activity.user.login;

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
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.req.ConfirmPhoneVerifyReq;
import com.jaldavo.stosilkbag.retrofit.req.UpdateMobileReq;
import com.jaldavo.stosilkbag.retrofit.resp.EmptyResp;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.retrofit.resp.SendVerifyCodeResp;
import com.jaldavo.stosilkbag.uikit.common.util.text.KeywordHighlighter;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.ClearEditText;
import com.jaldavo.stosilkbag.views.TimerButton;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangeMobileNumberActivity extends BaseActivity{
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
     * Bean returned by getCurrentLoginBean in initViews; loginResp below is taken from it.
     */
    LoginBean loginBean;
    /**
     * Holds the user and company ids for both requests; it stays null when initViews finds no bean
     * or response.
     */
    LoginResp loginResp; //原来的用户信息对象

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_change_mobile_number;
    }

    @Override
    public void initViews() {
        title.setText("更换手机号");
        findViewById(R.id.headSpace).setVisibility(View.GONE);
        // The displayed number comes from STOApplication's login bean, not from
        // getCurrentLoginBean; an empty number leaves only the label prefix.
        String phoneNumStr = STOApplication.getLoginBean().getLoginResp().getEmployee().getMobile();
        String str = TextUtils.isEmpty(phoneNumStr) ? "" : KeywordHighlighter.formatMobile(phoneNumStr);
        currentNum.setText("当前手机号：" + str);
        //请求参数
        loginBean = getCurrentLoginBean();
        // finish() does not end this method, it only closes the screen; in this branch loginResp
        // is left unassigned.
        if (loginBean == null || loginBean.getLoginResp() == null) {
            finish();
        }else{
            loginResp = loginBean.getLoginResp();
        }
    }

    @OnClick(R.id.backBtn)
    public void backPressed(){
        finish();
    }
    @OnClick({R.id.confirmChange})
    public void clickEnter(View v){
        switch (v.getId()){
            // confirmChange is the only id bound to this handler; initToolbar here validates the
            // fields and submits the number change.
            case R.id.confirmChange:
                initToolbar();
                break;
        }
    }

    /**
     * After a failed send, the server message is shown and the countdown is reset so the user can
     * ask for a code again; success needs no action because the countdown is already running.
     */
    SubscriberResultCallback sendVerifyCallback = new SubscriberResultCallback<BaseBean<SendVerifyCodeResp>>() {
        @Override
        public void onSuccess(Object data) {
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
            timeButton.reset();
        }

        @Override
        public void onFinish() {
        }
    };
    /**
     * 更换手机号发送验证码
     */
    @OnClick(R.id.timeButton)
    public void sendVerifyButtonPressed() {
        String phoneNum = newPhoneNum.getText().toString();
        // The only check is emptiness; the number's format is left to the server.
        if(TextUtils.isEmpty(phoneNum)){
            MyToastUtils.showWarnToast("请输入手机号");
            return;
        }
        // The countdown starts before the request is made; onErr in sendVerifyCallback undoes it
        // on failure.
        timeButton.start();
        ConfirmPhoneVerifyReq req = new ConfirmPhoneVerifyReq();
        req.setMobile(phoneNum);
        req.setUserId(loginResp.getEmployee().getId());
        req.setCompanyId(loginResp.getEmployee().getCompanyId());
        req.setCompanyCode(loginResp.getEmployee().getCompanyCode());
        // The request runs on the io scheduler and results arrive on the main thread; binding
        // until DESTROY disposes the subscription, so the callback cannot touch views after the
        // activity is destroyed.
        RetrofitFactory.getInstance(AccountApi.class)
                .sendMobileVerificationCode(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(sendVerifyCallback);
    }


    SubscriberResultCallback updateMobileCallback = new SubscriberResultCallback<BaseBean<EmptyResp>>() {
        @Override
        public void onSuccess(Object data) {
            timeButton.stop();
            // The number stored is read from the input field again when the response arrives.
            String phoneNum = newPhoneNum.getText().toString();
            //更新Login信息
            LoginBean loginBean = STOApplication.getLoginBean();
            loginBean.getLoginResp().getEmployee().setMobile(phoneNum);
            loginBean.getLoginResp().getEmployee().setMobileValiated(2);
            // The mobile and the value 2 for setMobileValiated are written into the shared bean,
            // and saveLoginUser persists them.
            STOApplication.getInstance().saveLoginUser(loginBean);
            Intent intent = new Intent(context, CompleteChangePhoneNumberActivity.class);
            // Launched with the FROM_SETTINGS extra, the stored login user is cleared right after
            // being saved, and the flag is passed on to the completion screen.
            if(getIntent().hasExtra("FROM_SETTINGS")){
                STOApplication.getInstance().clearLoginUser();
                intent.putExtra("FROM_SETTINGS","FROM_SETTINGS");
            }
            ActivityUtils.startActivity(intent);
            finish();
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            // The countdown keeps running after an error; the loading indicator is hidden by
            // onFinish.
            MyToastUtils.showWarnToast(msg);

        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };
    /**
     * Checks the number before the code, so with both empty only the number warning shows; builds
     * UpdateMobileReq from loginResp's id and code plus the two inputs.
     */
    private void initToolbar() {

        String verifyCode1 = verifyCode.getText().toString();
        String phoneNum = newPhoneNum.getText().toString();
        if(TextUtils.isEmpty(phoneNum)){
            MyToastUtils.showWarnToast("请输入手机号");
            return;
        }
        if(TextUtils.isEmpty(verifyCode1)){
            MyToastUtils.showWarnToast("请输入验证码");
            return;
        }
        // The loading indicator appears only after both checks pass, so an early return leaves
        // nothing to hide.
        showDefaultLoading();
        UpdateMobileReq req = new UpdateMobileReq();
        req.setUserId(loginResp.getEmployee().getId());
        req.setUserCode(loginResp.getEmployee().getCode());
        req.setMobile(phoneNum);
        req.setValidateCode(verifyCode1);
        RetrofitFactory.getInstance(AccountApi.class)
                .updateMobile(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(updateMobileCallback);
    }
}
