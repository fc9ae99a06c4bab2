/*
 * Wraps the runtime permission flow for API 23 and later. requestPermissions asks for one
 * permission only when it is not yet granted, and onRequestPermissionsResult reduces the grant
 * array to a single flag and may ask for the camera once more. checkPermission tests a grant
 * against the application context, so it needs no activity.
 */
package com.jaldavo.stosilkbag.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;

import com.jaldavo.stosilkbag.app.STOApplication;

import java.util.Arrays;

/**
 * 描述： 用户权限 适配 android 6.0 +
 */

public class PremissionUtils {

    /**
     * 申请权限
     * @param requestCode 请求代码 以便回调的时候区别
     * @param permisson 注意：要和AndroidManifest.xml 一致。
     */
    public static void requestPermissions(int requestCode, String permisson, Activity activity) {
        // A null or empty name is ignored without a request, so no result callback follows.
        if (permisson != null && permisson.length() > 0) {
            try {
                // Below API 23 permissions are granted at install time, so no request is made
                // there.
                if (Build.VERSION.SDK_INT >= 23
                        && activity.checkSelfPermission(permisson) != PackageManager.PERMISSION_GRANTED) {
                    activity.shouldShowRequestPermissionRationale(permisson);
                    activity.requestPermissions(new String[]{permisson}, requestCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     *  权限申请的回调处理
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,Activity activity) {
        // The flag is true if any single entry was granted, so with several permissions one grant
        // is enough; an empty array gives false.
        boolean hasPermission=false;
        for (int i = 0; i < permissions.length; i++) {
            if(grantResults[i]== PackageManager.PERMISSION_GRANTED){
                hasPermission=true;
            }
        }
        // When a camera request was denied, the camera is requested once more with code 99.
        if(!hasPermission && requestCode != 99
                && Arrays.asList(permissions).contains(Manifest.permission.CAMERA)){
            //如果失败,再次申请摄像机权限
            requestPermissions(99, Manifest.permission.CAMERA,activity );
        }
        return hasPermission;
    }

    /**
     * 校验权限
     */
    public static boolean checkPermission(String permisson) {
        int result = ActivityCompat.checkSelfPermission(STOApplication.getInstance(), permisson);
        return result == PackageManager.PERMISSION_GRANTED;
    }

}
