/*
 * Displays an HTML news or message body in a WebView. The body comes either from a serialized
 * MessageBeanResp.ListBean passed under KEY_TEXT or from a fetch by id under KEY_ID. When both
 * extras are present, the text extra wins. With neither extra, or with an empty id, the activity
 * finishes. The title shown is the entry's theme, cut to 12 characters.
 */
package com.jaldavo.stosilkbag.activity.web;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.resp.MessageBeanResp;
import com.jaldavo.stosilkbag.retrofit.resp.NewsResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoadTextWebViewActivity extends BaseActivity {

    /**
     * Extra key for a serialized MessageBeanResp.ListBean whose content is shown directly.
     */
    public static final String KEY_TEXT_EXTRA = "KEY_TEXT";
    /**
     * Extra key for a news id string that is fetched from AccountApi.
     */
    public static final String KEY_ID_EXTRA = "KEY_ID";
    private MessageBeanResp.ListBean messageBean;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_load_text_web_view;
    }

    @Override
    public void initViews() {
        // Both paths need the same WebView settings, so they are applied once before choosing the
        // source.
        if (getIntent().hasExtra(KEY_TEXT_EXTRA) || getIntent().hasExtra(KEY_ID_EXTRA)) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            // LOAD_NO_CACHE makes the WebView skip its cache when loading resources.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            webView.getSettings().setDomStorageEnabled(true);

            //根据dpi动态的设置比例
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int mDensity = dm.densityDpi;
            // Dpi values 240, 320 and 213 zoom FAR, 120 zooms CLOSE, and 160 or any other value,
            // such as 480, falls back to MEDIUM.
            if (mDensity == 240) {
                webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            } else if (mDensity == 160) {
                webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
            } else if (mDensity == 120) {
                webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
            } else if (mDensity == 320) {
                webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            } else if (mDensity == 213) {
                webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            } else {
                webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
            }
            if (getIntent().hasExtra(KEY_TEXT_EXTRA)) {
                messageBean = (MessageBeanResp.ListBean) getIntent().getSerializableExtra(KEY_TEXT_EXTRA);
                setTitleText(messageBean.getTheme());
                // A null or empty body becomes "" because TextUtils.isEmpty is true for both, so
                // the page renders blank. The base URL is null.
                webView.loadDataWithBaseURL(null, TextUtils.isEmpty(messageBean.getNewsContent()) ? "" : messageBean.getNewsContent(), "text/html", "UTF-8", null);
            } else if (getIntent().hasExtra(KEY_ID_EXTRA)) {
                loadNews(getIntent().getStringExtra(KEY_ID_EXTRA));
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void loadNews(String newsId) {
        // With no id there is nothing to fetch, so the screen closes.
        if( TextUtils.isEmpty(newsId)){
            finish();
        } else{
            // The loading indicator shown here is hidden by hideLoading2 in the callback's
            // onFinish.
            showDefaultLoading();
            ((AccountApi)RetrofitFactory.getInstance(AccountApi.class)).getNewsById(newsId)
                    .subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {

            }).subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(resultCallback);
        }
    }

    @OnClick(R.id.backBtn)
    public void backPressed() {
        finish();
    }

    /**
     * toolbarTitle must be non-null. Titles of 12 characters or fewer are kept as they are; a
     * 16-character title keeps its first 12 characters followed by "...".
     */
    public void setTitleText(String toolbarTitle) {
        if (toolbarTitle.length() > 12) {
            toolbarTitle = toolbarTitle.substring(0, 12) + "...";
        }
        title.setText(toolbarTitle);
    }

    SubscriberResultCallback resultCallback = new SubscriberResultCallback<BaseBean<NewsResp>>() {
        @Override
        public void onSuccess(Object result) {
            if(result!= null){
                // The fetched result carries its own theme and body, which are shown the same way
                // as a passed-in message.
                NewsResp newsResp = (NewsResp) result;
                setTitleText(newsResp.getTheme());
                webView.loadDataWithBaseURL(null, TextUtils.isEmpty(newsResp.getNewsContent()) ? "" : newsResp.getNewsContent(), "text/html", "UTF-8", null);
            }
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            // Shows the server's error message as a warning toast; the page stays as it was.
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };
}
