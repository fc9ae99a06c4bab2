/*
 * Entry screen for face enrollment. It asks for the camera permission on start, and the continue
 * button opens a bottom sheet that cannot be cancelled and shows a statement page. Agreeing starts
 * FaceInputActivity, passes on the FROM_SETTINGS and modify-user extras this screen received, and
 * closes this screen. A skip button, hidden when the screen is launched from settings, completes
 * the login without enrolling.
 */
package com.jaldavo.stosilkbag.activity.user.face;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.user.login.BaseLoginActivity;
import com.jaldavo.stosilkbag.analytics.UmengStats;
import com.jaldavo.stosilkbag.codes.ClickEvent;
import com.jaldavo.stosilkbag.utils.NetWorkUtils;
import com.jaldavo.stosilkbag.utils.PremissionUtils;

public class IntoFaceOneActivity extends BaseLoginActivity {


    @BindView(R.id.jump)
    TextView jump;
    @BindView(R.id.title)
    TextView title;


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_into_face_one;
    }

    @Override
    public void initViews() {

        // The skip button is shown only inside the login flow. When opened from settings, it keeps
        // whatever visibility the layout gives it.
        if (!getIntent().hasExtra("FROM_SETTINGS")) {
            jump.setVisibility(View.VISIBLE);
        }
        title.setText("人脸录入");
        // Request code 99 comes back through onRequestPermissionsResult, which passes it with the
        // grant results to PremissionUtils.
        PremissionUtils.requestPermissions(99, Manifest.permission.CAMERA, this);

    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, final String[] permissions,
                                           int[] grantResults) {
        PremissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @OnClick(R.id.buttonContinue)
    public void clickEnter(View v) {
        switch (v.getId()) {
            case R.id.buttonContinue:
                initToolbar();
                break;
        }
    }

    /**
     * Builds and shows the statement bottom sheet. With both cancel flags off, back presses and
     * outside taps do nothing, so only the two buttons close it.
     */
    public  void initToolbar() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View parentView = LayoutInflater.from(this).inflate(R.layout.dialog_into_face_statement, null);
        Button buttonCancel = (Button) parentView.findViewById(R.id.buttonCancel);
        Button buttonAgree = (Button) parentView.findViewById(R.id.buttonAgree);
        loadStatementPage((BridgeWebView) parentView.findViewById(R.id.webView));
        dialog.setContentView(parentView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                return;
            }
        });
        buttonAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags are copied so later screens can tell which flow started enrollment.
                // The modify-user extra is replaced by the current login bean rather than the
                // value that was received.
                Intent intent = new Intent(IntoFaceOneActivity.this, FaceInputActivity.class);
                if (getIntent().hasExtra("FROM_SETTINGS")) {
                    intent.putExtra("FROM_SETTINGS", "FROM_SETTINGS");
                }
                if (getIntent().hasExtra(IntoFaceOneActivity.modifyUserKey)) {
                    intent.putExtra(IntoFaceOneActivity.modifyUserKey, getCurrentLoginBean());
                }
                ActivityUtils.startActivity(intent);
                dialog.dismiss();
                // This screen finishes after starting the next one, so going back from face input
                // does not return here.
                finish();
            }
        });
    }

    /**
     * Enables JavaScript, DOM storage and file access, and turns off caching so the statement is
     * fetched fresh each time. It also installs the bridge's DefaultHandler for messages from the
     * page. The address goes through NetWorkUtils.getBaseLoginUrl before loading.
     */
    private void loadStatementPage(BridgeWebView myWebView) {
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        myWebView.setDefaultHandler(new DefaultHandler());
        webSettings.setDomStorageEnabled(true);
        myWebView.setWebChromeClient(new WebChromeClient());
        myWebView.loadUrl(NetWorkUtils.getBaseLoginUrl("https://h5.portal.example/customer/index.html#/jn-mz"));
    }

    @OnClick(R.id.jump)
    public void jumpPressed() {
        // initViews here does not call the base initViews, so loginBean is assigned here before
        // onLoginComplete dereferences it. The skip is sent to analytics only in the normal login
        // flow, not when modifying a user.
        loginBean = getCurrentLoginBean();
        if (!getIntent().hasExtra(IntoFaceOneActivity.modifyUserKey)) {
            UmengStats.logEvent(ClickEvent.login_addface_skip_ck);
        }
        onLoginComplete();
    }
    @OnClick(R.id.backBtn)
     public void backPressed(){
        finish();
    }
}
