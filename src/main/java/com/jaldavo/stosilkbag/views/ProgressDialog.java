/*
 * Full-screen, non-cancelable dialog that shows a progress message in a text view sized from the
 * device width. The layout and text view are set up only in onCreate, which runs when the dialog
 * is first shown, so setContent works only after that point.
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

public class ProgressDialog extends Dialog {

    public static final String EXTRA_CONTETNT = "EXTRA_CONTETNT";

    private TextView tipTextView;

    private Context context;

    public ProgressDialog(Context context) {
        // Neither the back key nor a touch outside closes it; it must be dismissed in code.
        super(context, R.style.Dialog_Fullscreen);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        initView();
    }

    private void initView() {
        tipTextView = (TextView) findViewById(R.id.tipTextView);
        // Width is the device width minus 80 dp on each side and height is a fixed 64 dp, e.g. a
        // 360 dp wide screen gives a 200 dp wide text area.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppUtil.getDeviceWidth(context) - DisplayUtil.dip2px(context, 80f) * 2, DisplayUtil.dip2px(context, 64f));
        tipTextView.setLayoutParams(layoutParams);
    }


    public void setContent(String content) {
        tipTextView.setText(content);
    }

    /**
     * Resolves the string resource through the stored Context, then uses the same path as the
     * String overload.
     */
    public void setContent(int strRes) {
        String content = context.getString(strRes);
        setContent(content);
    }


}
