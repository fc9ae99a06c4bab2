/*
 * Logs in with a mobile number and password on top of BaseLoginActivity. initViews replaces the
 * inherited loginBean with a fresh one, sets the title and clears JPush tags. The login button
 * runs checkAndLogin, which validates the number and password and passes a MobileLoginReq to the
 * base class's loginByMobile.
 */
package com.jaldavo.stosilkbag.activity.user.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.commlibrary.util.MyToastUtils;
import com.example.commlibrary.util.RegexUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.req.MobileLoginReq;
import com.jaldavo.stosilkbag.views.ClearEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类描述：activity_login_by_mobile
 */

public class LoginByMobileActivity extends BaseLoginActivity {


    @BindView(R.id.etPhoneNumber)
    ClearEditText etPhoneNumber;

    @BindView(R.id.loginButton)
    Button loginButton;


    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.etPassword)
    EditText etPassword;


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login_by_mobile;
    }

    @Override
    public void initViews() {
        // A new empty bean, so no stored account is carried into this login.
        loginBean = new LoginBean();
        title.setText("手机号码登录");
        JPushInterface.cleanTags(context, 1);

    }

    @OnClick(value = {R.id.backBtn})
    public void backPressed() {
        finish();

    }

    //普通登录
    @OnClick(value = {R.id.loginButton})
    public void clickEnter(View v) {
        // Only loginButton is bound, so the switch has one case.
        switch (v.getId()) {
            case R.id.loginButton:
                checkAndLogin();
                break;
        }

    }

    /**
     * 校验手机号和密码后登录
     */

    private void checkAndLogin() {
        // Only plain spaces are removed here, and this is the value sent; the format checks below
        // strip tabs and line breaks as well. Every failed check shows a toast, and the password
        // is checked only after the number passes.
        String loginName = etPhoneNumber.getText().toString().replaceAll(" ", "");
        String passworad = etPassword.getText().toString();

        if (TextUtils.isEmpty(loginName)) {
            MyToastUtils.showErrorToast("请输入正确的手机号");
        } else if (!RegexUtils.isMobileExact(stripWhitespace(loginName))) {
            MyToastUtils.showErrorToast("请输入正确的手机号");
        } else if (!RegexUtils.isMobileExact(stripWhitespace(etPhoneNumber.getText().toString()))) {
            MyToastUtils.showErrorToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(passworad)) {
            MyToastUtils.showErrorToast("请输入正确的密码");
        } else {
            MobileLoginReq mobielLoginReq = new MobileLoginReq();
            mobielLoginReq.setMobile(loginName);
            mobielLoginReq.setPassword(passworad);
            //登录结果见基类
            loginByMobile(mobielLoginReq);
        }
    }

    /**
     * 去掉手机号中的空白字符
     */

    private String stripWhitespace(String str) {
        String dest = "";
        if (str != null) {
            // The \s* alternative also matches the empty string, so find() succeeds on any input,
            // including "". replaceAll then removes every whitespace run, so "1 2\t3" becomes
            // "123". A null input returns "".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            if (m.find()) {
                dest = m.replaceAll("");
            }
        }
        return dest;
    }


}
