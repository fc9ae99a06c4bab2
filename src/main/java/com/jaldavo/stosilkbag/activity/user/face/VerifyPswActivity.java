/*
 * Password prompt that answers through an activity result. The caller may relabel the yes and no
 * buttons through extras. Either button finishes the screen with result code 64 or 65 and hands
 * back the launching intent itself; on yes, that intent also carries the typed password under
 * KEY_PSW.
 */
package com.jaldavo.stosilkbag.activity.user.face;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;

public class VerifyPswActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.yes)
    TextView yes;
    @BindView(R.id.etPassword)
    EditText etPassword;


    private String password = "";
    private String pendingPassword = "";


    public static final String yesBtnNameKey = "YES_BTN_NAME";
    public static final String noBtnNameKey = "NO_BTN_NAME";
    /**
     * These are custom result codes, not RESULT_OK or RESULT_CANCELED, so callers must compare
     * against these constants.
     */
    public static final int resultYes = 64;
    public static final int resultNo = 65;
    public static final String pswKey = "KEY_PSW";

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_verify_psw;
    }

    @Override
    public void initViews() {
        initToolbar();
    }

    private void initToolbar() {
        if (getIntent().hasExtra(VerifyPswActivity.yesBtnNameKey)) {
            yes.setText(getIntent().getStringExtra(VerifyPswActivity.yesBtnNameKey));
        }
        yes.setOnClickListener(this);
        if (getIntent().hasExtra(noBtnNameKey)) {
            no.setText(getIntent().getStringExtra(noBtnNameKey));
        }
        no.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yes:
                Intent intent = getIntent();
                // A blank field yields an empty string. Because the launching intent is reused,
                // the caller also gets back every extra it sent.
                intent.putExtra(pswKey, TextUtils.isEmpty(etPassword.getText().toString()) ? "" : etPassword.getText().toString());
                setResult(resultYes, intent);
                finish();
                break;
            case R.id.no:
                setResult(resultNo, getIntent());
                finish();
                break;
        }

    }
}
