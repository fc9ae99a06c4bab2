/*
 * Device verification step of login, used when the login response carries checkDevice data.
 * initViews copies that response into a fresh LoginBean and shows the highlighted mobile number.
 * sendVerifyCode starts the countdown and requests an SMS code. addDeviceClick submits the entered
 * code through initToolbar, or first asks for confirmation when the device limit is reached, with
 * result 54 in onActivityResult leading to the submit. A successful response either hands off to
 * LoginNavigator or saves the user and completes login.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.user.login.BaseLoginActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginNavigator;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.retrofit.resp.SendVerifyCodeResp;
import com.jaldavo.stosilkbag.uikit.common.util.text.KeywordHighlighter;
import com.jaldavo.stosilkbag.utils.DeviceIdHelper;
import com.jaldavo.stosilkbag.utils.DeviceUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.ViewClickUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.ClearEditText;
import com.jaldavo.stosilkbag.views.TimerButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.WeakHashMap;

public class BindPhoneDeviceActivity extends BaseLoginActivity {

    @BindView(R.id.bindPhoneTips)
    TextView bindPhoneTips;
    @BindView(R.id.verifyCode)
    ClearEditText verifyCode;
    @BindView(R.id.sendVerify)
    TimerButton timeButton;
    @BindView(R.id.addCommonDevice)
    TextView addCommonDevice;
    /**
     * Request code for the device-limit confirm dialog.
     */
    private final int deviceLimitRequestCode = 1000;

    @BindView(R.id.title)
    TextView title;

    /**
     * Login response holding checkDevice; every request here reads the mobile and bind token from
     * it.
     */
    private LoginResp loginResp;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bind_phone_device;
    }

    @Override
    public void initViews() {

        title.setText("设备验证");

        // This fills the inherited loginBean field; the local variable below shadows it and holds
        // the current bean being read from.
        loginBean = new LoginBean();

        LoginBean loginBean = getCurrentLoginBean();

        // Verification needs checkDevice for the mobile and bind token. Without it the screen
        // shows a toast and finishes.
        if (loginBean != null && loginBean.getLoginResp() != null && loginBean.getLoginResp().getCheckDevice() != null) {
            loginResp = loginBean.getLoginResp();
            this.loginBean.setLoginResp(loginResp);

            bindPhoneTips.setText(KeywordHighlighter.highlight(loginResp.getCheckDevice().getMobile()));
        } else {
            MyToastUtils.showWarnToast("用户信息获取不全");
            finish();
        }

    }


    /**
     * Any request code with result 54 submits the code; the only dialog started here is the
     * device-limit confirmation.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 54: the confirm dialog was accepted
        if (resultCode == 54) {

            initToolbar();

        }
    }

    @OnClick(R.id.backBtn)
    public void backPressed() {
        finish();
    }


    @OnClick(R.id.addCommonDevice)
    public void addDeviceClick() {
        if (!ViewClickUtils.isFastClick()) {
            // The confirmation names the device to be removed in brackets when a candidate is
            // given, otherwise it omits the name.
            if (loginResp.getCheckDevice().isDeviceMaxCountReached()) {
                startConformDialog("提示", "当前账号已绑定5个设备，继续操作将移除最早使用设备" +
                                (loginResp.getCheckDevice().getDeviceRemoveCandidate() != null ? ("【" + loginResp.getCheckDevice().getDeviceRemoveCandidate().getDeviceName() + "】") : "")

                                + "，是否继续？",
                        deviceLimitRequestCode);
            } else {
                initToolbar();
            }

        }
    }

    WeakHashMap<String, String> requestParams;


    SubscriberResultCallback verifyDeviceCallback = new SubscriberResultCallback<BaseBean<LoginResp>>() {
        @Override
        public void onSuccess(Object data) {
            if (data != null) {
                LoginResp resp = (LoginResp) data;
                // The password is copied from the earlier response onto the new one before the
                // bean is stored.
                resp.setPsw(loginResp.getPsw());
                loginBean.setLoginResp(resp);
                // An incomplete login is handed to LoginNavigator; only a completed one is saved
                // as the logged-in user before onLoginComplete runs.
                if (!resp.isLoginCompleted()) {

                    LoginNavigator.redirectIfIncomplete(loginBean);

                } else {
                    STOApplication.getInstance().saveLoginUser(loginBean);
                    onLoginComplete();
                }
            }
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    /**
     * Submits device verification. An empty code only shows a toast, with no loading view or
     * request. Otherwise it sends the device id, a "brand model" device name, the bind token and
     * the code, and verifyDeviceCallback.onFinish hides the loading.
     */
    public void initToolbar() {
        String code = verifyCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            MyToastUtils.showWarnToast("请输入验证码");
            return;
        }
        showDefaultLoading();
        requestParams = new WeakHashMap<>();
        requestParams.put("deviceCode", DeviceIdHelper.getInstance().getDeviceId());
        requestParams.put("deviceName", DeviceUtils.getDeviceBrand() + " " + DeviceUtils.getSystemModel());
        requestParams.put("deviceBindToken", loginResp.getCheckDevice().getDeviceBindToken());
        requestParams.put("validateCode", code);

        RetrofitFactory.getInstance(AccountApi.class).loginByMobile(requestParams)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {


                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(verifyDeviceCallback);
    }


    @OnClick(R.id.sendVerify)
    public void sendVerifyCode() {

        // The countdown starts before the request; sendCodeCallback.onErr resets it so the user
        // can ask again at once.
        timeButton.start();

        RetrofitFactory.getInstance(AccountApi.class).sendResetPasswordVerificationCodeV2(loginResp.getCheckDevice().getMobile())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {


                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(sendCodeCallback);

    }

    /**
     * Success needs no action because the countdown is already running; only errors show a message
     * and reset the timer.
     */
    SubscriberResultCallback sendCodeCallback = new SubscriberResultCallback<BaseBean<SendVerifyCodeResp>>() {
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


}
