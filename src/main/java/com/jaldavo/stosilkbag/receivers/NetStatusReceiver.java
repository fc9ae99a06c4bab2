/*
 * Starts a saved download when NetWorkUtils reports network type 1: each broadcast reads the
 * stored URL from shared preferences and passes it to DownLoadService.
 */
package com.jaldavo.stosilkbag.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jaldavo.stosilkbag.service.DownLoadService;
import com.jaldavo.stosilkbag.utils.NetWorkUtils;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;

/**
 * @Description: 网络状态的监听广播 WIFI下启动保存的下载任务
 */
public class NetStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 先判断网络是否处于WIFI下
        if ((NetWorkUtils.getNetworkType(context) == 1)) {
            // WIFI下
            String savedUrl = SharedPreferencesUtils.getString(context, "KEY_DOWLOAD_WITH_WIFI", "");
            // The empty default means nothing was saved, so no service is started.
            if (!TextUtils.isEmpty(savedUrl)) {
                // 存在下载链接，进行下载
                Intent service = new Intent(context, DownLoadService.class);
                service.putExtra("KEY_DOWLOAD_URL", savedUrl);
                // The saved URL is not cleared here, so every later broadcast that meets the same
                // condition starts the service again with the same URL.
                context.startService(service);

            }
        }
    }
}
