/*
 * Shows the change-number layout and, when the confirm control is tapped, opens the completion
 * screen. It binds no views, and initViews is empty.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;

public class ChangePhoneNumberActivity extends BaseActivity {


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_change_phone_number;
    }

    @Override
    public void initViews() {
    }

    @OnClick({R.id.confirmChange})
    public void clickEnter(View view){
        // Only confirmChange is listed in the OnClick annotation, so this switch always takes its
        // single branch.
        switch (view.getId()) {
            case R.id.confirmChange:
                ActivityUtils.startActivity(CompleteChangePhoneNumberActivity.class);
                break;
        }
    }
}
