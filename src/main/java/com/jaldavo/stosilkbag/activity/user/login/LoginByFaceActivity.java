/*
 * Shows the remembered user's avatar and name and starts face login from them. initViews reads the
 * stored LoginBean from the application and finishes at once if it or its response is missing. The
 * login button starts FaceLoginActivity directly when the camera permission is held; otherwise it
 * requests the permission, and onRequestPermissionsResult starts the activity on grant. The
 * change-user and change-method buttons both just finish this screen.
 */
package com.jaldavo.stosilkbag.activity.user.login;

import android.Manifest;
import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.example.commlibrary.view.CircleImageView;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.user.face.FaceLoginActivity;
import com.jaldavo.stosilkbag.analytics.UmengStats;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.codes.ClickEvent;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.utils.PremissionUtils;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.utils.glide.BitmapUtils;

/**
 * 对应xml activity_login_by_face
 */

public class LoginByFaceActivity extends BaseActivity {


    @BindView(R.id.userHeader)
    CircleImageView userHeader;

    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.loginButton)
    TextView loginButton;
    @BindView(R.id.changeLoginMethod)
    TextView changeLoginMethod;
    @BindView(R.id.changeUser)
    TextView changeUser;

    /**
     * Set in initViews; a missing value makes the activity finish before any click can use it.
     */
    private LoginBean loginBean;
    private LoginResp loginResp;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login_by_face;
    }


    @Override
    public void initViews() {
        loginBean = STOApplication.getLoginBean();
        if (loginBean == null) {
            finish();
            return;
        }
        loginResp = loginBean.getLoginResp();
        if (loginResp == null) {
            finish();
            return;
        }
        BitmapUtils.disPlayImgHeader(userHeader, loginResp.getEmployee().getAvatar());
        // A null or empty user name shows just the label.
        userName.setText("用户名：" + (TextUtils.isEmpty(loginResp.getEmployee().getUserName()) ? "" : loginResp.getEmployee().getUserName()));

    }

    @OnClick(value = {R.id.changeUser})
    public void changeUserClick() {
        finish();
    }

    @OnClick(value = {R.id.changeLoginMethod})
    public void changeLoginMethodClick() {
        finish();
    }


    @OnClick(value = {R.id.loginButton})
    public void loginClick() {
        // The analytics event is logged only when face data exists and FACE_OPEN is "1", but
        // FaceLoginActivity starts whenever the camera permission is held.
        if (PremissionUtils.checkPermission(Manifest.permission.CAMERA)) {
            String faceOpen = SharedPreferencesUtils.getString(STOApplication.getInstance(), "FACE_OPEN", "0");
            if (loginResp.getEmployee().getFaceset() > 0 && "1".equals(faceOpen)) {
                //快捷登陆点击
                UmengStats.logEvent(ClickEvent.loginfake_fon_login_ck);
            }
            ActivityUtils.startActivity(FaceLoginActivity.class);
        } else {
            // 99 is the request code that comes back to onRequestPermissionsResult.
            PremissionUtils.requestPermissions(99, Manifest.permission.CAMERA, this);
        }


    }


    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Unlike the direct path in loginClick, a grant here also finishes this activity; a denial
        // only shows a toast.
        if (PremissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)) {
            ActivityUtils.startActivity(FaceLoginActivity.class);
            finish();
        } else {
            MyToastUtils.showWarnToast("请到应用中授予相机权限");
        }

    }


}
