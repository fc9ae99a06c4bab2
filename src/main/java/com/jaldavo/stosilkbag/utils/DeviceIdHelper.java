/*
 * Keeps one device identifier per install. It checks a cached field first, then SharedPreferences,
 * and otherwise creates a random UUID without hyphens and saves it back.
 */
package com.jaldavo.stosilkbag.utils;

import android.text.TextUtils;

import com.example.commlibrary.util.Utils;

import java.util.UUID;

/**
 * 本机设备标识：第一次使用时生成随机 UUID 并保存，之后一直返回同一个值（清除应用数据后重新生成）
 */
public class DeviceIdHelper {

    private static final String KEY_DEVICE_ID = "DEVICE_ID";
    private static final DeviceIdHelper INSTANCE = new DeviceIdHelper();
    private String deviceId;

    public static DeviceIdHelper getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized so that two threads on first use cannot generate and save different IDs.
     */
    public synchronized String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = SharedPreferencesUtils.getString(Utils.getApp(), KEY_DEVICE_ID, "");
            if (TextUtils.isEmpty(deviceId)) {
                // Removing the hyphens leaves 32 hex characters.
                deviceId = UUID.randomUUID().toString().replace("-", "");
                SharedPreferencesUtils.saveString(Utils.getApp(), KEY_DEVICE_ID, deviceId);
            }
        }
        return deviceId;
    }
}
