/*
 * Runs an app-update prompt as an Activity. It reads a CheckVersionResp from the launching intent,
 * shows its version and HTML release notes, and waits for the user to confirm or cancel.
 * Confirming asks for storage permission through PermissionHelper. Once that is granted,
 * startDownload either starts DownLoadService right away or stores the URL for a later wifi
 * download. Progress comes back as LoadFileMessage events on the EventBus, which onLoadScale turns
 * into percent, size text and progress-bar updates, and the screen closes when the download
 * finishes.
 */
package com.jaldavo.stosilkbag.views.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.commlibrary.util.MyToastUtils;
import com.example.commlibrary.view.SwitchButton;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.analytics.UmengStats;
import com.jaldavo.stosilkbag.codes.ClickEvent;
import com.jaldavo.stosilkbag.module.eventbus.LoadFileMessage;
import com.jaldavo.stosilkbag.retrofit.resp.CheckVersionResp;
import com.jaldavo.stosilkbag.service.DownLoadService;
import com.jaldavo.stosilkbag.uikit.common.util.text.KeywordHighlighter;
import com.jaldavo.stosilkbag.uikit.support.permission.PermissionHelper;
import com.jaldavo.stosilkbag.uikit.support.permission.annotation.PermissionGranted;
import com.jaldavo.stosilkbag.uikit.support.permission.annotation.PermissionNeverAsk;
import com.jaldavo.stosilkbag.uikit.support.permission.annotation.PermissionRationale;
import com.jaldavo.stosilkbag.utils.NetWorkUtils;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpLoadDialog extends Activity implements View.OnClickListener {

    public static final String YES_BTN_NAME_KEY = "YES_BTN_NAME";
    public static final String MSG_KEY = "MSG";
    public static final int UPLOAD_REQUEST_CODE = 52;
    /**
     * Stays "" when the response has no package URL. This value is what DownLoadService and the
     * saved preference receive.
     */
    public String downloadUrl = "";
    CheckVersionResp updateInfo;
    private TextView yesButton, messageView,versionView, titleView;
    private SwitchButton wifiSwitch;
    private AutoLinearLayout wifiDownloadLayout, loadingLayout;
    private ImageView cancelView;
    private TextView currentLoadScaleView, currentLoadSizeView;
    private AutoRelativeLayout doLoadLayout;
    private ProgressBar progressBar;
    private String pendingUrl = "";
    SwitchButton.OnCheckedChangeListener wifiCheckedListener = new SwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        }
    };
    private final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_dialog);
        // Outside taps do not close the prompt.
        setFinishOnTouchOutside(false);
        // The update info is read from the extra stored under YES_BTN_NAME_KEY, so a launching
        // intent must put its CheckVersionResp there.
        if (getIntent().hasExtra(YES_BTN_NAME_KEY)) {
            updateInfo = getIntent().getParcelableExtra(YES_BTN_NAME_KEY);
        } else {
            finish();
        }
        // Must be paired with the unregister in onDestroy so the bus stops delivering progress
        // events to this activity once it is destroyed.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {

        yesButton = (TextView) findViewById(R.id.yes);
        messageView = (TextView) findViewById(R.id.message);
        wifiSwitch = (SwitchButton) findViewById(R.id.wifiSwitch);
        loadingLayout = (AutoLinearLayout) findViewById(R.id.loadingLayout);
        wifiDownloadLayout = (AutoLinearLayout) findViewById(R.id.wifiDownloadLayout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        currentLoadScaleView = (TextView) findViewById(R.id.currentLoadScale);
        currentLoadSizeView = (TextView) findViewById(R.id.currentLoadSize);
        cancelView = (ImageView) findViewById(R.id.cancle);
        titleView = (TextView) findViewById(R.id.tvTitle);
        versionView = (TextView) findViewById(R.id.tvVersion);
        doLoadLayout = (AutoRelativeLayout) findViewById(R.id.doLoadLayout);
        wifiSwitch.setOnCheckedChangeListener(wifiCheckedListener);
        cancelView.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        // When getNetworkType returns 1, the wifi-download row is hidden, so the switch cannot be
        // changed from this screen.
        if (NetWorkUtils.getNetworkType(this) == 1) {
            wifiDownloadLayout.setVisibility(View.GONE);
        }

        if(updateInfo != null){
            // An updateType of 1 hides the cancel icon, so the prompt cannot be closed with it.
            cancelView.setVisibility(updateInfo.getUpdateType()==1 ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(updateInfo.getVersion())) {
                versionView.setText(updateInfo.getVersion()+"版本");
            }
            if (!TextUtils.isEmpty(updateInfo.getUpdateContent())) {
                // Release notes are rendered as HTML, so tags in getUpdateContent format the text
                // instead of showing literally.
                messageView.setText(Html.fromHtml(updateInfo.getUpdateContent()));
            }
            if (!TextUtils.isEmpty(updateInfo.getPackageUrl())) {
                downloadUrl = updateInfo.getPackageUrl();
            }
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancle:
                finish();
                // The click is still logged after finish(), because finish only schedules the
                // close.
                UmengStats.logEvent(ClickEvent.login_addface_cancel_ck);
                break;
            case R.id.yes:
                requestStoragePermission();
                break;
        }
    }

    /**
     * true swaps the confirm area and the wifi row for the progress area, and false restores both.
     * That also shows the wifi row that initViews may have hidden.
     */
    private void showProgress(boolean showProgress) {
        loadingLayout.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        doLoadLayout.setVisibility(showProgress ? View.GONE : View.VISIBLE);
        wifiDownloadLayout.setVisibility(showProgress ? View.GONE : View.VISIBLE);
    }

    /**
     * Request code 200 must match the value on the annotated grant and denial methods below. The
     * requesting flag set here is cleared again in both of them.
     */
    private void requestStoragePermission() {
        PermissionHelper.setRequesting(true, this, storagePermissions);
        PermissionHelper.with(this).setRequestCode(200)
                .setPermissions(storagePermissions)
                .request();
    }

    @PermissionGranted(value = 200)
    public void startDownload() {
        // There are three cases, chosen by network type and switch. Type 1 with the switch on
        // downloads now with progress. Any other type with the switch on saves the URL under
        // KEY_DOWLOAD_WITH_WIFI and closes. With the switch off it downloads now on any network.
        // Both download branches pass downloadUrl to DownLoadService under KEY_DOWLOAD_URL.
        if (NetWorkUtils.getNetworkType(this) == 1 && wifiSwitch.isChecked()) {//wifi
            Intent intent=new Intent(UpLoadDialog.this,DownLoadService.class);
            intent.putExtra("KEY_DOWLOAD_URL",downloadUrl);
            showProgress(true);
            startService(intent);
        } else if (!(NetWorkUtils.getNetworkType(this) == 1)&& wifiSwitch.isChecked()) {//以后启动wifi自动下载
            //保存url 以备下次使用
            SharedPreferencesUtils.saveString(this, "KEY_DOWLOAD_WITH_WIFI", downloadUrl);
            UmengStats.logEvent(ClickEvent.login_addface_wifiload_ck);
            MyToastUtils.showWarnToast("wifi下自动下载");
            finish();
        } else {//马上更新
            Intent intent=new Intent(UpLoadDialog.this,DownLoadService.class);
            intent.putExtra("KEY_DOWLOAD_URL",downloadUrl);
            showProgress(true);
            startService(intent);
            UmengStats.logEvent(ClickEvent.login_addface_update_ck);
        }
        PermissionHelper.setRequesting(false, this, storagePermissions);
    }

    /**
     * Handles both the rationale case and a permanent denial. A toast says the update cannot
     * download without storage access, and the prompt stays open so the user can tap again.
     */
    @PermissionNeverAsk(value = 200)
    @PermissionRationale(value = 200)
    public void onStoragePermissionDenied() {
        Toast.makeText(this, "未授权存储权限，将不能下载更新！", Toast.LENGTH_SHORT).show();
        PermissionHelper.setRequesting(false, this, storagePermissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system's permission result to PermissionHelper, which issued the request with
        // code 200.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so the views can be updated directly
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadScale(LoadFileMessage loadfile) {
        if (loadfile == null) {
            return;
        } else if (loadfile.isLoadErr()) {
            // On error the progress area is swapped back for the confirm button, which lets the
            // user tap it again.
            showProgress(false);
        } else if (loadfile.isLoadFinish()) {
            MyToastUtils.showWarnToast("下载完成");
            finish();
        } else {
            // getPrace is used as a percentage. A value of 42 shows "下载中…42%" and sets the bar to
            // 42, while current and total are formatted into a "current/total" size label.
            int num = loadfile.getPrace();
            String total = KeywordHighlighter.formatFileSize(loadfile.getTotal());
            String current = KeywordHighlighter.formatFileSize(loadfile.getCurrent());
            currentLoadScaleView.setText("下载中…" + num + "%");
            currentLoadSizeView.setText(current + "/" + total);
            progressBar.setProgress(num);

        }
    }
}
