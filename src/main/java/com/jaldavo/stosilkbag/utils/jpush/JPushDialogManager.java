/*
 * Shows an incoming push as a dialog-style activity, but skips payloads that have no message type
 * and consultation or add messages.
 */
package com.jaldavo.stosilkbag.utils.jpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.commlibrary.util.ActivityUtils;
import com.jaldavo.stosilkbag.codes.CalendarMessageType;
import com.jaldavo.stosilkbag.module.notify.NotifyMapBean;
import com.jaldavo.stosilkbag.utils.JsonUtils;
import com.jaldavo.stosilkbag.utils.NetWorkUtils;
import com.jaldavo.stosilkbag.views.dialog.JobMeetingDialog;

/**
 * 推送弹出Dialog
 *
 * 1.咨询消息（服务窗通知）不弹出弹窗
 * 2.新老数据不弹出弹窗
 *
 */

public class JPushDialogManager {
    /**
     * 信息内容主动弹出弹窗
     *
     * @param bean    (如果为空，或者类型是咨询，新老数据，不会弹出)
     */
    public static void sendDialog(Context context, NotifyMapBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getMsgType())) {
            return;
        }
        if (bean.getMsgType().equals(CalendarMessageType.MSGTYPE_CONSULTATIVE.getCode()) || bean.getMsgType().equals(CalendarMessageType.MSGTYPE_ADD.getCode())) {//1.咨询消息（服务窗通知）不弹出弹窗
            return;
        }

        // The whole payload goes to JobMeetingDialog as a JSON string under the "content" extra,
        // not as the bean itself. The context is only used to build the intent, and ActivityUtils
        // starts it.
        Intent dialogIntent = new Intent(context, JobMeetingDialog.class);
        dialogIntent.putExtra("content", JsonUtils.obj2Str(bean));
        ActivityUtils.startActivity(dialogIntent);
    }




    /**
     * 根据url生成打开页面的Intent
     */
    private static Intent openUrl(Context context, String url) {
        return NetWorkUtils.openUrlByIntent(context, url);
    }
}
