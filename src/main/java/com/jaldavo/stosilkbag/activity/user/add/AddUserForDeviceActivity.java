/*
 * Screen for adding another account while the device is already logged in: the user enters a
 * branch number, employee number and password. initViews assigns a fresh inherited loginBean,
 * clears push tags and builds the account picker dialog. It also attaches text watchers so each
 * edit in any of the three fields re-runs updateLoginButtonState. loginClick checks the fields in
 * order and passes a LoginReq to the inherited loginByPassword. The other click handlers open the
 * reset-password, mobile-login, face-login or agreement screens, clear the form, or finish.
 */
package com.jaldavo.stosilkbag.activity.user.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.user.ResetPasswordActivity;
import com.jaldavo.stosilkbag.activity.user.login.BaseLoginActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginByFaceActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginByMobileActivity;
import com.jaldavo.stosilkbag.analytics.UmengStats;
import com.jaldavo.stosilkbag.codes.ClickEvent;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.req.LoginReq;
import com.jaldavo.stosilkbag.views.AccountPickerDialog;
import com.jaldavo.stosilkbag.views.ClearEditText;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * @description 设备已经登录，用户再去添加企业账号，跳转此页面
 */
public class AddUserForDeviceActivity extends BaseLoginActivity {

    @BindView(R.id.etNetNo)
    ClearEditText etNetNo;
    @BindView(R.id.etEmployeeNo)
    ClearEditText etEmployeeNo;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.loginButton)
    TextView loginButton;
    @BindView(R.id.agreementLayout)
    AutoLinearLayout agreementLayout;
    @BindView(R.id.changeUser)
    TextView changeUser;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.loginByface)
    TextView loginByface;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_add_for_device;
    }

    @Override
    public void initViews() {
        // loginBean is declared outside this class; a new instance is assigned here before any
        // login attempt, so no earlier account's data is reused.
        loginBean = new LoginBean();
        title.setText("添加账号");
        // The 1 is the sequence number that JPush hands back in its tag-operation callback.
        JPushInterface.cleanTags(context, 1);//清除jpush的tag
        // tagClickListener is a field initializer, so it already exists when initViews runs and
        // the dialog never receives null.
        dialog = new AccountPickerDialog(this, tagClickListener);
        addInputWatcher(etNetNo);
        addInputWatcher(etEmployeeNo);
        addInputWatcher(etPassword);
        // Re-used by changeUser, so the agreement, change-user and face-login visibility are set
        // in one place.
        initToolbar();
    }

    @OnClick(R.id.resetPsw)
    public void reSetPsw() {
        UmengStats.logEvent(ClickEvent.loginfir_fotword_ck);
        ActivityUtils.startActivity(ResetPasswordActivity.class);
    }

    /**
     * The handler is bound only to R.id.loginByPhoneNum, so the single switch case is the one that
     * always matches.
     */
    @OnClick(R.id.loginByPhoneNum)
    public void loginByPhoneNum(View view) {
        switch (view.getId()) {
            case R.id.loginByPhoneNum:
                UmengStats.logEvent(ClickEvent.loginfir_mobile_login_ck);
                startActivity(new Intent(AddUserForDeviceActivity.this, LoginByMobileActivity.class));
                break;
        }
    }

    private void addInputWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateLoginButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void initToolbar() {
        agreementLayout.setVisibility(View.VISIBLE);//显示用户协议
        changeUser.setVisibility(View.GONE);
        loginByface.setVisibility(View.GONE);
    }

    @OnClick(R.id.loginByface)
    public void loginByfaceClick() {
        ActivityUtils.startActivity(LoginByFaceActivity.class);
    }

    /**
     * Values are read untrimmed. Only the first empty field, in the order branch, employee,
     * password, is reported before returning.
     */
    @OnClick(R.id.loginButton)
    public void loginClick() {
        String netNo = etNetNo.getText().toString();
        String employeeNo = etEmployeeNo.getText().toString();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(netNo)) {
            MyToastUtils.showWarnToast("请输入网点编号");
        } else if (TextUtils.isEmpty(employeeNo)) {
            MyToastUtils.showWarnToast("请输入员工编号");
        } else if (TextUtils.isEmpty(password)) {
            MyToastUtils.showWarnToast("请输入密码");
        } else {
            // The branch number goes in as the company code and the employee number as the user
            // name.
            LoginReq request = new LoginReq();
            request.setCompanyCode(netNo);
            request.setUserName(employeeNo);
            request.setPassword(password);
            loginByPassword(request);
        }
    }

    //打开用户协议页面
    @OnClick(R.id.agreementLayout)
    public void clickAgreementLayout() {
        openUrl("https://h5.example/customer/index.html#/privacy");
    }

    /**
     * The button is enabled only when all three trimmed fields are non-empty and the branch code
     * has at least 4 characters. For example, "1234", "e1" and "p" enable it, while "123" keeps it
     * disabled whatever the other fields hold.
     */
    private void updateLoginButtonState() {
        String companyCode = etNetNo.getText().toString().trim();
        String employeeNo = etEmployeeNo.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (!TextUtils.isEmpty(companyCode) && companyCode.length() >= 4) {
            if (!TextUtils.isEmpty(employeeNo)) {
                if (!TextUtils.isEmpty(password)) {
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setEnabled(false);
                }
            } else {
                loginButton.setEnabled(false);
            }
        } else {
            loginButton.setEnabled(false);
        }
    }

    /**
     * Each setText("") fires the text watchers, so the login button ends up disabled after the
     * fields are cleared.
     */
    @OnClick(R.id.changeUser)
    public void changeUser() {
        initToolbar();
        etNetNo.setText("");
        etEmployeeNo.setText("");
        etPassword.setText("");
    }

    @OnClick(R.id.backBtn)
    public void backBtnPressed(){
        finish();
    }
    /**
     * Created in initViews; tagClickListener dismisses it after filling the fields.
     */
    AccountPickerDialog dialog;

    /**
     * The picked account arrives as the clicked view's tag. A null tag is ignored. If any getter
     * in the chain throws, for example on a missing LoginResp, the exception is printed, and the
     * fields and dialog stay as they were because setText has not run yet.
     */
    View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LoginBean bean = (LoginBean) v.getTag();
            if (bean != null) {
                try {
                    String companyCode = bean.getLoginResp().getEmployee().getCompanyCode();
                    String userName = bean.getLoginResp().getEmployee().getUserName();
                    // A null or empty code becomes "", so the field is cleared rather than set to
                    // null.
                    etNetNo.setText(TextUtils.isEmpty(companyCode) ? "" : companyCode);
                    etEmployeeNo.setText(TextUtils.isEmpty(userName) ? "" : userName);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };

}
