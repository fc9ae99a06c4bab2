/*
 * Confirmation dialog shown as an activity: it reads a title and message, plus optional button
 * labels, from the launching intent, then returns a yes or no result and closes. Both buttons
 * share onClick, which tells them apart by view id.
 */
package com.jaldavo.stosilkbag.views.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jaldavo.stosilkbag.R;

public class NormalDialog extends Activity implements View.OnClickListener {

    public static final String EXTRA_MSG = "MSG";
    public static final String EXTRA_TITLE = "TITLE";
    public static final String EXTRA_YES_BTN_NAME = "YES_BTN_NAME";
    public static final String EXTRA_NO_BTN_NAME = "NO_BTN_NAME";
    /**
     * Custom codes passed to setResult for the caller to compare against resultCode; closing
     * another way, such as back, leaves the default canceled result.
     */
    public static final int RESULT_YES = 56;
    public static final int RESULT_NO = 57;
    private TextView yesButton;
    private TextView messageView;
    private TextView titleView;
    private String message = "";
    private String title = "";
    private TextView noButton;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conform_dialog);

        // Both MSG and TITLE are required; if either is missing the activity finishes, though
        // initViews still runs with empty texts.
        if (getIntent().hasExtra(EXTRA_MSG) && getIntent().hasExtra(EXTRA_TITLE)) {
            message = getIntent().getStringExtra(EXTRA_MSG);
            title = getIntent().getStringExtra(EXTRA_TITLE);
        } else {
            finish();
        }

        initViews();
    }

    private void initViews() {
        yesButton = findViewById(R.id.yes);
        messageView = findViewById(R.id.message);
        titleView = findViewById(R.id.title);
        noButton = findViewById(R.id.no);

        messageView.setText(TextUtils.isEmpty(message) ? "" : message);
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);

        // Button labels are optional; without these extras the layout's own text stays.
        if (getIntent().hasExtra(EXTRA_YES_BTN_NAME)) {
            yesButton.setText(getIntent().getStringExtra(EXTRA_YES_BTN_NAME));
        }
        yesButton.setOnClickListener(this);

        if (getIntent().hasExtra(EXTRA_NO_BTN_NAME)) {
            noButton.setText(getIntent().getStringExtra(EXTRA_NO_BTN_NAME));
        }
        noButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yes:
                // The launching intent is sent back as result data, so the caller gets its own
                // extras back with the answer.
                setResult(RESULT_YES, getIntent());
                finish();
                break;
            case R.id.no:
                setResult(RESULT_NO, getIntent());
                finish();
                break;
        }
    }
}
