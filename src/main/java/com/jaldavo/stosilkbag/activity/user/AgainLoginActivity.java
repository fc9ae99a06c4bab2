/*
 * Device re-login screen that only supplies its layout to BaseActivity; initViews binds nothing
 * and sets no handlers.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;

/**
 * 设备二次登录
 */

public class AgainLoginActivity extends BaseActivity {


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_again_login;
    }

    @Override
    public void initViews() {


    }
}
