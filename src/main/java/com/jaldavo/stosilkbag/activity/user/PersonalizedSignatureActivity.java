/*
 * Shows the personalized signature layout through BaseActivity; initViews is empty, so this screen
 * binds no data and handles no input of its own.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;

/**
 * 个性签名
 */
public class PersonalizedSignatureActivity extends BaseActivity {
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_personalized_signature;
    }

    @Override
    public void initViews() {

    }
}
