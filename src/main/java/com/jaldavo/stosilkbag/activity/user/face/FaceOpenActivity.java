/*
 * Settings screen for face login. A switch shows and changes the FACE_OPEN preference and sends
 * the matching general setting to the server. A delete entry removes the stored face data after
 * the password is checked. Deletion runs as a chain: the password screen returns a password,
 * checkPassword is called with it, and only on success is the face data deleted and the local
 * login record updated. Each request shows the default loading view, and each callback hides it in
 * onFinish.
 */
package com.jaldavo.stosilkbag.activity.user.face;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.MyToastUtils;
import com.example.commlibrary.view.SwitchButton;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.analytics.EventStats;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.codes.ClickEvent;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.req.LoginReq;
import com.jaldavo.stosilkbag.retrofit.resp.EmptyResp;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class FaceOpenActivity extends BaseActivity {

    /**
     * Request code for the password screen, matched in onActivityResult.
     */
    public static final int VERIFY_REQUEST_CODE = 35;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.deleteFaceDataLayout)
    AutoRelativeLayout deleteFaceDataLayout;
    @BindView(R.id.switchVibrate)
    SwitchButton switchVibrate;


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_face_open;
    }

    @OnClick(R.id.backBtn)
    public void backPressed() {
        finish();
    }

    @Override
    public void initViews() {
        title.setText("人脸识别");
        // FACE_OPEN defaults to "0" and only the exact value "1" checks the switch, so "0", an
        // empty string or a missing value all show it off.
        String faseOpen = SharedPreferencesUtils.getString(STOApplication.getInstance(), "FACE_OPEN", "0");
        switchVibrate.setChecked("1".equals(faseOpen));
        // The listener is attached after setChecked, so restoring the stored state does not run it
        // and sends no settings update.
        switchVibrate.setOnCheckedChangeListener(faceSwitchListener);
    }

    SwitchButton.OnCheckedChangeListener faceSwitchListener = new SwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            // The preference is written before the server call and settingCallback changes nothing
            // locally, so the local value keeps the new state whatever the server answers.
            SharedPreferencesUtils.saveString(STOApplication.getInstance(), "FACE_OPEN", isChecked ? "1" : "0");
            updateFaceSetting(isChecked ? "1" : "0");
        }
    };


    @OnClick(R.id.deleteFaceDataLayout)
    public void deleteFace() {
        startActivityForResult(new Intent(this, VerifyPswActivity.class), VERIFY_REQUEST_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            return;
        }
        switch (requestCode) {
            case VERIFY_REQUEST_CODE:
                // Only result code 64 continues, reading the password from KEY_PSW. Any other
                // result leaves the face data untouched.
                if (resultCode == 64) {
                    String psw = data.getStringExtra("KEY_PSW");
                    verifyPassword(psw);
                }
        }
    }

    private void verifyPassword(String psw) {
        // An empty or null password shows a toast and sends no request.
        if (TextUtils.isEmpty(psw)) {
            MyToastUtils.showInfoToast("输入的密码不能为空");
        } else {
            showDefaultLoading();
            LoginReq req = new LoginReq();
            req.setPassword(psw);
            RetrofitFactory.getInstance(AccountApi.class)
                    .checkPassword(req)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(verifyCallback);
        }
    }

    SubscriberResultCallback verifyCallback = new SubscriberResultCallback<BaseBean<EmptyResp>>() {
        @Override
        public void onSuccess(Object t) {
            // A correct password starts the face deletion in initToolbar; a wrong one only shows
            // the server message.
            initToolbar();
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

    private void initToolbar() {
        EventStats.logEvent(ClickEvent.mine_facereco_delete_ck);
        // The deletion uses the stored employee id, so it needs a complete application login bean.
        String userId = STOApplication.getLoginBean().getLoginResp().getEmployee().getId();
        showDefaultLoading();
        RetrofitFactory.getInstance(AccountApi.class)
                .deleteFace(userId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(deleteCallback);
    }

    SubscriberResultCallback deleteCallback = new SubscriberResultCallback<BaseBean<EmptyResp>>() {
        @Override
        public void onSuccess(Object t) {
            MyToastUtils.showInfoToast("删除成功");
            // FACE_OPEN becomes an empty string, which initViews reads as off, and faceset is
            // reset to 0 on the saved login bean before the screen closes.
            SharedPreferencesUtils.saveString(context, "FACE_OPEN", "");
            LoginBean loginBean = STOApplication.getLoginBean();
            loginBean.getLoginResp().getEmployee().setFaceset(0);
            STOApplication.getInstance().saveLoginUser(loginBean);
            finish();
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

    WeakHashMap<String, Object> requestParams;

    private void updateFaceSetting(String string) {
        // A new map is built for each toggle. The body carries code "3", appCode "JN" and a
        // generalSetting map holding faceLogin, so switching on sends faceLogin "1" and switching
        // off sends "0".
        requestParams = new WeakHashMap<>();
        requestParams.put("code", "3");
        requestParams.put("appCode", "JN");
        Map map = new HashMap<>();
        map.put("faceLogin", string);
        requestParams.put("generalSetting", map);
        showDefaultLoading();
        RetrofitFactory.getInstance(AccountApi.class)
                .updateSettings(requestParams)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(settingCallback);
    }


    SubscriberResultCallback settingCallback = new SubscriberResultCallback<BaseBean<EmptyResp>>() {
        @Override
        public void onSuccess(Object t) {

        }

        @Override
        public void onErr(String code, String msg, Object data) {
            // An error only shows the message; the switch keeps its new position.
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

}
