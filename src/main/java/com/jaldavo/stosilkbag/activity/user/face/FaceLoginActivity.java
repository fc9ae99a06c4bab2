/*
 * Signs an employee in by face: a detection capture yields a cropped image, which is sent with the
 * stored employee id and device details to the face-login endpoint. A completed login is saved,
 * and then the remote settings are fetched to decide the FACE_OPEN preference. Finally the push
 * alias is set and the chat service is logged in, after which MainActivity opens. A failed match
 * opens a retry dialog whose result either closes this screen or starts a fresh instance.
 * loginBean is shared by every callback and updated in place at each step.
 */
package com.jaldavo.stosilkbag.activity.user.face;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.LauncherActivity;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginNavigator;
import com.jaldavo.stosilkbag.analytics.EventStats;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.codes.ClickEvent;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.module.SettingBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.req.FaceLoginReq;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.retrofit.resp.NetEasyResp;
import com.jaldavo.stosilkbag.retrofit.resp.SettingsResp;
import com.jaldavo.stosilkbag.service.JpushRegistService;
import com.jaldavo.stosilkbag.uikit.api.TeamDataCache;
import com.jaldavo.stosilkbag.utils.DeviceIdHelper;
import com.jaldavo.stosilkbag.utils.DeviceUtils;
import com.jaldavo.stosilkbag.utils.JsonUtils;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.ViewUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.utils.manager.FindSettingsManager;
import com.jaldavo.stosilkbag.views.DashboardView;
import com.jaldavo.stosilkbag.views.WaveView;
import com.jaldavo.stosilkbag.views.dialog.NormalDialog;
import com.jaldavo.stosilkbag.yunxin.NimSdkConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FaceLoginActivity extends FaceDetectActivity implements View.OnClickListener {
    public static final int RETRY_REQUEST_CODE = 86;
    private LoginBean loginBean;
    private LoginResp loginResp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Push tags are cleared first, even when the screen then closes for lack of login data.
        JPushInterface.cleanTags(this, 1);
        loginBean = STOApplication.getLoginBean();
        // The request needs the stored employee id, so without a stored login and its response the
        // screen closes before any view is set up.
        if (loginBean == null) {
            finish();
            return;
        }
        loginResp = loginBean.getLoginResp();
        if (loginResp == null) {
            finish();
            return;
        }
        waveView = (WaveView) findViewById(R.id.waveView);
        waveView.startWave();
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("刷脸登录");
        findViewById(R.id.backBtn).setOnClickListener(this);
        dashboardView = (DashboardView) findViewById(R.id.dashboard_view);
        dashboardView.setCreditValueWithAnim(950);
    }

    WaveView waveView;
    TextView titleView;
    TextView subtitleView;
    private DashboardView dashboardView;

    @Override
    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageCropMap) {
        super.onDetectCompletion(status, message, base64ImageCropMap);
        // Only toasts are shown here; the request itself starts from onImageCaptured.
        if (status == FaceStatusEnum.OK && isCompleted) {
            showInfoToast("人脸图像采集", "采集成功");
        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {

            showInfoToast("人脸图像采集", "采集超时");
        }
    }

    @Override
    protected void onImageCaptured(HashMap<String, String> base64ImageCallbackMap) {
        // Only the first entry the iterator returns is sent. An empty map starts no request and
        // leaves the screen as it is.
        Iterator<Map.Entry<String, String>> iterator = base64ImageCallbackMap.entrySet().iterator();
        if (iterator.hasNext()) {
            loginByFace(iterator.next().getValue());
        }
    }

    private void loginByFace(String img) {
        showLoading();
        FaceLoginReq req = new FaceLoginReq();
        req.setImage(img);
        req.setUserId(loginResp.getEmployee().getId());
        req.setDeviceCode(DeviceIdHelper.getInstance().getDeviceId());
        req.setDeviceName(DeviceUtils.getDeviceBrand() + " " + DeviceUtils.getSystemModel());
        RetrofitFactory.getInstance(AccountApi.class)
                .faceLogin(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(loginCallback);
    }

    SubscriberResultCallback loginCallback = new SubscriberResultCallback<BaseBean<LoginResp>>() {
        @Override
        public void onSuccess(Object t) {
            // A null result only hides the loading view and leaves the user on this screen with no
            // message.
            if (t == null) {
                hideLoading();
            } else {
                LoginResp resp = (LoginResp) t;
                // The new response replaces the old one on the shared bean, so every later step
                // reads the server's employee data.
                loginBean.setLoginResp(resp);
                // An incomplete login is routed by LoginNavigator and not saved. Only a complete
                // one is persisted and continues to the settings fetch.
                if (!resp.isLoginCompleted()) {
                    LoginNavigator.redirectIfIncomplete(loginBean);
                    hideLoading();
                } else {
                    STOApplication.getInstance().saveLoginUser(loginBean);
                    loadSettings();
                }
            }
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
            // A failed match opens NormalDialog as an activity for a result, passing its button
            // labels, title and message as extras. The answer comes back to onActivityResult under
            // RETRY_REQUEST_CODE.
            Intent intent = new Intent(FaceLoginActivity.this, NormalDialog.class);
            intent.putExtra("YES_BTN_NAME", "再试一次");
            intent.putExtra("NO_BTN_NAME", "取消");
            intent.putExtra("TITLE", "抱歉，没有认出你来？");
            intent.putExtra("MSG", "请确保是身份证本人操作；正对手机，更容易成功");
            startActivityForResult(intent, RETRY_REQUEST_CODE);
        }

        @Override
        public void onFinish() {
            hideLoading();
        }
    };

    private void loadSettings() {
        // The logged-out flag is cleared before the settings request, so it stays cleared even if
        // that request fails.
        SharedPreferencesUtils.saveBoolean(this, "IS_LOGOUT", false);
        // Device reporting and the sign-in event need an employee id, so both are skipped when the
        // response has no employee.
        if (loginBean.getLoginResp().getEmployee() != null) {
            LauncherActivity.reportDeviceInfo();
            EventStats.signIn(null, loginBean.getLoginResp().getEmployee().getId());
        }
        FindSettingsManager.getInstance().findSettings(this, settingsCallback);
    }

    SubscriberResultCallback<BaseBean<SettingsResp>> settingsCallback = new SubscriberResultCallback<BaseBean<SettingsResp>>() {
        @Override
        public void onSuccess(Object t) {
            if (t == null) {
                MyToastUtils.showWarnToast("获取配置失败，请重新登录");
            } else {
                LoginResp resp = loginBean.getLoginResp();
                STOApplication.getInstance().saveLoginUser(loginBean);
                STOApplication.getInstance().ensureNotifyStrategy();
                SettingsResp settingsResp = (SettingsResp) t;
                // The settings payload carries a JSON string in its content field, which is parsed
                // here into a SettingBean.
                SettingBean settingBean = (SettingBean) JsonUtils.str2Obj(settingsResp.getContent(), SettingBean.class);
                int faceLogin = settingBean.getFaceLogin();
                // Face login is stored as on only when both conditions hold. Faceset 1 with
                // faceLogin 1 stores "1". Faceset 1 with faceLogin 0, or faceset 0 with faceLogin
                // 1, stores "0".
                if (resp.getEmployee().getFaceset() > 0 && faceLogin == 1) {
                    SharedPreferencesUtils.saveString(STOApplication.getInstance(), "FACE_OPEN", "1");
                    EventStats.logEvent(ClickEvent.loginfake_fon_actpw_login_ck);
                } else {
                    SharedPreferencesUtils.saveString(STOApplication.getInstance(), "FACE_OPEN", "0");
                    EventStats.logEvent(ClickEvent.loginfake_nof_login_ck);
                }
                // The whole settings response is kept as JSON under SETTINGS.
                SharedPreferencesUtils.saveString(FaceLoginActivity.this, "SETTINGS", JsonUtils.obj2Str(settingsResp));

                // This line is reached only when settings arrive, so a null settings result ends
                // the login after the warning toast.
                completeLogin(loginBean.getLoginResp().getEmployee().getId(), loginBean.getLoginResp().getEmployee().getId());
            }
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            // Base handling runs first and then the server message is shown; the user stays on
            // this screen.
            super.onErr(code, msg, data);
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideLoading();
        }
    };

    /**
     * Binds the push alias to the user id and starts the push registration service. It stores the
     * chat account and token both in preferences and on the saved login bean, then logs in to the
     * chat service. The chat outcome decides whether MainActivity opens.
     */
    private void completeLogin(String userId, String userToken) {
        JPushInterface.setAlias(this, 1, userId);
        Intent intent = new Intent(FaceLoginActivity.this, JpushRegistService.class);
        startService(intent);

        SharedPreferencesUtils.saveString(FaceLoginActivity.this, "minUserAccount", userId);
        SharedPreferencesUtils.saveString(FaceLoginActivity.this, "minUserToken", userToken);
        NetEasyResp resp = new NetEasyResp();
        resp.setAccount(userId);
        resp.setToken(userToken);
        loginBean.setNetEasyResp(resp);
        STOApplication.getInstance().saveLoginUser(loginBean);
        TeamDataCache.login(new LoginInfo(userId, userToken), new RequestCallback() {


            @Override
            public void onSuccess(Object param) {
                handleLoginInfo((LoginInfo) param);
            }

            public void handleLoginInfo(LoginInfo info) {
                // A null login info hides the loading view but neither opens MainActivity nor
                // finishes.
                hideLoading();
                if (info != null) {
                    NimSdkConfig.buildSDKOptions(FaceLoginActivity.this);
                    STOApplication.getInstance().ensureNotifyStrategy();
                    ActivityUtils.startActivity(MainActivity.class);
                    finish();
                }
            }

            @Override
            public void onFailed(int code) {
                hideLoading();
                Toast.makeText(FaceLoginActivity.this, "" + code, Toast.LENGTH_SHORT).show();
                // Codes 302 and 404 get one error toast and every other code gets the other, after
                // a toast with the raw code. In both cases MainActivity opens, so a chat failure
                // does not block entry.
                if (code != 302 && code != 404) {
                    MyToastUtils.showErrorToast("聊天服务登录失败");
                } else {
                    MyToastUtils.showErrorToast("聊天服务连接错误");
                }
                ActivityUtils.startActivity(MainActivity.class);
                finish();
            }

            @Override
            public void onException(Throwable exception) {
                // An exception only hides the loading view; the user stays here with no
                // navigation.
                hideLoading();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is ignored before the switch.
        if (requestCode == 0) {
            return;
        }
        switch (requestCode) {
            case RETRY_REQUEST_CODE:
                // Result code 57 closes the screen. Any other result, including a cancelled
                // dialog, starts a new FaceLoginActivity and closes this one, so capture begins
                // again from scratch.
                if (resultCode == 57) {
                    finish();
                } else {
                    ActivityUtils.startActivity(FaceLoginActivity.class);
                    finish();
                }
                break;
        }
    }

    private void showInfoToast(String action, String text) {
        MyToastUtils.showInfoToast(text);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
        }
    }

    protected void showLoading() {
        ViewUtils.getInstance().showLoading(this);
    }

    protected void hideLoading() {
        ViewUtils.getInstance().hideLoading();
    }
}
