/*
 * Shows the logged-in employee's mobile number, company code and employee code so the user can
 * confirm the account. The login data comes from the application, and the screen closes at once if
 * it or its response is absent. "Yes" opens the main screen, while the other button closes this
 * screen to go back.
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
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;

public class DetermineUserInformationActivity extends BaseActivity {
    @BindView(R.id.currentMobile)
    TextView currentMobile;
    @BindView(R.id.netNo)
    TextView netNo;
    @BindView(R.id.employeeNo)
    TextView employeeNo;
    @BindView(R.id.changeLoginMethod)
    Button changeLoginMethod;
    @BindView(R.id.yes)
    Button yes;

    private LoginBean loginBean;
    private LoginResp loginResp;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_determine_user_information;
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
        // TextUtils.isEmpty is also true for null, so a missing value shows as blank text rather
        // than "null".
        currentMobile.setText(TextUtils.isEmpty(loginResp.getEmployee().getMobile()) ? "" : loginResp.getEmployee().getMobile());
        netNo.setText(TextUtils.isEmpty(loginResp.getEmployee().getCompanyCode()) ? "" : loginResp.getEmployee().getCompanyCode());
        employeeNo.setText(TextUtils.isEmpty(loginResp.getEmployee().getCode()) ? "" : loginResp.getEmployee().getCode());
    }

    @OnClick(R.id.changeLoginMethod)
    public void changeLoginMethodClick() {
        // Only finishes this screen, returning to whatever screen opened it.
        finish();
    }

    @OnClick(R.id.yes)
    public void yesClick() {
        // This screen itself is not finished here.
        ActivityUtils.startActivity(MainActivity.class);
    }
}
