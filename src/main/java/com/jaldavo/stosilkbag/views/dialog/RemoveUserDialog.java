/*
 * Same result contract as ConformDialog but with its own constants. onCreate fills the title and
 * the action label from the intent and wires the remove and cancel views to onClick, which sets
 * the result and finishes.
 */
package com.jaldavo.stosilkbag.views.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jaldavo.stosilkbag.R;

/**
 * Activity-based action sheet for removing a contact (ContactsFragment.showRemoveDialog). TITLE is
 * the contact's name and MSG the label of the remove action. Tapping the action returns
 * RESULT_CODE (54) with the launching intent, which still holds the contact; cancel and back return
 * RESULT_CANCELED.
 */
public class RemoveUserDialog extends Activity implements View.OnClickListener {

    public static final String MSG_KEY = "MSG";
    public static final String TITLE_KEY = "TITLE";
    public static final int RESULT_CODE = 54;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_user_dialog);
        // Unlike ConformDialog, nothing here is required: a missing extra is null and shows as
        // empty text.
        String title = getIntent().getStringExtra(TITLE_KEY);
        String message = getIntent().getStringExtra(MSG_KEY);
        ((TextView) findViewById(R.id.title)).setText(TextUtils.isEmpty(title) ? "" : title);
        ((TextView) findViewById(R.id.remove)).setText(TextUtils.isEmpty(message) ? "" : message);
        findViewById(R.id.remove).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.remove:
                // Callers must compare with RESULT_CODE, which differs from RESULT_OK.
                setResult(RESULT_CODE, getIntent());
                finish();
                break;
            case R.id.cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                break;
        }
    }
}
