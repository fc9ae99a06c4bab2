/*
 * Verifies a mobile number during login. The number comes from the check-mobile data in the login
 * response and is shown on screen; a code is sent to that number. The typed code is confirmed
 * together with the server-issued validate token, device id and device name. On success, the
 * returned LoginResp replaces the old one, keeping its password. The user is then sent to
 * LoginNavigator if login data is incomplete, or to CompleteChangePhoneNumberActivity with the
 * bean. initViews must succeed first, since both requests read loginResp.getCheckMobile().
 */
package com.jaldavo.stosilkbag.activity.user.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.user.CompleteChangePhoneNumberActivity;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.req.ConformPhoneReq;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.retrofit.resp.SendVerifyCodeResp;
import com.jaldavo.stosilkbag.uikit.common.util.text.KeywordHighlighter;
import com.jaldavo.stosilkbag.utils.DeviceIdHelper;
import com.jaldavo.stosilkbag.utils.DeviceUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.ClearEditText;
import com.jaldavo.stosilkbag.views.TimerButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 修改手机号 完成输入验证码
 */
public class ConformMobileActivity extends BaseLoginActivity {

   /**
    * Used as both key and value in the arguments passed to CompleteChangePhoneNumberActivity.
    */
   public static final String EXTRA_FROM_CONFORMMOBILE = "FROM_CONFORMMOBILE";
    @BindView(R.id.sendVerify)
     TimerButton timeButton;
    @BindView(R.id.verifyCode)
    ClearEditText verifyCode;
    @BindView(R.id.bindPhoneTips)
    TextView bindPhoneTips;
    /**
     * Set in initViews from the current login bean; the source of the check number, token and
     * password.
     */
    private LoginResp loginResp;

    @BindView(R.id.title)
    TextView title;

    /**
     * On a failed send, shows the server message and resets the countdown so the code can be
     * requested again.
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
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_conform_mobile;
    }

    @Override
    public void initViews() {
        title.setText("验证手机号码");
        // This fills the inherited loginBean field; the local variable declared next shadows it,
        // so this.loginBean is needed below.
        loginBean = new LoginBean();
        LoginBean loginBean = getCurrentLoginBean();
        // All three must be present because the check number is read next; otherwise the screen
        // shows a warning and closes without going further.
        if (loginBean ==null || loginBean.getLoginResp() == null || loginBean.getLoginResp().getCheckMobile() == null){
            MyToastUtils.showWarnToast("用户信息获取不全");
            finish();
            return;
        }
        loginResp = loginBean.getLoginResp();
        this.loginBean.setLoginResp(loginResp);
        bindPhoneTips = findViewById(R.id.bindPhoneTips);
        String checkPhoneStr = loginResp.getCheckMobile().getMobile();
        bindPhoneTips.setText(KeywordHighlighter.formatMobile(checkPhoneStr));
    }
    @OnClick(R.id.backBtn)
    public void backPressed(){
        finish();
    }

    /**
     * 点击发送验证码
     */
    @OnClick(R.id.sendVerify)
    public void sendVerifyCode() {
        timeButton.start();
        // The code goes to the check number from the login response, not to anything the user
        // types; bindToLifecycle disposes the request at the lifecycle event matching the one
        // where it started.
        RetrofitFactory.getInstance(AccountApi.class)
                .sendVerifyCode(loginResp.getCheckMobile().getMobile())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(sendVerifyCallback);
    }
    SubscriberResultCallback confirmCallback = new SubscriberResultCallback<BaseBean<LoginResp>>() {
        @Override
        public void onSuccess(Object data) {
            // With null data nothing happens apart from onFinish hiding the loading indicator.
            if (data != null) {
                LoginResp tempResp = (LoginResp) data;
                // The password from the earlier response is copied into the new one before it
                // replaces it in loginBean.
                tempResp.setPsw(loginResp.getPsw());
                loginBean.setLoginResp(tempResp);
                //判断登录信息是否完善
                if(!tempResp.isLoginCompleted()){
                    // On incomplete login data the user is redirected and this screen stays open,
                    // since finish() is skipped.
                    LoginNavigator.redirectIfIncomplete(loginBean);
                    return;
                }else{
                    Bundle args = new Bundle();
                    // The updated bean travels under KEY_MODIFY_USER together with the origin
                    // marker.
                    args.putSerializable("KEY_MODIFY_USER", loginBean);
                    args.putString(EXTRA_FROM_CONFORMMOBILE, EXTRA_FROM_CONFORMMOBILE);
                    ActivityUtils.startActivity(args, CompleteChangePhoneNumberActivity.class);
                    finish();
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
     * 验证输入的验证码
     */
    @OnClick(R.id.confirmChange)
    public void confirmChangeClick() {
        String verify = verifyCode.getText().toString();
        // Only emptiness is checked; whether the code is valid is decided by the server.
        if(TextUtils.isEmpty(verify)){
            MyToastUtils.showWarnToast("验证码不能为空");
            return;
        }
        ConformPhoneReq req = new ConformPhoneReq();
        req.setMobile(loginResp.getCheckMobile().getMobile());
        // The token issued with the check number is sent back with the code.
        req.setMobileValidateToken(loginResp.getCheckMobile().getMobileValidateToken());
        req.setValidateCode(verify);
        String deviceCode = DeviceIdHelper.getInstance().getDeviceId();
        req.setDeviceCode(deviceCode);
        // Brand and model are joined by one space, for example "<brand> <model>".
        String deviceName = DeviceUtils.getDeviceBrand()+" "+DeviceUtils.getSystemModel();
        req.setDeviceName(deviceName);
        // The loading indicator appears only after validation passes and is hidden by
        // confirmCallback's onFinish.
        showDefaultLoading();
        RetrofitFactory.getInstance(AccountApi.class)
                .confirmMobile(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(confirmCallback);
    }
}
