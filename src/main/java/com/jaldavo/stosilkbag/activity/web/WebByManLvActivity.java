/*
 * Runs a WebView screen that talks to page scripts through a JavaScript bridge, picks images for
 * page file inputs, and shows full-screen video. initViews passes the address extra to loadUrl,
 * which binds the views and sets up the WebView with a bridge handler, a download listener, a
 * BridgeWebViewClient and a CustomChromeClient. The chrome client drives updateProgress and the
 * title, and starts the photo dialog in initToolbar. That dialog leads to openCamera or
 * openGallery, and onActivityResult answers whichever file callback is waiting. The fields
 * filePathCallback, filePathCallbackArray, customView, customViewCallback and loadError are shared
 * by the clients, the click and key handlers, and the activity-result code.
 */
package com.jaldavo.stosilkbag.activity.web;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.commlibrary.util.MyToastUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.utils.AppUtil;
import com.jaldavo.stosilkbag.utils.Base64;
import com.jaldavo.stosilkbag.utils.JSFileUtils;
import com.jaldavo.stosilkbag.views.ProgressWebView;

import java.io.File;
import java.net.URLDecoder;

/**
 * Activity whose views are all bound in loadUrl, so each callback that can run before or without
 * that call checks for null first.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebByManLvActivity extends BaseActivity implements View.OnClickListener {
    /****  Intent参数标识 ******/
    public static final String ACCESS_URL_EXTRA = "ACCESS_URL";// 访问的URL
    /**
     * When this extra is missing or empty, onProgressChanged replaces the title with the page's
     * own title once loading reaches 100.
     */
    public static final String TITLE_NAME_EXTRA = "TITLE_NAME";// 标题文字
    /***** 打开文件或拍照 ****/
    private static final int REQUEST_FILE_CHOOSER = 1;// 打开文件
    /**
     * onActivityResult answers this request with captureUri rather than the returned intent,
     * because the camera is told to write into that file.
     */
    private static final int REQUEST_CAPTURE = 2;// 拍照
    private static final int REQUEST_GALLERY = 3;// 相册
    /********* 控件 ********/
    private ProgressWebView webView;
    private ProgressBar progressBar;
    private TextView titleText, backButton, finishButton, errorText;
    private RelativeLayout noDataLayout;
    private RelativeLayout titleProgress;
    /********* 是否加载出错 *********/
    private boolean loadError = false;
    /***哪个页面**/
    private final String TAG = getClass().getName();
    /**
     * Single-Uri callback set by the openFileChooser overloads; while it is non-null, further
     * openFileChooser calls are ignored, so it must be reset to null after every answer or cancel.
     */
    private ValueCallback<Uri> filePathCallback;
    /**
     * Uri[] callback from onShowFileChooser; answered and reset in the dialog's cancel listener or
     * in onActivityResult.
     */
    private ValueCallback<Uri[]> filePathCallbackArray;
    /******
     * 拍照存储 ********
     */
    private String capturePath;
    /**
     * File URI written by openCamera and read back in onActivityResult for REQUEST_CAPTURE.
     */
    private Uri captureUri;
    /************
     * 加载的页面地址更新
     ***********/
    private String url = "";
    /**
     * Kept as a field so the back button and back key can call onHideCustomView directly.
     */
    CustomChromeClient chromeClient = null;

    private String tempBeforeImagePath;
    /**
     * Empty until the first dialog choice, then set to sto/temp/compress.jpg under external
     * storage.
     */
    private String tempImagePath = "";
    /**
     * Non-null exactly while a full-screen view has taken the WebView's place in its parent.
     */
    private View customView = null;
    private WebChromeClient.CustomViewCallback customViewCallback = null;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        // setWindowManager is empty in this class, so this call only fetches the window service;
        // the returned layout must contain every id that loadUrl looks up.
        setWindowManager((WindowManager) this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
        return R.layout.activity_chrome_web;
    }

    @Override
    public void initViews() {
        if (getIntent().hasExtra(ACCESS_URL_EXTRA)) {
            // Runs only when the address extra is present; without a title the page's own title is
            // shown once it loads. Without the address, loadUrl never runs, so no view is bound and
            // no page loads; the null checks in updateProgress, onPause and onResume cover that case.
            if (getIntent() == null || TextUtils.isEmpty(getIntent().getStringExtra(ACCESS_URL_EXTRA))) {
                // Reached when the extra exists but holds null or an empty string; the activity
                // closes without binding any view.
                Log.d("webview:", "ACCESS_URL is null");
                finish();
            } else {
                loadUrl(getIntent().getStringExtra(ACCESS_URL_EXTRA));
            }
        }

    }

    /**
     * Stores the address in the url field, binds views and click listeners, then configures the
     * WebView; the views are bound first because the clients set here touch noDataLayout,
     * titleText and the progress views.
     */
    private void loadUrl(String url) {
        this.url = url;
        titleText = (TextView) findViewById(R.id.title);
        backButton = (TextView) findViewById(R.id.backBtn);
        finishButton = (TextView) findViewById(R.id.finishPageBtn);
        errorText = (TextView) findViewById(R.id.errText);
        noDataLayout = (RelativeLayout) findViewById(R.id.noDataLayout);
        noDataLayout.setOnClickListener(this);// 加载数据失败监听点击事件
        backButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        //设置标题
        titleText.setText(getIntent().getStringExtra(TITLE_NAME_EXTRA));
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // Clips a solid #333333 colour from the left edge, so at a progress of 40 the bar shows
        // the left 40 percent filled.
        ClipDrawable d = new ClipDrawable(new ColorDrawable(Color.parseColor("#333333")), Gravity.LEFT,
                ClipDrawable.HORIZONTAL);
        progressBar.setProgressDrawable(d);
        titleProgress = (RelativeLayout) findViewById(R.id.titleProgress);
        webView = (ProgressWebView) findViewById(R.id.webLoader);
        // JavaScript must be on for the bridge handlers and page scripts to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);// h5兼容性问题
        webView.getSettings().setSupportZoom(true);
        //缓存模式，使用本地也可访问服务器====
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // 加载本地的一个页面
        webView.loadUrl("file:///android_asset/demo.html");
        // Pages call this handler by the name findLoginInfo; it logs the page's data and answers
        // with a fixed string through the callback, which is what fires the page's response
        // function.
        webView.registerHandler("findLoginInfo", new BridgeHandler() {
            //匿名内部类，创建实例时即定义
            @Override
            public void handler(String data, CallBackFunction billing) {
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                billing.onCallBack("submitFromWeb exe, response data 中文 from Java");
            }
        });
        // Downloads are handed to whichever app can view the URL; this screen saves nothing
        // itself.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                // 下载链接跳转到外部应用处理
                Intent downLoadIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Checking first avoids the ActivityNotFoundException that startActivity throws
                // when no app matches; in that case the download is only logged.
                if (STOApplication.getInstance().canResolveIntent(WebByManLvActivity.this, downLoadIntent)) {
                    // 可访问
                    startActivity(downLoadIntent);
                } else {
                    //不可访问
                    Log.d(TAG, "downLoadIntent unAvailable");
                }
            }
        });
        // The overridden methods call super so the bridge client's own page handling still runs
        // alongside the code here.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            /**
             * sto://开头的链接单独处理，其余链接在当前WebView中加载
             *
             * @return 始终返回true
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("webView", "uuuu" + url);
                // With a null view or an empty URL nothing loads, yet true is still returned, so
                // that navigation is dropped.
                if (view != null && !TextUtils.isEmpty(url)) {
                    if (url.startsWith("sto://")) {
                        handleStoScheme(url);
                    } else {
                        webView.loadUrl(url);
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The flag stops onProgressChanged from hiding the error layout when this failed
                // load reaches 100; it is cleared only when the user taps the layout to reload.
                loadError = true;
                noDataLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时交由系统默认处理（取消加载）
                super.onReceivedSslError(view, handler, error);
            }
        });
        // Stored before it is attached so onClick and onKeyDown can reach the same instance.
        chromeClient = new CustomChromeClient();
        webView.setWebChromeClient(chromeClient);
    }

    /**
     * 解析sto://链接中的params参数
     *
     * @param stoUrl sto://开头的链接
     */
    private void handleStoScheme(String stoUrl) {
        try {
            Uri stoUri = Uri.parse(stoUrl);
            if (stoUri != null) {
                String params = stoUri.getQueryParameter("params");
                String realUrl = Base64.decode2Str(params);
                // The one-argument URLDecoder.decode uses the platform default charset and turns
                // each plus sign into a space.
                String url = URLDecoder.decode(realUrl);
                TextUtils.isEmpty(url);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出选择框 选取照片或相机
     */
    protected final void initToolbar() {
        // When the storage check fails, only a toast is shown and no dialog opens.
        if (!AppUtil.checkSDcard()) {
            MyToastUtils.showInfoToast("SD卡容量不足");
        } else {
            final String[] items = new String[]{"拍照", "图库"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(items, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            openCamera();
                            break;
                        case 1:
                            openGallery();
                            break;
                        default:
                    }
                    // This runs after openCamera or openGallery returns, so openGallery's delete
                    // sees the path from the previous choice, which is empty on the first one.
                    tempImagePath = Environment.getExternalStorageDirectory().getPath() + "/sto/temp";
                    File tempfile = new File(tempImagePath);
                    tempfile.mkdirs();
                    tempImagePath = tempImagePath + File.separator + "compress.jpg";
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    if (filePathCallbackArray != null) {
                        filePathCallbackArray.onReceiveValue(null);
                    }
                    filePathCallbackArray = null;
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                    }
                    filePathCallback = null;
                }
            });
            builder.show();
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // 打开相机
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is the current time in milliseconds, such as <millis>.jpg, so each capture
        // gets its own file in sto/temp.
        capturePath = Environment.getExternalStorageDirectory().getPath()
                + "/sto/temp/"
                + System.currentTimeMillis() + ".jpg";
        File savefile = new File(capturePath);
        // A new file gets its parent folder created; an existing one is deleted so the camera
        // writes a fresh image.
        if (!savefile.exists()) {
            savefile.getParentFile().mkdirs();
        } else {
            if (savefile.exists()) {
                savefile.delete();
            }
        }
        captureUri = Uri.fromFile(savefile);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        startActivityForResult(captureIntent, REQUEST_CAPTURE);
    }

    /**
     * 打开图库
     */
    private void openGallery() {
        // Removes any compressed image left from an earlier pick before the gallery opens.
        JSFileUtils.delFile(tempImagePath);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, null), REQUEST_GALLERY);
    }

    /**
     * 进度条变化时调用
     *
     * @param progress 随页面加载完成的进度刷新
     */
    public void updateProgress(int progress) {
        // Returns early when progress arrives before loadUrl has bound these views.
        if (progressBar == null || titleProgress == null) {
            return;
        }
        // 根据页面加载完成的进度，更新进度条。从加载开始进度会为0，然后随的完成百分比升高进度，直至100消失进度条
        if (progress == 100) {
            progressBar.setVisibility(View.INVISIBLE);
            titleProgress.setVisibility(View.GONE);
        } else {
            // INVISIBLE is the state set at 100, so this check brings the bar back when a new page
            // starts loading.
            if (progressBar.getVisibility() == View.INVISIBLE) {
                // 如果进度条在不可见状态下，任然显示
                titleProgress.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 监听打开文件
        if (resultCode == RESULT_CANCELED) {// 取消打开文件 必须先执行，
            if (filePathCallbackArray != null) {
                filePathCallbackArray.onReceiveValue(null);
            }
            filePathCallbackArray = null;
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = null;
        } else {
            switch (requestCode) {
                case REQUEST_GALLERY:
                case REQUEST_CAPTURE:
                    Uri result = null;
                    // Camera results come from captureUri because the camera may return no data
                    // intent when EXTRA_OUTPUT is set.
                    if (requestCode == REQUEST_CAPTURE) {
                        result = captureUri;
                    } else if (requestCode == REQUEST_GALLERY) {
                        // Gallery results are null unless the result is RESULT_OK with an intent;
                        // any other non-cancel code gives null.
                        result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
                    }
                    // Both callback styles get the same answer: the Uri[] form wraps one URI in a
                    // one-element array and passes null as null, not as an empty array.
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(result);
                    }
                    filePathCallback = null;
                    if (filePathCallbackArray != null) {
                        filePathCallbackArray.onReceiveValue(result == null ? null : new Uri[]{result});
                    }
                    filePathCallbackArray = null;
                    break;
                // Results for other request codes leave both callbacks untouched.
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.backBtn:
                // While a full-screen view is showing, back leaves it first instead of navigating.
                if (customView != null) {
                    this.chromeClient.onHideCustomView();
                } else {
                    goBackOrFinish();
                }
                break;
            // 关闭
            case R.id.finishPageBtn:
                finish();
                break;
            // 加载失败
            case R.id.noDataLayout:
                // The flag is cleared before the reload so that a successful load can hide the
                // error layout when it reaches 100.
                loadError = false;
                webView.reload();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed, so the base class never handles it; the activity only
        // closes through goBackOrFinish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (customView != null) {
                this.chromeClient.onHideCustomView();
            } else {
                goBackOrFinish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Makes the close button visible once the user presses back, then steps back in WebView
     * history, or finishes when there is no history or no WebView.
     */
    private void goBackOrFinish() {
        if (webView != null) {
            finishButton.setVisibility(View.VISIBLE);
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /***
     * 空实现
     */
    public void setWindowManager(WindowManager mWindowManager) {
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != webView) {
            webView.onPause();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != webView) {
            webView.onResume();
        }
    }

    /**
     * When the WebView was never bound, synchronized on null throws a NullPointerException, which
     * the empty catch absorbs.
     */
    @Override
    protected void onDestroy() {
        setWindowManager(null);
        super.onDestroy();
        try {
            synchronized (webView) {
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                // Loading is stopped and child views removed before destroy; the field is then
                // nulled so that null-checking code such as onProgressChanged skips it.
                webView.stopLoading();
                webView.getSettings().setJavaScriptEnabled(true);
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            // do nothing.
        }

    }

    /**********
     * CustomChromeClient 内部类 处理选择文件、加载进度及全屏视频
     **********/
    private class CustomChromeClient extends WebChromeClient {
        /**
         * These openFileChooser overloads are not overrides of the public WebChromeClient API;
         * each one takes the single-Uri callback.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback,
                                    String acceptType) {
            // A request that comes while an earlier one is still waiting is ignored, and its
            // callback is never answered.
            if (filePathCallback == null) {
                filePathCallback = valueCallback;
                initToolbar();
            }
        }

        /**
         * Forwards with an empty accept type, which the two-argument version does not read.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            this.openFileChooser(valueCallback, "");
        }

        /**
         * The capture hint is dropped; the dialog always offers both camera and gallery.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback,
                                    String acceptType, String capture) {
            this.openFileChooser(valueCallback, acceptType);
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Returning true tells the WebView this app handles the chooser. The Uri[] callback
            // is kept and answered when the choice ends or is cancelled.
            filePathCallbackArray = filePathCallback;
            initToolbar();
            return true;
        }

        // 填充加载进度
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            try {
                //webview调试客户端
                Log.e(TAG, "newProgress" + newProgress + view.getTitle() + view.getUrl());
                // Checks the activity's field rather than view, so progress that arrives after
                // onDestroy has nulled the field is ignored.
                if (webView != null) {
                    updateProgress(newProgress);// 更新进度条
                    if (newProgress >= 100) {// 加载完成
                        if (!getIntent().hasExtra(TITLE_NAME_EXTRA) || TextUtils.isEmpty(getIntent().getExtras().getString(TITLE_NAME_EXTRA))) {// intent没有titleName设置WebView的页面title
                            String title = "";
                            // An empty title, the literal %dianshi%, or the not-found page text
                            // (找不到网页) all leave the title blank.
                            if (!TextUtils.isEmpty(view.getTitle()) && !view.getTitle().equals("%dianshi%") && !view.getTitle().equals("找不到网页")) {
                                title = view.getTitle();
                            }
                            titleText.setText(title);
                        }
                        // When the load failed, the error layout stays visible after completion.
                        if (!loadError) {
                            noDataLayout.setVisibility(View.GONE);//加载完成消失错误页
                            loadError = false;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 视频加载添加默认图标
        @Override
        public View getVideoLoadingProgressView() {
            // A horizontal bar three pixels tall at the top-left, matching the width of its
            // parent.
            Log.d(TAG, "getVideoLoadingProgressView");
            ProgressBar loadingProgress = new ProgressBar(WebByManLvActivity.this,
                    null, android.R.attr.progressBarStyleHorizontal);
            loadingProgress.setLayoutParams(new AbsoluteLayout.LayoutParams(
                    AbsoluteLayout.LayoutParams.MATCH_PARENT, 3, 0, 0));
            return loadingProgress;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            Log.d(TAG, "onShowCustomView");
            // When a callback is still held, the earlier view is told it has been hidden and the
            // new view is not added; customView keeps its value.
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
                Log.e(TAG, "myCallback.onCustomViewHidden()...");
            } else {
                // The screen turns to landscape, and the WebView is swapped for the video view,
                // which fills the same parent.
                WebByManLvActivity.this
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                ViewGroup parent = (ViewGroup) webView.getParent();
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                parent.removeView(webView);
                parent.addView(view);
                // Both are stored so back handling and onHideCustomView can undo the swap.
                customView = view;
                customViewCallback = callback;
            }
        }

        @Override
        public void onHideCustomView() {
            Log.d(TAG, "onHideCustomView");
            // The screen returns to portrait before the views are swapped back.
            WebByManLvActivity.this
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            long tid = Thread.currentThread().getId();
            Log.v(TAG, "onrong debug in hideCustom Ex: " + tid);
            try {
                if (customView != null) {
                    if (customViewCallback != null) {
                        customViewCallback.onCustomViewHidden();
                        customViewCallback = null;
                    }
                    if (customView == null)
                        Log.d(TAG, "myView == null");
                    // A null parent makes removeView throw; the catch logs it, and customView then
                    // stays non-null.
                    ViewGroup parent = (ViewGroup) customView.getParent();
                    if (parent == null)
                        Log.d(TAG, "parent == null");
                    parent.removeView(customView);
                    // The WebView is added back as the parent's last child, not at its earlier
                    // index.
                    parent.addView(webView);
                    customView = null;
                }
            } catch (Exception e) {
                Log.d(TAG, "onHideCustomView exception:" + e.toString());
            }
        }
    }
}
