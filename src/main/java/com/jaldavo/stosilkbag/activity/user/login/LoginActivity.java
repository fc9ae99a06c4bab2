/*
 * Runs the outlet-number, employee-number and password login screen on top of BaseLoginActivity,
 * which supplies loginBean, passwordEdit and the login calls. initViews fills the fields from a
 * stored login response or shows a tip. It also watches all three inputs so the login button is
 * enabled only for plausible input, and attaches an account picker that opens when the employee
 * field gains focus. Login goes by password (loginClick builds a LoginReq), by WeChat (the auth
 * code arrives over EventBus in onWeixinLogin), or through the face and mobile screens it starts.
 * EventBus registration happens in initViews and is undone in onDestroy.
 */
package com.jaldavo.stosilkbag.activity.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.user.ResetPasswordActivity;
import com.jaldavo.stosilkbag.analytics.UmengStats;
import com.jaldavo.stosilkbag.app.STOActivityStack;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.codes.ClickEvent;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.req.LoginReq;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.views.AccountPickerDialog;
import com.jaldavo.stosilkbag.views.ClearEditText;
import com.jaldavo.stosilkbag.wxapi.WxApiHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * activity_login 登录界面
 * 默认网点编号，工号
 */

public class LoginActivity extends BaseLoginActivity {

    @BindView(R.id.etNetNo)
    ClearEditText etNetNo;

    /**
     * Shown only when no earlier login is stored (showDefaultTips); initToolbar hides it.
     */
    @BindView(R.id.tips)
    TextView tips;

    @BindView(R.id.agreementLayout)
    AutoLinearLayout agreementLayout;

    /**
     * Visible only when the stored employee has face data and the FACE_OPEN preference is "1".
     */
    @BindView(R.id.loginByface)
    ImageView loginByface;

    @BindView(R.id.etEmployeeNo)
    ClearEditText etEmployeeNo;
    @BindView(R.id.loginButton)
    TextView loginButton;

    WxApiHelper wxApiHelper;


    /**
     * Null until initViews runs, which is why the focus listener checks it.
     */
    private AccountPickerDialog accountPopup;
    private Handler handler = new Handler();
    /**
     * Keeps the picker in step with focus on the employee field: gaining focus shows it anchored
     * to that view unless it is already showing, and losing focus dismisses it if it is showing.
     */
    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (accountPopup != null) {
                if (hasFocus) {
                    if (!accountPopup.isShowing()) {
                        accountPopup.showAtView(v);
                    }
                } else {
                    if (accountPopup.isShowing()) {
                        accountPopup.dismiss();
                    }
                }
            }
        }
    };
    View.OnClickListener popupItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Each picker row carries its saved LoginBean as the view tag; a row without one is
            // ignored.
            LoginBean loginBean = (LoginBean) v.getTag();
            if (loginBean != null) {
                // The catch covers a stored bean whose response or employee is null; the fields
                // then stay unchanged and the picker stays open.
                try {
                    String companyCode = loginBean.getLoginResp().getEmployee().getCompanyCode();
                    String uName = loginBean.getLoginResp().getEmployee().getUserName();
                    // TextUtils.isEmpty is also true for null, so a null or empty value clears the
                    // field.
                    etNetNo.setText(TextUtils.isEmpty(companyCode) ? "" : companyCode);
                    etEmployeeNo.setText(TextUtils.isEmpty(uName) ? "" : uName);
                    accountPopup.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        super.initViews();
        STOActivityStack.getInstance().finishOthers(LoginActivity.this);
        // Needed for onWeixinLogin to receive the WeChat auth result.
        EventBus.getDefault().register(this);
        wxApiHelper = new WxApiHelper();
        // Clears JPush tags for this device; 1 is the sequence number the SDK reports back with
        // the result.
        JPushInterface.cleanTags(context, 1);
        accountPopup = new AccountPickerDialog(this, popupItemClickListener);
        addInputWatcher(etNetNo);
        addInputWatcher(etEmployeeNo);
        addInputWatcher(passwordEdit);
        // A non-null stored response means an earlier login exists, so its outlet and employee
        // numbers are filled in; otherwise the tip is shown.
        if (loginBean.getLoginResp() != null) {
            initToolbar();
        } else {
            showDefaultTips();
        }
        // Because the focus listener is attached after 500 ms, focus changes in that first half
        // second do not open the picker; the null check covers the field having been cleared
        // before the delay ends.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (etEmployeeNo != null) {
                    etEmployeeNo.setOnFocusChangeListener(focusChangeListener);
                }
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked first because initViews may not have registered this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 微信回调result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeixinLogin(SendAuth.Resp authBaseResp) {
        // The WeChat auth code is kept in thirdPartyAccount and also sent as the "code" parameter
        // to the base class's loginWithParams.
        thirdPartyAccount = authBaseResp.code;
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("code", authBaseResp.code);
        loginWithParams(params);
    }

    /**
     * 忘记密码
     */
    @OnClick(R.id.resetPsw)
    public void reSetPsw() {
        //忘记密码点击
        UmengStats.logEvent(ClickEvent.loginfir_fotword_ck);
        ActivityUtils.startActivity(ResetPasswordActivity.class);
    }

    /**
     * 登录方式标签
     */
    @OnClick(value = {R.id.loginByPhoneNum,})
    public void loginByPhoneNum(View v) {

        // Only one id is bound, so the switch has a single case.
        switch (v.getId()) {
            case R.id.loginByPhoneNum:
                //手机登录点击
                UmengStats.logEvent(ClickEvent.loginfir_mobile_login_ck);
                startActivity(new Intent(LoginActivity.this, LoginByMobileActivity.class));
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

    //有登录记录时回填网点编号和工号
    public void initToolbar() {
        // Runs only when loginBean holds a response. The face entry needs both conditions: faceset
        // 2 with FACE_OPEN "0" hides it, and a missing preference reads as "0".
        LoginResp respData = loginBean.getLoginResp();
        tips.setVisibility(View.GONE);
        String faceOpen = SharedPreferencesUtils.getString(STOApplication.getInstance(), "FACE_OPEN", "0");
        loginByface.setVisibility(respData.getEmployee().getFaceset() > 0 && "1".equals(faceOpen) ? View.VISIBLE : View.GONE);
        etNetNo.setText(TextUtils.isEmpty(respData.getEmployee().getCompanyCode()) ? "" : respData.getEmployee().getCompanyCode());
        etEmployeeNo.setText(TextUtils.isEmpty(respData.getEmployee().getUserName()) ? "" : respData.getEmployee().getUserName());
    }

    //没有登录记录
    public void showDefaultTips() {
        tips.setVisibility(View.VISIBLE);
        loginByface.setVisibility(View.GONE);
    }


    @OnClick(value = {R.id.loginByface, R.id.loginByWeixin})
    public void loginByfaceClick(View view) {
        // The face and WeChat buttons share this handler and are told apart by view id.
        int i = view.getId();
        if (i == R.id.loginByface) {
            ActivityUtils.startActivity(LoginByFaceActivity.class);
        } else if (i == R.id.loginByWeixin) {
            // 微信授权，结果经 onWeixinLogin 回调
            if (wxApiHelper != null) {
                wxApiHelper.sendAuthWX();
            }
        } else {
        }
    }


    @OnClick(value = {R.id.loginButton})
    public void loginClick() {
        // The values are not trimmed here, unlike in updateLoginButtonState. Checks run in the
        // order outlet, employee, password, and the first empty one shows a warning toast and
        // stops.
        String netNo = etNetNo.getText().toString();
        String employeeNo = etEmployeeNo.getText().toString();
        String password = passwordEdit.getText().toString();

        if (TextUtils.isEmpty(netNo)) {
            MyToastUtils.showWarnToast("请输入网点编号");
            return;
        }
        if (TextUtils.isEmpty(employeeNo)) {
            MyToastUtils.showWarnToast("请输入员工编号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            MyToastUtils.showWarnToast("请输入密码");
            return;
        }
        LoginReq loginReq = new LoginReq();
        loginReq.setCompanyCode(netNo);
        loginReq.setUserName(employeeNo);
        loginReq.setPassword(password);

        loginByPassword(loginReq);
    }


    @OnClick(value = {R.id.agreementLayout})
    public void clickAgreementLayout() {
        // Opens the agreement page through the base class's openUrl.
        openUrl("https://agreement.example/customer/index.html#/jn-ys");
    }

    //检查按扭状态

    private void updateLoginButtonState() {

        // loginName holds the outlet number and phone holds the employee number. The button is
        // enabled only if the trimmed outlet number has at least 4 characters and both other
        // fields are non-empty. For example, "123" disables it, while "1234", "e1", "p" enables
        // it.
        String loginName = etNetNo.getText().toString().trim();
        String phone = etEmployeeNo.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();

        if (!TextUtils.isEmpty(loginName) && loginName.length() >= 4) {
            if (TextUtils.isEmpty(phone)) {
                loginButton.setEnabled(false);
            } else if (TextUtils.isEmpty(password)) {
                loginButton.setEnabled(false);
            } else {
                loginButton.setEnabled(true);
            }
        } else {
            loginButton.setEnabled(false);
        }


    }


}
