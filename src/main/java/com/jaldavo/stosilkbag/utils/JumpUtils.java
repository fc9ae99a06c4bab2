/*
 * Maps an app menu entry to a native screen. openWithNativeApp parses the entry's appUrl as a URI,
 * requires the "native" scheme and reads the module name from the host. The five verify modules
 * all open one list screen, which takes the module as its verify type. Every other module is
 * looked up in nativeScreen and started through ActivityUtils. A false result means nothing was
 * started, so the caller falls back to the URL.
 */
package com.jaldavo.stosilkbag.utils;

import android.app.Activity;
import android.net.Uri;

import com.example.commlibrary.util.ActivityUtils;
import com.jaldavo.stosilkbag.activity.otherapp.abnormalcontrast.AbnormalContrastSearchActivity;
import com.jaldavo.stosilkbag.activity.otherapp.cainiao.CaiNiaoGrantActivity;
import com.jaldavo.stosilkbag.activity.otherapp.dispatch.OrderDispatchActivity;
import com.jaldavo.stosilkbag.activity.otherapp.expressbill.ExpressBillListActivity;
import com.jaldavo.stosilkbag.activity.otherapp.jingdong.JDGrantActivity;
import com.jaldavo.stosilkbag.activity.otherapp.message.WordsMessageActivity;
import com.jaldavo.stosilkbag.activity.otherapp.parsing.ParsingActivity;
import com.jaldavo.stosilkbag.activity.otherapp.scannumber.ScanNumberSearchActivity;
import com.jaldavo.stosilkbag.activity.otherapp.thermal.ThermalGrantActivity;
import com.jaldavo.stosilkbag.activity.otherapp.verify.BaseVerifyListActivity;
import com.jaldavo.stosilkbag.activity.otherapp.verify.GrantVerifyActivity;
import com.jaldavo.stosilkbag.activity.otherapp.verify.VerifyTypes;
import com.jaldavo.stosilkbag.module.AppMenuBean;

/**
 * 应用菜单到原生模块的跳转。
 * 原生应用的 appUrl 写成 "native://模块名"，例如 "native://order_dispatch"；
 * 审核类应用的模块名就是审核类型（VerifyTypes），例如 "native://finance_verify"。
 */
public class JumpUtils {

    public static final String NATIVE_SCHEME = "native";

    /**
     * 打开应用对应的原生页面。不是原生应用（或模块名不认识）时返回 false，由调用方打开 appUrl。
     */
    public static boolean openWithNativeApp(AppMenuBean bean) {
        if (bean == null || bean.getAppUrl() == null) {
            return false;
        }
        Uri uri = Uri.parse(bean.getAppUrl());
        // A null host is rejected here because the switch below throws on a null String;
        // "native:order_dispatch" has no host and ends here.
        if (!NATIVE_SCHEME.equals(uri.getScheme()) || uri.getHost() == null) {
            return false;
        }
        String module = uri.getHost();
        // These case labels use VerifyTypes constants, so those must stay compile-time String
        // constants; the module string itself is passed on as the verify type.
        switch (module) {
            case VerifyTypes.PURCHASE_VERIFY:
            case VerifyTypes.FINANCE_VERIFY:
            case VerifyTypes.FINANCE_VERIFY_AGAIN:
            case VerifyTypes.OPERATION_VERIFY:
            case VerifyTypes.OPERATION_VERIFY_AGAIN:
                BaseVerifyListActivity.start(module);
                return true;
        }
        Class<? extends Activity> screen = nativeScreen(module);
        if (screen == null) {
            return false;
        }
        ActivityUtils.startActivity(screen);
        return true;
    }

    /**
     * Returns null for unknown module names, which makes openWithNativeApp return false rather
     * than start anything.
     */
    private static Class<? extends Activity> nativeScreen(String module) {
        switch (module) {
            case "cainiao_grant"://菜鸟面单发放
                return CaiNiaoGrantActivity.class;
            case "jd_grant"://京东面单发放
                return JDGrantActivity.class;
            case "thermal_grant"://热敏面单发放
                return ThermalGrantActivity.class;
            case "order_dispatch"://订单调度
                return OrderDispatchActivity.class;
            case "express_bill"://自动发放单
                return ExpressBillListActivity.class;
            case "words_message"://快件留言
                return WordsMessageActivity.class;
            case "scan_number"://扫号率
                return ScanNumberSearchActivity.class;
            case "abnormal_contrast"://异常对比
                return AbnormalContrastSearchActivity.class;
            case "grant_verify"://发放审核
                return GrantVerifyActivity.class;
            case "parsing"://解析失败汇总
                return ParsingActivity.class;
            default:
                return null;
        }
    }
}
