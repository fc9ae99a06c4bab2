/*
 * A bare screen that only supplies its layout; initViews is empty, so it binds no views and has no
 * behaviour of its own.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;

public class BindPhoneNumberActivity extends BaseActivity {
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bind_phone_number;
    }

    @Override
    public void initViews() {
    }
}
