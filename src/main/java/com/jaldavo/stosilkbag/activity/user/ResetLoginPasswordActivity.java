/*
 * First step of resetting the login password: it shows its layout and, when buttonNext is tapped,
 * opens ResetLoginPasswordNextActivity without passing any extras.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;

/**
 * 重置登录密码
 */
public class ResetLoginPasswordActivity extends BaseActivity {


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_reset_login_password;
    }

    @Override
    public void initViews() {

    }

    @OnClick({R.id.buttonNext})
    public void clickEnter(View view) {
        // buttonNext is the only id bound to clickEnter, and this screen stays open after it
        // starts the next one.
        switch (view.getId()) {
            case R.id.buttonNext:
                //去设置新密码
                ActivityUtils.startActivity(ResetLoginPasswordNextActivity.class);
                break;
        }
    }
}
