/*
 * Shows the logged-in employee's mobile number and offers two actions, confirming that number or
 * changing it, each opening its own screen. The number comes from the application-wide login bean.
 * When no login data exists, the screen closes itself at once.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.user.login.ChangeMobileNumberActivity;
import com.jaldavo.stosilkbag.activity.user.login.ConformMobileActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.conformMobile)
    TextView conformMobile;
    @BindView(R.id.changeMobile)
    Button changeMobile;
    private LoginResp loginResp;
    private LoginBean loginBean;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initViews() {
        title.setText("绑定手机号");
        loginBean = STOApplication.getLoginBean();
        // Both null checks are needed before the response is read. finish only schedules the
        // close, so the else branch is what keeps initViews from touching a missing response.
        if (loginBean == null || loginBean.getLoginResp() == null) {
            finish();
        } else {
            loginResp = loginBean.getLoginResp();
            // getEmployee must be non-null here. An empty or null number is shown as an empty
            // string.
            mobile.setText(TextUtils.isEmpty(loginResp.getEmployee().getMobile()) ? "" : loginResp.getEmployee().getMobile());
        }

    }

    @OnClick(R.id.conformMobile)
    public void conformMobileClick() {
        ActivityUtils.startActivity(ConformMobileActivity.class);
    }

    @OnClick(R.id.changeMobile)
    public void changeMobileClick() {
        ActivityUtils.startActivity(ChangeMobileNumberActivity.class);
    }

    @OnClick(R.id.back)
    public void backPressed() {
        finish();
    }
}
