/*
 * Shows a single full-screen image. Tapping it clears the "FIRST_USED_ADD_ONE" preference and then
 * opens MainActivity when STOApplication holds a login with an employee record, or LoginActivity
 * otherwise. Both paths finish this activity so it leaves the back stack.
 */
package com.jaldavo.stosilkbag.activity.welcom;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;

public class UserChangeOneActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView image;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_change_one;
    }

    /**
     * Nothing to set up here because the only view is injected by the binding and its click goes
     * to imageClicked.
     */
    @Override
    public void initViews() {

    }

    @OnClick(R.id.image)
    public void imageClicked() {

        LoginBean loginBean = STOApplication.getLoginBean();
        // A missing bean, login response or employee all count as not logged in, so a partial
        // login result still routes to the login screen.
        if (loginBean == null
                || loginBean.getLoginResp() == null
                || loginBean.getLoginResp().getEmployee() == null) {
            SharedPreferencesUtils.saveBoolean(this, "FIRST_USED_ADD_ONE", false);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            SharedPreferencesUtils.saveBoolean(this, "FIRST_USED_ADD_ONE", false);
            ActivityUtils.startActivity(MainActivity.class);
            finish();
        }
    }
}
