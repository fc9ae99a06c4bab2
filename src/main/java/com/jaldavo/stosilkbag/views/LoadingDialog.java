/*
 * Shows a full-screen progress dialog with one line of text that back presses and outside touches
 * cannot close, so the caller must dismiss it.
 */
package com.jaldavo.stosilkbag.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.utils.AppUtil;
import com.jaldavo.stosilkbag.utils.DisplayUtil;

public class LoadingDialog extends Dialog {
    public static final String EXTRA_CONTENT = "EXTRA_CONTETNT";

    private TextView tipView;

    private Context context;

    public LoadingDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        // Window features have to be requested before a content view is set, which happens later
        // in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        initViews();
    }

    private void initViews() {
        tipView = findViewById(R.id.tipTextView);
        // The text box is the device width less 80 dp on each side, and 64 dp high.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtil.getDeviceWidth(context) - DisplayUtil.dip2px(context, 80) * 2, DisplayUtil.dip2px(context, 64));
        tipView.setLayoutParams(params);
    }

    /**
     * tipView is assigned only in onCreate, which runs when the dialog is first shown, so call
     * this after show.
     */
    public void setMessage(String msg) {
        tipView.setText(msg);
    }

    public void setMessage(int msg) {
        setMessage(context.getString(msg));
    }
}
