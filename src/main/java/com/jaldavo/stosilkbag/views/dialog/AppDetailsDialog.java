/*
 * Shows one message, taken from the launching intent's MSG extra, on this activity's layout and
 * closes when the yes view is tapped.
 */
package com.jaldavo.stosilkbag.views.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jaldavo.stosilkbag.R;

public class AppDetailsDialog extends Activity implements View.OnClickListener {

    /**
     * Intent extra key the caller must set; without it the activity finishes.
     */
    public static final String EXTRA_MSG = "MSG";

    private TextView messageView;
    private String message = "";

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_details);

        // finish() only marks the activity to close, so initViews still runs and shows the empty
        // default message.
        if (getIntent().hasExtra(EXTRA_MSG)) {
            message = getIntent().getStringExtra(EXTRA_MSG);
        } else {
            finish();
        }

        initViews();
    }

    private void initViews() {
        messageView = findViewById(R.id.message);
        messageView.setText(TextUtils.isEmpty(message) ? "" : message);
        findViewById(R.id.yes).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

}
