/*
 * Shows a "login succeeded" titled screen whose only action, the back button, closes it.
 */
package com.jaldavo.stosilkbag.activity.user.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;

public class FaceLoginSuccActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_face_login_succ;
    }

    @Override
    public void initViews() {
        // The title is set in code, overriding whatever the layout holds.
        title.setText("登录成功");
    }

    @OnClick(R.id.backBtn)
    public void backBtn(){
        finish();
    }
}
