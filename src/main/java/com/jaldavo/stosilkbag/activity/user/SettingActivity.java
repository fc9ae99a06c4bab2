/*
 * Shows the settings menu. Most rows open another screen, one row shares a web page to WeChat, and
 * the cache row shows the combined size of the app's files and cache directories. The size is
 * recomputed in every onStart, so it refreshes when the user returns from another screen. Sharing
 * shows a loading indicator, asks the server for share data, parses the JSON string it contains
 * into ContentBean and sends a web-page message through wxApi. The callback's onFinish hides the
 * indicator.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.example.commlibrary.view.CommonView;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.bluetooth.SelectPrinterActivity;
import com.jaldavo.stosilkbag.activity.user.usercenter.AboutAppActivity;
import com.jaldavo.stosilkbag.codes.ClickEvent;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.resp.ShareDataResp;
import com.jaldavo.stosilkbag.analytics.UmengStats;
import com.jaldavo.stosilkbag.utils.CleanupCache;
import com.jaldavo.stosilkbag.utils.JsonUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.WeChatUtil;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.commonSafe)
    CommonView commonSafe;

    @BindView(R.id.userManager)
    CommonView userManager;

    @BindView(R.id.change_environment)
    CommonView changeEnvironment;

    @BindView(R.id.commonClearCache)
    CommonView commonClearCache;

    @BindView(R.id.commonMessageNotiification)
    CommonView commonMessageNotiification;

    @BindView(R.id.commonAboutApp)
    CommonView commonAboutApp;

    @BindView(R.id.commonWeiXin)
    CommonView commonWeiXin;

    @BindView(R.id.commonBlueTooth)
    CommonView commonBlueTooth;

    long cacheSize = 0;
    String pendingText = "";

    public static final String CHANGE_ENVIRONMENT_KEY = "change_environment_key";
    /**
     * Created in initViews and used by handleShareData, so initViews must run before any share.
     */
    private IWXAPI wxApi;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onStart() {
        super.onStart();
        //计算缓存
        calculateCacheSize();
    }


    private void calculateCacheSize() {
        // Reset first because onStart runs on every return to the screen; without it the totals
        // would pile up.
        cacheSize = 0;
        File dir = getFilesDir();
        File dir2 = getCacheDir();
        cacheSize += CleanupCache.getDirSize(dir);
        cacheSize += CleanupCache.getDirSize(dir2);
        // Float division keeps fractions: 3,670,016 bytes divided by 1,048,576 gives 3.50 MB.
        String text = String.format("%.2f MB", cacheSize / (1024 * 1024f));
        commonClearCache.setMoreDetailsText(text);
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.commonSafe, R.id.change_environment, R.id.commonClearCache, R.id.commonMessageNotiification, R.id.commonAboutApp, R.id.commonWeiXin, R.id.commonBlueTooth, R.id.userManager})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.commonSafe:
                ActivityUtils.startActivity(AccountSecurityActivity.class);
                break;
            case R.id.commonMessageNotiification:
                // The analytics event is logged before the notification screen opens.
                UmengStats.logEvent(ClickEvent.mine_notific_ck);

                ActivityUtils.startActivity(MessageNotificationActivity.class);
                break;
            case R.id.commonClearCache:
                ActivityUtils.startActivity(ClearCacheActivity.class);
                break;
            case R.id.commonWeiXin:
                shareToWeChat();
                break;
            case R.id.commonAboutApp:
                ActivityUtils.startActivity(AboutAppActivity.class);
                break;
            case R.id.commonBlueTooth:
                ActivityUtils.startActivity(SelectPrinterActivity.class);
                break;
            case R.id.userManager:
                ActivityUtils.startActivity(UserManagerActivity.class);
                break;

        }
    }


    private void shareToWeChat() {
        // The loading indicator shown here is hidden by shareDataCallback.onFinish.
        showDefaultLoading();//请求接口
        RetrofitFactory.getInstance(AccountApi.class).getShareInfo("app.jn.share.info")
                .subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(shareDataCallback);
    }


    SubscriberResultCallback shareDataCallback = new SubscriberResultCallback<BaseBean<ShareDataResp>>() {
        @Override
        public void onSuccess(Object object) {
            if (object == null) {
                MyToastUtils.showInfoToast("获取分享数据失败");
                return;
            } else {
                ShareDataResp resp = (ShareDataResp) object;
                handleShareData(resp);
            }
        }

        @Override
        public void onErr(String code, String msg, Object exception) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    /**
     * Appends the current milliseconds to the type, so 'webpage' at 12345 ms gives 'webpage12345';
     * a null type yields just the digits.
     */
    private String buildTransaction(String type2) {
        return type2 == null ? String.valueOf(System.currentTimeMillis()) : type2 + System.currentTimeMillis();
    }


    private void handleShareData(ShareDataResp shareDataResp) {
        // The response's content is itself a JSON string, which is parsed a second time into
        // ContentBean.
        String strShareData = shareDataResp.getContent();
        if (TextUtils.isEmpty(strShareData)) {
            MyToastUtils.showInfoToast("分享内容为空");
            return;
        }

        ShareDataResp.ContentBean contentBean = null;

        // A parse failure leaves contentBean null, so the check below stops the share.
        try {
            contentBean = (ShareDataResp.ContentBean) JsonUtils.str2Obj(strShareData, ShareDataResp.ContentBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            MyToastUtils.showInfoToast("分享失败");
        }

        if (contentBean == null) {
            MyToastUtils.showInfoToast("分享失败");
            return;
        }

        WXWebpageObject webpageObject = new WXWebpageObject();
        // A missing URL, title or description becomes an empty string, so the message never holds
        // null for them.
        webpageObject.webpageUrl = TextUtils.isEmpty(contentBean.getUrl()) ? "" : contentBean.getUrl();
        WXMediaMessage wxMediaMessage = new WXMediaMessage(webpageObject);
        wxMediaMessage.title = TextUtils.isEmpty(contentBean.getTitle()) ? "" : contentBean.getTitle();
        wxMediaMessage.description = TextUtils.isEmpty(contentBean.getContent()) ? "" : contentBean.getContent();

        // The icon is decoded from resources and scaled to 150 by 150 pixels with filtering before
        // being encoded as thumbData.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.share_icon);
        Bitmap bitmap = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        wxMediaMessage.thumbData = WeChatUtil.bmpToByteArray(bitmap, true);
        // The decoded original is recycled only after the scaled copy has been encoded.
        thumb.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = wxMediaMessage;
        // WXSceneSession sends the message to a chat conversation rather than the moments
        // timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        // The result of sendReq is not checked, so this method reports nothing once the request is
        // handed to WeChat.
        wxApi.sendReq(req);
    }


}
