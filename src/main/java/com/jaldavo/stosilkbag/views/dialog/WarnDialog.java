/*
 * Shows a one-button message screen. The caller passes MSG and TITLE extras, and finish() is
 * called when either is missing. The caller may also rename the button through YES_BTN_NAME.
 * Tapping the button returns RESULT_CODE with the launching intent as result data.
 */
package com.jaldavo.stosilkbag.views.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jaldavo.stosilkbag.R;

public class WarnDialog extends Activity implements View.OnClickListener {

    public static final String YES_BTN_NAME_KEY = "YES_BTN_NAME";
    public static final String MSG_KEY = "MSG";
    public static final String TITLE_KEY = "TITLE";
    public static final int RESULT_CODE = 51;
    private String message = "", title = "";
    private TextView yesButton, messageView, titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warn_dialog);
        if(getIntent().hasExtra(MSG_KEY)&&getIntent().hasExtra(TITLE_KEY)){
            message=getIntent().getStringExtra(MSG_KEY);
            title=getIntent().getStringExtra(TITLE_KEY);
        }else{
            finish();
        }
        initViews();
    }


    private void initViews() {

        yesButton = (TextView) findViewById(R.id.yes);
        messageView = (TextView) findViewById(R.id.message);
        titleView = (TextView) findViewById(R.id.title);
        messageView.setText(TextUtils.isEmpty(message) ? "" : message);
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        // Without this extra, the button keeps the label from the layout.
        if (getIntent().hasExtra(YES_BTN_NAME_KEY)) {
            yesButton.setText(getIntent().getStringExtra(YES_BTN_NAME_KEY));
        }
        yesButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yes:
                // Returns 51 rather than RESULT_OK, so the caller's onActivityResult must compare
                // against RESULT_CODE. The original intent, extras included, goes back as the
                // result data.
                setResult(RESULT_CODE,getIntent());
                finish();
                break;
            default:
                break;
        }
    }
}
