/*
 * Gathers mutable static settings read across the app: a debug switch, the server base URL, the
 * download directory and the face SDK licence names. baseUrl and storageDirPath are computed once,
 * when the class first loads. Changing the system property afterwards does not change baseUrl
 * unless the field is reassigned.
 */
package com.jaldavo.stosilkbag.config;

import android.os.Environment;

/**
 * 应用配置
 */
public class AppConfig {

    /**
     * 测试环境开关：为 true 时首页使用测试 H5 地址
     */
    public static boolean debugEnabled = false;

    /**
     * 后台接口地址（以 / 结尾）。默认指向本机，可用系统属性 app.baseUrl 改写。
     */
    public static String baseUrl = System.getProperty("app.baseUrl", "http://127.0.0.1:8080/");

    /**
     * 下载文件的保存目录
     */
    public static String storageDirPath = Environment.getExternalStorageDirectory().getPath() + "/STO/download/";

    /**
     * 人脸识别 SDK 的授权：授权 ID 与 assets 中授权文件的名称
     */
    public static class FaceConfig2 {
        public static String faceAppName = "YOUR_FACE_LICENSE_ID";
        public static String faceLicenseName = "idl-license.face-android";
    }
}
