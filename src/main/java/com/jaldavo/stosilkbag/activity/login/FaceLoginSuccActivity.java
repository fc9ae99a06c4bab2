/*
 * Shows a screen whose title is set to a login-success message in initData; its only action is the
 * back button, which closes the screen.
 */
package com.jaldavo.stosilkbag.activity.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;

public class FaceLoginSuccActivity extends BaseActivity {

    /**
     * backBtn is bound both as a field and as the click target of the backBtn method below.
     */
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_face_login_succ;
    }

    @Override
    public void initData() {
        title.setText("登录成功");
    }


    /**
     * Closes the screen through finish and starts nothing else.
     */
    @OnClick(R.id.backBtn)
    public void backBtn(){
        this.finish();
    }
}
