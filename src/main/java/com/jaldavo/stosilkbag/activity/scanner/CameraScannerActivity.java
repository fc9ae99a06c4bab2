/*
 * Runs the camera scan engine only while the screen is in front. The first non-empty decode
 * becomes exactly one outcome before the screen closes: a post to waiting screens, an opened web
 * address, or a toast. ScanEngine calls scanCallback, which hops to the UI thread, and
 * onScanResult stops the engine before acting, so one scan yields one result.
 */
package com.jaldavo.stosilkbag.activity.scanner;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import butterknife.BindView;

import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.device.scanner.ScanEngine;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.module.eventbus.ScannerResultBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫一扫：扫描条码/二维码，取到第一个非空结果后以 ScannerResultBean 通过 EventBus 发给打开扫描的界面并关闭；
 * 没有界面等结果时（首页扫一扫），网址在 H5 容器中打开，其他内容以 toast 显示
 */
public class CameraScannerActivity extends BaseActivity {

    @BindView(R.id.headSpace)
    View headSpace;

    /**
     * Decodes may arrive off the main thread. runOnUiThread moves them to the thread where
     * isFinishing, toasts and finish can be used.
     */
    private final ScanEngine.Callback scanCallback = new ScanEngine.Callback() {
        @Override
        public void onDecoded(final String code) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onScanResult(code);
                }
            });
        }
    };

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_camera_scanner;
    }

    @Override
    public void initViews() {
        setStatusBarHeight(headSpace);
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the engine starts in onResume and stops in onPause, it runs only while the
        // screen is visible and restarts after the app returns from the background.
        ScanEngine.start(scanCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ScanEngine.stop(scanCallback);
    }

    /**
     * An empty read keeps scanning. The subscribers (the screens that opened the scanner) stay
     * registered while it is in front, so a plain post reaches them and leaves nothing behind for
     * screens opened later.
     */
    private void onScanResult(String code) {
        // isFinishing drops a second decode that was already queued before the first one called
        // finish.
        if (TextUtils.isEmpty(code) || isFinishing()) {
            return;
        }
        // Stopping before handling means no further decode is queued while this result is
        // delivered. onPause stops the engine again on close.
        ScanEngine.stop(scanCallback);
        ScannerResultBean bean = new ScannerResultBean();
        bean.setResult(code);
        if (EventBus.getDefault().hasSubscriberForEvent(ScannerResultBean.class)) {
            EventBus.getDefault().post(bean);
        } else if (URLUtil.isNetworkUrl(code)) {
            openUrl(code);
        } else {
            MyToastUtils.showInfoToast(code);
        }
        finish();
    }
}
