/*
 * Shows a share-result screen. start puts the caller's message into the "resultStr" extra, and
 * initViews reads it back, hides the back button, shows a finish button that closes the screen,
 * and displays the message, or the default success text when the message is null or empty.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.commlibrary.util.ActivityUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;

/**
 * 分享成功页面
 */
public class ShareSuccessActivity extends BaseActivity {
    private String resultStr;
    private TextView shareMsgView;
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_entity;
    }

    @Override
    public void initViews() {
        // This is null when the activity was launched without start; the isEmpty check below
        // covers that case.
        resultStr = getIntent().getStringExtra("resultStr");
        findViewById(R.id.finishBtn).setVisibility(View.VISIBLE);
        findViewById(R.id.finishBtn).setOnClickListener(finishClickListener);
        findViewById(R.id.backBtn).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.title)).setText("分享");
        shareMsgView = findViewById(R.id.shareMsg);
        shareMsgView.setText(TextUtils.isEmpty(resultStr)?"分享成功":resultStr);
    }

    /**
     * The field initializer runs when the object is constructed, before initViews, so the listener
     * is never null when it is attached.
     */
    View.OnClickListener finishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    public static void start(Context context, String resultStr){
        Intent intent = new Intent(context,ShareSuccessActivity.class);
        intent.putExtra("resultStr",resultStr);
        ActivityUtils.startActivity(intent);
    }

}
