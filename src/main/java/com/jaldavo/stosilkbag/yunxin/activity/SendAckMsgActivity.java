/*
 * Lets the user write the text for a team read-receipt message and hands it back to the starting
 * activity. start opens it for a result with the caller's request code. The send button either
 * warns and stays open on empty input, or sets the result and finishes.
 */
package com.jaldavo.stosilkbag.yunxin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.commlibrary.util.MyToastUtils;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.uikit.business.user.UserDisplayNames;

/**
 * Composes a team message that asks for read receipts. The text goes back as "extra_content"
 * with RESULT_OK; the caller sends it.
 */
public class SendAckMsgActivity extends BaseActivity {

    private static final String EXTRA_TEAM_ID = "EXTRA_TEAM_ID";
    public static final String EXTRA_CONTENT = "extra_content";

    public static void start(Activity activity, String teamId, int requestCode) {
        Intent intent = new Intent(activity, SendAckMsgActivity.class);
        intent.putExtra(EXTRA_TEAM_ID, teamId);
        // The caller's onActivityResult receives requestCode and, after a send, RESULT_OK with the
        // text under EXTRA_CONTENT; leaving with back gives RESULT_CANCELED and no data.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.yx_activity_send_ack;
    }

    @Override
    public void initViews() {
        // The team id only feeds the title here; it is not put in the result.
        setTitle(UserDisplayNames.getDisplayName(getIntent().getStringExtra(EXTRA_TEAM_ID), SessionTypeEnum.Team));
        final EditText editText = (EditText) findViewById(R.id.yx_ack_edit);
        editText.setHint("输入消息，群成员读后可查看已读情况");
        Button sendButton = (Button) findViewById(R.id.yx_ack_send);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString().trim();
                // Input of only spaces trims to empty and is refused like no input; the text sent
                // back is the trimmed one.
                if (TextUtils.isEmpty(content)) {
                    MyToastUtils.showWarnToast("请输入消息内容");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_CONTENT, content));
                finish();
            }
        });
    }
}
