/*
 * Runs a web page screen on top of BaseRegistJsActivity. initViews configures the BridgeWebView
 * and attaches clients that switch the error page, progress bar and title. It then registers the
 * JS handlers and finally loads the URL from the launching intent. The error page shows whenever
 * no URL is available or a load fails, and hides again when a new page starts. The activity
 * registers itself on the default EventBus, and onDestroy unregisters it and stops and destroys
 * the WebView.
 */
package com.jaldavo.stosilkbag.activity.web;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseRegistJsActivity;
import com.jaldavo.stosilkbag.utils.NetWorkUtils;
import com.jaldavo.stosilkbag.views.WebProgressView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * H5 容器：加载 NetWorkUtils.KEY_URL 传入的网址，注册 js 桥接（见 BaseRegistJsActivity），显示加载进度与网页标题；
 * 加载出错时显示错误页，点重试重新加载；返回键先在网页历史中后退，没有历史时关闭。
 */
public class JSWebViewActivity extends BaseRegistJsActivity {

    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.layoutBack)
    AutoLinearLayout layoutBack;
    @BindView(R.id.errPage)
    AutoRelativeLayout errPage;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webProgress)
    WebProgressView webProgress;
    @BindView(R.id.spaceTitleHeight)
    View spaceTitleHeight;
    @BindView(R.id.finishTv)
    TextView finishTv;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_js_web_view;
    }

    @Override
    public BridgeWebView initToolbar() {
        return webView;
    }

    @Override
    public void initViews() {
        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated initViews call on this instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode zooms out pages that lack a mobile viewport
        // tag, so they fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Extends the bridge's client, so the bridge still learns when each page has loaded.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every new load, including a retry, starts with the error page hidden;
                // onReceivedError can show it again.
                errPage.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The error page covers the web view until the next onPageStarted or a retry hides
                // it.
                errPage.setVisibility(View.VISIBLE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                webProgress.setProgress(newProgress);
                // At 100 the bar hides. A lower value, such as 35 on the next navigation, makes it
                // visible again.
                webProgress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // An empty or null page title keeps whatever text the title view already shows.
                if (!TextUtils.isEmpty(pageTitle)) {
                    title.setText(pageTitle);
                }
            }
        });
        // Handlers are registered before loadUrl, so they already exist when the first page loads.
        registerHandlers(webView);
        String url = getIntent().getStringExtra(NetWorkUtils.KEY_URL);
        // A missing or empty URL shows the error page instead of loading. A retry then falls back
        // to the same empty extra, and the error page stays shown.
        if (TextUtils.isEmpty(url)) {
            errPage.setVisibility(View.VISIBLE);
        } else {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.backBtn)
    public void backClicked() {
        // Back steps through the page history first. For example, after following two links, two
        // taps go back and a third closes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
            // Once the user has gone back, the whole page can be closed in one tap.
            finishTv.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    @OnClick(R.id.finishTv)
    public void finishTvClike() {
        finish();
    }

    @OnClick(R.id.retry)
    public void reTry() {
        errPage.setVisibility(View.GONE);
        // Prefers the web view's current URL, so a retry reloads the page the user had reached. It
        // falls back to the intent URL when nothing has loaded yet.
        String url = webView.getUrl();
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra(NetWorkUtils.KEY_URL);
        }
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            errPage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // webView is a bound field and is null until binding has run. The check keeps pause and
        // resume from failing in that case.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Before super.onDestroy, which unbinds the views.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
