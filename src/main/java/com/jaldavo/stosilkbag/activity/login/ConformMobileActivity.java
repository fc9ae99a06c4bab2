/*
 * Confirms the phone number already stored for the logged-in employee. The send button asks for a
 * code for that stored number, and the confirm button submits the stored number with the code the
 * user typed. initData fills loginResp from the session, or finishes the screen if it is missing,
 * and both requests take the employee's identifiers and number from loginResp. On a successful
 * confirmation the session is marked as mobile-validated and saved. The app then opens
 * MainActivity or the face enrolment screen, depending on the employee's faceset value, and this
 * screen finishes.
 */
package com.jaldavo.stosilkbag.activity.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.user.face.IntoFaceOneActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.UserService;
import com.jaldavo.stosilkbag.retrofit.req.ConfirmPhoneVerifyReq;
import com.jaldavo.stosilkbag.retrofit.req.ConformPhoneReq;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.retrofit.resp.SendVerifyCodeResp;
import com.jaldavo.stosilkbag.uikit.common.util.string.StringUtil;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.ClearEditText;
import com.jaldavo.stosilkbag.views.TimerButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @describe 手机号确认
 */
public class ConformMobileActivity extends BaseActivity {

    /**
     * Filled by ConformMobileActivity_ViewBinding. Note that timeButton is bound to the sendVerify
     * id.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.bindPhoneTips)
    TextView bindPhoneTips;
    @BindView(R.id.verifyCode)
    ClearEditText verifyCode;
    @BindView(R.id.sendVerify)
    TimerButton timeButton;

    /**
     * Taken from the session in initData and used by every request built on this screen.
     */
    private LoginBean loginBean;
    private LoginResp loginResp;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_conform_mobile;
    }

    @Override
    public void initData() {
        title.setText("确认手机号");
        loginBean = STOApplication.getLoginBean();
        // If the session or its login response is missing, the screen finishes and no tip text is
        // set.
        if (loginBean != null && loginBean.getLoginResp() != null) {
            loginResp = loginBean.getLoginResp();
            bindPhoneTips = (TextView) findViewById(R.id.bindPhoneTips);
            // The tip embeds the stored mobile number and also passes that number as the keyword
            // argument to StringUtil.setKeyWordColor.
            bindPhoneTips.setText(StringUtil.setKeyWordColor("已给绑定的手机" + loginResp.getEmployee().getMobile() + "发送验证码 请输入短信验证码，完成身份验证", loginResp.getEmployee().getMobile()));
        } else {
            this.finish();
        }
    }


    @OnClick(R.id.sendVerify)
    public void sendVerifyCode() {

        // The countdown starts before the request. sendVerifyCallBack.onErr resets it if the
        // request fails.
        timeButton.startTimer();
        ConfirmPhoneVerifyReq confirmPhoneVerifyReq = new ConfirmPhoneVerifyReq();
        // Unlike ChangeMobileNumberActivity, the number comes from the session rather than from
        // user input.
        confirmPhoneVerifyReq.setMobile(loginResp.getEmployee().getMobile());
        confirmPhoneVerifyReq.setUserId(loginResp.getEmployee().getId());
        confirmPhoneVerifyReq.setCompanyId(loginResp.getEmployee().getCompanyId());
        confirmPhoneVerifyReq.setCompanyCode(loginResp.getEmployee().getCompanyCode());
        // Runs on Schedulers.io(), delivers on the main thread for the UI callbacks, and ends with
        // the activity through bindToLifecycle.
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

    /**
     * Success needs no action because the timer keeps running. An error shows the server message
     * and resets the timer.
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
     * 确认变更
     */
    @OnClick(R.id.confirmChange)
    public void confirmChangeClick() {
        String verifyCodeStr = verifyCode.getText().toString();
        // Only emptiness is checked; the code's length and content are left to the server.
        if (TextUtils.isEmpty(verifyCodeStr)) {
            MyToastUtils.showWarnToast("验证码不能为空");
        } else {
            ConformPhoneReq conformPhoneReq = new ConformPhoneReq();
            conformPhoneReq.setUserId(loginResp.getEmployee().getId());
            conformPhoneReq.setUserCode(loginResp.getEmployee().getCode());
            // The confirmed number is the stored one, so the user types only the code.
            conformPhoneReq.setMobile(loginResp.getEmployee().getMobile());
            conformPhoneReq.setValidateCode(verifyCodeStr);
            // Paired with hideLoading in confirmCallBack.onFinish, which runs after both success
            // and error.
            showLoading();
            RetrofitFactory.getInstance(UserService.class)
                    .confirmMobile(conformPhoneReq)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(confirmCallBack);
        }
    }

    SubscriberResultCallback confirmCallBack = new SubscriberResultCallback<BaseBean<LoginResp>>() {
        @Override
        public void onSuccess(Object o) {
            // Sets mobileValiated to 2 on the session's employee and saves it with setUserBean
            // before choosing the next screen.
            LoginBean loginBean = STOApplication.getLoginBean();
            loginBean.getLoginResp().getEmployee().setMobileValiated(2);
            STOApplication.getApp().setUserBean(loginBean);
            int facesetStatus = STOApplication.getLoginBean().getLoginResp().getEmployee().getFaceset();
            // Any faceset value above 0 leads to MainActivity; 0 or a negative value leads to
            // IntoFaceOneActivity. For example, faceset 1 opens MainActivity and faceset 0 opens
            // face enrolment.
            if (facesetStatus > 0) {
                ActivityUtils.startActivity(MainActivity.class);
            } else {
                ActivityUtils.startActivity(IntoFaceOneActivity.class);
            }
            // Finishing this screen means going back from the next screen does not return here.
            ConformMobileActivity.this.finish();
        }

        @Override
        public void onErr(String retCode, String retMsg, Object o) {
            // The screen stays open after an error, so the user can correct the code and confirm
            // again.
            MyToastUtils.showWarnToast(retMsg);
        }

        @Override
        public void onFinish() {
            hideLoading();
        }
    };

    /**
     * 返回
     */
    @OnClick({R.id.backBtn})
    public void backPressed() {
        // Closes the screen without sending anything.
        this.finish();
    }
}
