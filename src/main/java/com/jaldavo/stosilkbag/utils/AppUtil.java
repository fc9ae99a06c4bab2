/*
 * Reads app and device facts and opens a dial screen, each through an independent static call to
 * the Android framework. appVersionName uses the global application context from Utils.getApp; the
 * other methods use a context the caller passes in.
 */
package com.jaldavo.stosilkbag.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.example.commlibrary.util.Utils;

/**
 * 应用与设备信息
 */
public class AppUtil {

    /**
     * 本应用的 versionName；取不到时为 ""
     */
    public static String appVersionName() {
        Context app = Utils.getApp();
        try {
            // Flag 0 asks for no extra package details, since only versionName is read.
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 打开拨号界面并填好号码（不直接拨出）
     */
    public static void callPhone(String phone, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, otherwise the framework throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 外部存储是否已挂载可写
     */
    public static boolean checkSDcard() {
        // Mounted read-only storage reports a different state, so it counts as unavailable here.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 设备 IMEI，需要 READ_PHONE_STATE；系统不允许时抛 SecurityException，没有时为 null
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service also gives null.
        return tm == null ? null : tm.getDeviceId();
    }

    /**
     * 指定包名的应用是否已安装
     */
    public static boolean isAvilible(Context context, String packageName) {
        // The package lookup doubles as the install check: NameNotFoundException means the package
        // is not installed.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
