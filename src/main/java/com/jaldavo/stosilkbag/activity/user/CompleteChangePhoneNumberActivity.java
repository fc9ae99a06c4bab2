/*
 * Confirms a changed or verified phone number by showing the employee's company code, user code
 * and mobile, then decides where to go next. The flow is read from intent extras. FROM_SETTINGS
 * sets the "change" wording and the back button returns to the login screen. FROM_CONFORMMOBILE
 * sets the "verify" wording; the back button then saves the login user and either starts face
 * capture or completes the login.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.user.face.IntoFaceOneActivity;
import com.jaldavo.stosilkbag.activity.user.login.BaseLoginActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;

public class CompleteChangePhoneNumberActivity extends BaseLoginActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.tipTextView)
    TextView tipTextView;
    @BindView(R.id.companyCode)
    TextView companyCode;
    @BindView(R.id.employeeAccount)
    TextView employeeAccount;
    @BindView(R.id.employeeMobile)
    TextView employeeMobile;

    private LoginResp loginResp;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_complete_change_phone_number;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        // loginBean is inherited from the base login activity; the screen closes with a warning if
        // the response or its employee is missing, because every field below reads from the
        // employee.
        loginBean = getCurrentLoginBean();
        loginResp = loginBean.getLoginResp();
        if (loginResp == null || loginResp.getEmployee() == null) {
            MyToastUtils.showWarnToast("用户信息不全");
            finish();
            return;
        }

        // With neither extra present, the title and tip keep their layout text.
        if (getIntent().hasExtra("FROM_SETTINGS")) {
            title.setText("修改手机号码");
            tipTextView.setText("修改成功");
        } else if (getIntent().hasExtra("FROM_CONFORMMOBILE")) {
            title.setText("验证手机号码");
            tipTextView.setText("验证成功");
        }
        companyCode.setText("网点编号：" +loginResp.getEmployee().getCompanyCode());
        employeeAccount.setText("用户名：" + loginResp.getEmployee().getCode());
        employeeMobile.setText("绑定手机号：" + loginResp.getEmployee().getMobile());
    }

    @OnClick(R.id.backBtn)
    public void backPressed() {
        // If neither extra is present, the back button does nothing.
        if (getIntent().hasExtra("FROM_SETTINGS")) {
            ActivityUtils.startActivity(LoginActivity.class);
            finish();
        } else if (getIntent().hasExtra("FROM_CONFORMMOBILE")) {
            //先保存loginBean
            STOApplication.getInstance().saveLoginUser(loginBean);
            //如果当前账号并没有采集脸部特征，则进入已有账号采集脸部特征
            if (loginResp.getEmployee().getFaceset() <= 0) {
                // A faceset of 0 or less means no face data exists, so the login bean is passed to
                // face capture under KEY_MODIFY_USER and this screen closes without completing the
                // login.
                Bundle bundle = new Bundle();
                bundle.putSerializable("KEY_MODIFY_USER", loginBean);
                ActivityUtils.startActivity(bundle, IntoFaceOneActivity.class);
                finish();
                return;
            }
            //采集过脸部特征走正常登陆逻辑
            onLoginComplete();
        }
    }

    /**
     * Left empty so the system back key does nothing and the back button is the only way to leave.
     */
    @Override
    public void onBackPressed() {
    }
}
