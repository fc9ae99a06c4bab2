/*
 * Shows a title and message from its intent in an activity-styled dialog and reports the choice
 * through setResult. onCreate reads both extras, then initViews binds the text views and routes
 * both buttons to onClick.
 */
package com.jaldavo.stosilkbag.views.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jaldavo.stosilkbag.R;

/**
 * Activity-based confirm dialog started through BaseActivity.startConformDialog. MSG and TITLE are
 * required. Confirm returns RESULT_CODE (54) with the launching intent, so the caller gets its own
 * extras back; cancel and back return RESULT_CANCELED.
 */
public class ConformDialog extends Activity implements View.OnClickListener {

    public static final String MSG_KEY = "MSG";
    public static final String TITLE_KEY = "TITLE";
    public static final int RESULT_CODE = 54;
    private String message = "", title = "";
    private TextView yesButton, noButton, messageView, titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conform_dialog);
        // Both keys must be present. getStringExtra can still give null for a value that is not a
        // String, and initViews' isEmpty checks turn that into "".
        if (getIntent().hasExtra(MSG_KEY) && getIntent().hasExtra(TITLE_KEY)) {
            message = getIntent().getStringExtra(MSG_KEY);
            title = getIntent().getStringExtra(TITLE_KEY);
        } else {
            // initViews still runs after finish(), with message and title left as "".
            finish();
        }
        initViews();
    }

    private void initViews() {
        yesButton = (TextView) findViewById(R.id.yes);
        noButton = (TextView) findViewById(R.id.no);
        messageView = (TextView) findViewById(R.id.message);
        titleView = (TextView) findViewById(R.id.title);
        messageView.setText(TextUtils.isEmpty(message) ? "" : message);
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yes:
                // Callers must compare with RESULT_CODE, not RESULT_OK. MSG and TITLE also come
                // back among the returned extras.
                setResult(RESULT_CODE, getIntent());
                finish();
                break;
            case R.id.no:
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                break;
        }
    }
}
