/*
 * Account security screen showing the logged-in employee code and WeChat binding state, with
 * entries for device management, phone number, password, face recognition and WeChat bind or
 * unbind. initViews registers with EventBus and calls initToolbar, which fetches the bind status
 * into isBound and the label. Binding starts WeChat authorisation, whose SendAuth.Resp arrives
 * through EventBus and is sent to bindWeChat. Unbinding first opens a confirm dialog under
 * bindRequestCode; onActivityResult then calls unbindWeChat, and that call's onFinish re-runs the
 * status fetch so the label reflects the server. Network results are dropped once the activity is
 * destroyed.
 */
package com.jaldavo.stosilkbag.activity.user;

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
import com.jaldavo.stosilkbag.activity.user.face.FaceOpenActivity;
import com.jaldavo.stosilkbag.activity.user.face.IntoFaceOneActivity;
import com.jaldavo.stosilkbag.analytics.UmengStats;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.codes.ClickEvent;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.retrofit.resp.WeChatInfoBean;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.ViewClickUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.wxapi.WxApiHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账户安全
 */

public class AccountSecurityActivity extends BaseActivity {

    @BindView(R.id.tvIsBind)
    TextView tvIsBind;
    @BindView(R.id.currCode)
    TextView currCode;

    /**
     * Created in initViews; clickEnter starts WeChat authorisation only when this is non-null.
     */
    WxApiHelper wxApiHelper;

    /**
     * Request code for the unbind confirm dialog; onActivityResult uses it to tell that dialog's
     * result apart.
     */
    private final int bindRequestCode = 1;
    /**
     * Passed as both the extra key and its value when opening face enrollment from here.
     */
    public static final String fromSettingsKey = "FROM_SETTINGS";

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_account_security;
    }

    @Override
    public void initViews() {

        // Registration must happen before WeChat authorisation starts, or the SendAuth.Resp posted
        // afterwards would not reach onWeixinLogin; onDestroy undoes it.
        EventBus.getDefault().register(this);
        String employeeCode = STOApplication.getLoginBean().getLoginResp().getEmployee().getCode();
        currCode.setText("当前账号:" + employeeCode);

        wxApiHelper = new WxApiHelper();


        initToolbar();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The isRegistered check avoids unregistering a subscriber that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread for each SendAuth.Resp posted on the default bus, and passes the
     * authorisation code to bindWeChat under the key "code".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeixinLogin(SendAuth.Resp resp) {

        Map<String, String> params = new HashMap<>();
        params.put("code", resp.code);
        bindWeChat(params);
    }


    /**
     * Decides what the bind entry does: start authorisation when false, ask to unbind when true.
     * It stays false until a status or bind response sets it, and the status error path resets it
     * to false.
     */
    boolean isBound = false;

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.llChangePhoneNumber, R.id.llChangeLoginPassword,
            R.id.llFaceRecognition, R.id.bindWeChartAction, R.id.commonDeviceManage})
    public void clickEnter(View view) {

        // Clicks that isFastClick flags as too quick are ignored, so a double tap cannot open two
        // screens or send two requests.
        if (!ViewClickUtils.isFastClick()) {
            switch (view.getId()) {

                case R.id.commonDeviceManage:
                    //常用设备管理
                    ActivityUtils.startActivity(CommonDeviceManageActivity.class);
                    break;
                case R.id.llChangePhoneNumber:
                    //修改手机号入口
                    LoginResp loginResp = STOApplication.getLoginBean().getLoginResp();
                    if (loginResp != null && loginResp.getEmployee()!=null) {
                        // An employee whose code equals the company code is treated as an
                        // administrator and told to contact headquarters. Everyone else gets a
                        // notice that the feature is closed, so no branch changes the number here.
                        if (TextUtils.equals(loginResp.getEmployee().getCode(), loginResp.getEmployee().getCompanyCode())) {
                            startWarnDialog("提示",
                                    "您当前为管理员，为了账号安全考虑，请联系总部人员修改手机号");
                        } else {
                            startWarnDialog("提示",
                                    "为了您的账号安全考虑，该功能暂时关闭，给您带来不便请谅解！如需修改手机号请联系管理人员");
                        }
                    }
                    break;
                case R.id.llChangeLoginPassword:
                    //修改密码
                    PhoneValidationActivity.start(this, "update_pw");
                    break;
                case R.id.llFaceRecognition:
                    //人脸识别
                    if (STOApplication.getLoginBean().getLoginResp().getEmployee().getFaceset() > 0) {
                        ActivityUtils.startActivity(FaceOpenActivity.class);
                        UmengStats.logEvent(ClickEvent.login_addface_success_ck);
                    } else {
                        Intent intent = new Intent(AccountSecurityActivity.this, IntoFaceOneActivity.class);
                        intent.putExtra(fromSettingsKey, fromSettingsKey);
                        ActivityUtils.startActivity(intent);
                    }


                    break;
                case R.id.bindWeChartAction:
                    //绑定或解绑微信
                    if (!isBound) {
                        if (wxApiHelper != null) {
                            wxApiHelper.sendAuthWX();
                        }

                    } else {
                        startConformDialog("提示",
                                "解除关联后，您将不能使用微信授权登录，确认解绑", bindRequestCode);
                    }
                    break;
            }
        }

    }


    /**
     * Handles the status query. Success sets isBound from the response and refreshes the label. An
     * error only clears isBound and leaves the label as it was.
     */
    SubscriberResultCallback weChatInfoCallback = new SubscriberResultCallback<BaseBean<WeChatInfoBean>>() {
        @Override
        public void onSuccess(Object data) {
            if (data != null) {
                WeChatInfoBean resp = (WeChatInfoBean) data;
                isBound = resp.isIsBind();
                updateBindView(resp);
            }
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            isBound = false;
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    /**
     * Handles the bind request: shows a success toast, then applies the returned bind state the
     * same way as the status query.
     */
    SubscriberResultCallback bindWeChatCallback = new SubscriberResultCallback<BaseBean<WeChatInfoBean>>() {
        @Override
        public void onSuccess(Object data) {
            MyToastUtils.showWarnToast("绑定成功");

            if (data != null) {
                WeChatInfoBean resp = (WeChatInfoBean) data;
                isBound = resp.isIsBind();
                updateBindView(resp);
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
     * Leaves isBound unchanged itself; onFinish re-queries the status after success or error, and
     * that response updates isBound and the label.
     */
    SubscriberResultCallback unbindWeChatCallback = new SubscriberResultCallback<BaseBean<Map>>() {
        @Override
        public void onSuccess(Object data) {
            MyToastUtils.showWarnToast("解绑成功");
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            initToolbar();
        }
    };

    /**
     * When bound, shows the WeChat nickname in grey if user info is present, otherwise keeps the
     * current text. When unbound, shows the bind prompt in orange. The colours are ARGB ints with
     * full alpha.
     */
    private void updateBindView(WeChatInfoBean resp) {
        if (isBound) {

            if (resp.getWechatUserInfo() != null) {
                tvIsBind.setText(resp.getWechatUserInfo().getNickname());
            }
            tvIsBind.setTextColor(0xFF999999);

        } else {
            tvIsBind.setText("立即绑定");
            tvIsBind.setTextColor(0xFFFE7621);
        }

    }

    /**
     * Fetches the WeChat bind status on the io scheduler and delivers it to weChatInfoCallback on
     * the main thread. The subscription is disposed when the activity is destroyed.
     */
    public void initToolbar() {

        RetrofitFactory.getInstance(AccountApi.class).getWechatBindStatus()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {


                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(weChatInfoCallback);

    }

    /**
     * Shows the loading view before the request; bindWeChatCallback.onFinish hides it.
     */
    public void bindWeChat(Map<String, String> params) {

        showDefaultLoading();
        RetrofitFactory.getInstance(AccountApi.class).bindWechat(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {


                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(bindWeChatCallback);

    }


    private void unbindWeChat() {

        showDefaultLoading();
        RetrofitFactory.getInstance(AccountApi.class).unbindWechat()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {


                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unbindWeChatCallback);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode 54: the confirm dialog was accepted
        if (resultCode == 54) {
            // Only the unbind confirmation is handled; any other request code with this result
            // does nothing.
            switch (requestCode) {
                case bindRequestCode:

                    unbindWeChat();

                    break;

            }
        }
    }
}
