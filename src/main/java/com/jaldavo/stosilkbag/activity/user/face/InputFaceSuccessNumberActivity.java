/*
 * Final screen of face enrollment. When it opens, it records face login as enabled in shared
 * preferences. Its finish button then leaves in one of three ways, depending on which extra
 * started the flow.
 */
package com.jaldavo.stosilkbag.activity.user.face;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.commlibrary.util.ActivityUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.user.login.BaseLoginActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;

public class InputFaceSuccessNumberActivity extends BaseLoginActivity {

    @BindView(R.id.jump)
    TextView jump;
    @BindView(R.id.title)
    TextView title;



    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_input_face_success;
    }

    @Override
    public void initViews() {

        jump.setText("完成");
        jump.setVisibility(View.VISIBLE);
        title.setText("录入完成");
        jump.setOnClickListener(jumpClickListener);
        // This is written as soon as the screen is shown, before any tap. In the modify-user path,
        // onLoginComplete later fetches settings, and that callback rewrites FACE_OPEN from the
        // server's answer.
        SharedPreferencesUtils.saveString(STOApplication.getInstance(), "FACE_OPEN", "1");
    }


    View.OnClickListener jumpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The modify-user extra is checked before FROM_SETTINGS. loginBean is assigned first
            // because onLoginComplete dereferences its login response.
            if (getIntent().hasExtra(IntoFaceOneActivity.modifyUserKey)) {
                loginBean = getCurrentLoginBean();
                STOApplication.getInstance().saveLoginUser(loginBean);
                onLoginComplete();
            } else if (getIntent().hasExtra("FROM_SETTINGS")) {
                finish();
            } else {
                // 跳到去首页
                ActivityUtils.startActivity(MainActivity.class);
                finish();
            }
        }
    };

}
