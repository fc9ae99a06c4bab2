/*
 * Loads the app menu through three chained requests and exposes hooks for subclasses. The full app
 * list comes first; on success it replaces allApps and requests the user's common-app settings,
 * which split allApps into commonApps and remainingApps. When that request finishes, the to-do
 * count is fetched and handed to onItemsCountLoaded. Any request error shows a toast and calls
 * onLoadFailed. It also sets up a bridge web view on the home page whose JavaScript handlers
 * answer only pages on the home page's scheme and host.
 */
package com.jaldavo.stosilkbag.activity.base;

import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.example.commlibrary.util.MyToastUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.AppMenuBean;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.CommAppItemBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.resp.CommAppsResp;
import com.jaldavo.stosilkbag.retrofit.resp.ItemsCountData;
import com.jaldavo.stosilkbag.utils.JsonUtils;
import com.jaldavo.stosilkbag.utils.NetWorkUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class BaseMainAppsFragment extends BaseFragment {
    /**
     * Full list from the server, replaced on each successful first request; commonApps and
     * remainingApps are derived from it.
     */
    protected ArrayList<AppMenuBean> allApps = new ArrayList<>();
    protected ArrayList<AppMenuBean> commonApps = new ArrayList<>();
    protected ArrayList<AppMenuBean> remainingApps = new ArrayList<>();
    protected ArrayList<AppMenuBean> extraApps = new ArrayList<>();
    /**
     * Latest to-do count; stays null until the third request succeeds.
     */
    protected ItemsCountData itemsCount;

    public BaseMainAppsFragment() {
    }

    public void loadAppMenus() {
        fetchAppMenus();
    }

    /**
     * Each request runs the network call on the io scheduler, delivers results on the main thread
     * and is bound to DESTROY, so no callback runs after the fragment is destroyed.
     */
    public void fetchAppMenus() {
        ((AccountApi) RetrofitFactory.getInstance(AccountApi.class))
                .listAppsWithPublic().subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(appsCallback);
    }

    SubscriberResultCallback appsCallback =
            new SubscriberResultCallback<BaseBean<ArrayList<AppMenuBean>>>() {
                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(Object data) {
                    // A null payload ends the chain here: neither the settings request nor the
                    // to-do request is made.
                    if (data != null) {
                        ArrayList<AppMenuBean> resp = (ArrayList<AppMenuBean>) data;
                        allApps.clear();
                        allApps.addAll(resp);
                        fetchCommApps();
                    }
                }

                @Override
                public void onErr(String code, String msg, Object data) {
                    MyToastUtils.showWarnToast(msg);
                    onLoadFailed();
                }
            };

    public void fetchCommApps() {
        ((AccountApi) RetrofitFactory.getInstance(AccountApi.class))
                .getCommonAppSettings("1").subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(commAppsCallback);
    }

    SubscriberResultCallback commAppsCallback =
            new SubscriberResultCallback<BaseBean<CommAppsResp>>() {
                // The to-do request starts from onFinish rather than onSuccess, so it does not
                // depend on the settings payload being non-null.
                @Override
                public void onFinish() {
                    fetchItemsCount();
                }

                @Override
                public void onSuccess(Object data) {
                    // commonApps is cleared here, not in classifyApps, which only appends to it. A
                    // null payload passes null and an empty content string passes an empty list,
                    // and both make every app remaining.
                    commonApps.clear();
                    ArrayList<CommAppItemBean> commAppArr = null;
                    if (data != null) {
                        CommAppsResp commAppBean = (CommAppsResp) data;
                        String commAppStr = commAppBean.getContent();
                        commAppArr = new ArrayList<>();
                        if (!TextUtils.isEmpty(commAppStr)) {
                            commAppArr.addAll(JsonUtils.getInstance().parseString2List(commAppStr, CommAppItemBean.class));
                        }
                    }
                    classifyApps(commAppArr);
                }

                @Override
                public void onErr(String code, String msg, Object data) {
                    MyToastUtils.showWarnToast(msg);
                    onLoadFailed();
                }
            };

    /**
     * Fills commonApps in settings order, each id taking the first app with the same appid. It
     * then puts into remainingApps every app with a non-empty appid that no setting names. Apps
     * with an empty appid end up in neither list unless the settings are null or empty, in which
     * case every app becomes remaining. Example: apps A(appid 1), B(2), C(empty) with settings [2]
     * give commonApps [B] and remainingApps [A]. A repeated setting id adds its app twice.
     */
    private void classifyApps(ArrayList<CommAppItemBean> commAppArr) {
        remainingApps.clear();
        if (null == commAppArr || commAppArr.size() == 0) {  //如果没有数据，就是全部的应用
            remainingApps.addAll(allApps);
            return;
        }
        for (CommAppItemBean item : commAppArr) {
            if (!TextUtils.isEmpty(item.getId())) {
                for (AppMenuBean app : allApps) {
                    if (!TextUtils.isEmpty(app.getAppid()) && item.getId().equals(app.getAppid())) {
                        commonApps.add(app);
                        break;
                    }
                }
            }
        }
        for (AppMenuBean app : allApps) {
            if (!TextUtils.isEmpty(app.getAppid())) {
                boolean isCommon = false;
                for (CommAppItemBean item : commAppArr) {
                    if (!TextUtils.isEmpty(item.getId()) && item.getId().equals(app.getAppid())) {
                        isCommon = true;
                        break;
                    }
                }
                if (!isCommon) {
                    remainingApps.add(app);
                }
            }
        }
    }

    public void fetchItemsCount() {
        ((AccountApi) RetrofitFactory.getInstance(AccountApi.class))
                .getUndoItemsCount().subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(itemsCountCallback);
    }

    /**
     * 加载数据失败
     */
    protected void onLoadFailed() {
    }

    SubscriberResultCallback itemsCountCallback =
            new SubscriberResultCallback<BaseBean<ItemsCountData>>() {
                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(Object data) {
                    // Only a non-null payload is stored and reported; otherwise itemsCount keeps
                    // its previous value and the hook is not called.
                    if (data != null) {
                        itemsCount = (ItemsCountData) data;
                        onItemsCountLoaded();
                    }
                }

                @Override
                public void onErr(String code, String msg, Object data) {
                    MyToastUtils.showWarnToast(msg);
                    onLoadFailed();
                }
            };

    /**
     * 待办事项数量加载完成
     */
    protected void onItemsCountLoaded() {
    }

    /**
     * Enables JavaScript, DOM storage, file access and cookies, and disables the cache. Remote web
     * debugging is on only for debuggable builds on API 19 and up. It then loads the home page and
     * registers the bridge handlers.
     */
    protected void initWebView(BridgeWebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(
                    (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        webView.getSettings().setLoadWithOverviewMode(true);
        //设置缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        setupCookies(webView);//允许cookie
        //支持文件自由访问
        webView.getSettings().setAllowFileAccess(true);
        //设置字符集
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        //配置js通用方法
        webView.setDefaultHandler(new DefaultHandler());
        //开启DOM缓存。 <webview支持缓存>
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
        });
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            // Both error callbacks, the request-based one and the older error-code one, report to
            // onWebError before the bridge client's own handling.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                onWebError();
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                onWebError();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        webView.loadUrl(homeUrl());
        //注册handler处理相关操作
        registerJsHandlers(webView);
    }

    /**
     * Uses the base login URL built from the default home address, falling back to that default
     * when the result is empty.
     */
    private String homeUrl() {
        String webAdr = NetWorkUtils.getBaseLoginUrl("https://h5.example/home/index.html");
        return TextUtils.isEmpty(webAdr) ? "https://h5.example/home/index.html" : webAdr;
    }

    private boolean isHomeOrigin(WebView webView) {
        String currentUrl = webView.getUrl();
        if (TextUtils.isEmpty(currentUrl)) {
            return false;
        }
        Uri current = Uri.parse(currentUrl);
        Uri home = Uri.parse(homeUrl());
        return home.getHost() != null && home.getScheme() != null
                && home.getHost().equalsIgnoreCase(current.getHost())
                && home.getScheme().equalsIgnoreCase(current.getScheme());
    }

    protected void onWebError() {
    }

    private void registerJsHandlers(BridgeWebView webView) {
        // Sends the login bean as JSON to the page. From any other origin the handler returns
        // without calling the callback, so the page gets no reply.
        webView.registerHandler("submitFromWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("webview_main", "handler = submitFromWeb, data from web = " + data);
                if (!isHomeOrigin(webView)) {
                    return;
                }
                LoginBean loginBean = STOApplication.getLoginBean();
                Gson gson = new Gson();
                function.onCallBack(gson.toJson(loginBean));
            }
        });

        webView.registerHandler("openWebView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("webview_main", "handler = openWebView, data from web = " + data);
                if (!isHomeOrigin(webView)) {
                    return;
                }
                // The raw data string from the page is used as the URL to open.
                NetWorkUtils.openUrl(activity, data);
            }
        });
    }

    private void setupCookies(BridgeWebView webView) {
        try {
            // Third-party cookies can only be enabled per web view from API 21; older versions
            // just accept cookies globally. Any exception is printed and swallowed.
            if (Build.VERSION.SDK_INT >= 21) {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptThirdPartyCookies(webView, true);
                cookieManager.setAcceptCookie(true);
            } else {
                CookieManager.getInstance().setAcceptCookie(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
