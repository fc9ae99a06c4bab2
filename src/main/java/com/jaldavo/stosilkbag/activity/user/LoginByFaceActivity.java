/*
 * Shows the cached user's avatar and name and starts face login from that identity, closing itself
 * when no cached login exists. initData reads the login bean from the application and finishes
 * when the bean or its response is missing, so the handlers can rely on loginResp. Pressing login
 * checks the camera permission. If it is granted, FaceLoginActivity opens directly. Otherwise the
 * permission is requested, and onRequestPermissionsResult opens FaceLoginActivity and closes this
 * screen once it is granted. Both change buttons simply finish this screen.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.Manifest;
import android.annotation.TargetApi;
import android.os.Build;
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
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.enums.BDStatisticsEnum;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.statistics.BDStatistics;
import com.jaldavo.stosilkbag.utils.PremissionUtils;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.utils.glide.BitmapUtils;

public class LoginByFaceActivity extends BaseActivity {

    @BindView(R.id.userHeader)
    CircleImageView userHeader;

    @BindView(R.id.userName)
    TextView userName;

    @BindView(R.id.changeLoginMethod)
    TextView changeLoginMethod;

    @BindView(R.id.changeUser)
    TextView changeUser;

    @BindView(R.id.loginButton)
    TextView loginButton;

    private LoginBean loginBean;

    private LoginResp loginResp;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login_by_face;
    }

    @Override
    public void initData() {
        loginBean = STOApplication.getLoginBean();
        // Without a cached login there is nothing to show, so the screen closes; the return keeps
        // the code below from dereferencing null.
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
        // An empty or null user name shows as an empty value after the label rather than the text
        // "null".
        userName.setText("用户名：" + (TextUtils.isEmpty(loginResp.getEmployee().getUserName()) ? "" : loginResp.getEmployee().getUserName()));
    }

    @OnClick(R.id.changeUser)
    public void changeUserClick() {
        finish();
    }

    @OnClick(R.id.changeLoginMethod)
    public void changeLoginMethodClick() {
        finish();
    }

    @OnClick(R.id.loginButton)
    public void loginClick() {
        //判断是否有相机权限
        if (PremissionUtils.checkPermission(Manifest.permission.CAMERA)) {
            // FACE_OPEN defaults to "0" when never saved. Only "1" together with a positive
            // faceset count records the statistics event; face login starts either way.
            String faceOpen = SharedPreferencesUtils.getString(STOApplication.getApp(), "FACE_OPEN", "0");
            if (loginResp.getEmployee().getFaceset() > 0 && "1".equals(faceOpen))
                BDStatistics.doStatisticsCount(BDStatisticsEnum.loginfake_fon_login_ck);
            ActivityUtils.startActivity(FaceLoginActivity.class);
        } else {
            // 99 is the request code that comes back in onRequestPermissionsResult, where
            // PremissionUtils evaluates the result.
            PremissionUtils.requestPermissions(99, Manifest.permission.CAMERA, this);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When the permission is granted, this path also finishes the current activity, whereas
        // the direct path in loginClick leaves it open behind FaceLoginActivity.
        boolean hasPremission = PremissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        if (hasPremission) {
            ActivityUtils.startActivity(FaceLoginActivity.class);
            finish();
        } else
            MyToastUtils.showWarnToast("请到应用中授予相机权限");
    }
}
