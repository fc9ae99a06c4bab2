/*
 * Starts a WeChat login from the app. The constructor creates the API on the application instance
 * and registers the app id. sendAuthWX first checks that WeChat is installed, then sends a
 * SendAuth request for the user-info scope.
 */
package com.jaldavo.stosilkbag.wxapi;

import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录授权。授权结果由 WXEntryActivity 以 SendAuth.Resp 经 EventBus 发出。
 */
public class WxApiHelper {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private final IWXAPI api;

    public WxApiHelper() {
        api = WXAPIFactory.createWXAPI(STOApplication.getInstance(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * 拉起微信授权；未安装微信时提示
     */
    public void sendAuthWX() {
        if (!api.isWXAppInstalled()) {
            MyToastUtils.showWarnToast("请先安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // state is returned unchanged in the response, so a receiver can match the answer to this
        // request.
        req.state = "stosilkbag_login";
        api.sendReq(req);
    }
}
