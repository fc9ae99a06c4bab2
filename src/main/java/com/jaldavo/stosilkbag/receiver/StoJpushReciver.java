/*
 * Receives JPush broadcast intents and turns a received notification into three effects: a system
 * notification, a stored message record and a dialog activity. onReceive dispatches on the intent
 * action. Only NOTIFICATION_RECEIVED does real work, through handleNotification, which calls
 * showNotification, saveMessage and openJobMeetingDialog in that order on the same EXTRA JSON
 * string. Each of those three parses the string again into a flat string map and branches on its
 * msgType value, compared against CalendarMessageType codes. NOTIFICATION_OPENED starts
 * JobMeetingDialog, and every other action is only logged. No state is shared between calls apart
 * from the logged-in user read from STOApplication when saving.
 */
package com.jaldavo.stosilkbag.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.example.commlibrary.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.codes.CalendarMessageType;
import com.jaldavo.stosilkbag.greendao.bean.JpushMessageBean;
import com.jaldavo.stosilkbag.greendao.dao.JpushMessageHelper;
import com.jaldavo.stosilkbag.utils.GsonUtils;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.views.dialog.JobMeetingDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state, so each broadcast is handled on its own. Every helper is static except
 * the two open and clear handlers.
 */
public class StoJpushReciver extends BroadcastReceiver {
    /**
     * One tag for every log call in this receiver, so all its output can be filtered together.
     */
    private static final String LOG_TAG = "JIGUANG-Example";
    @Override
    public void onReceive(Context context, Intent intent) {
        // Wraps all handling, so any runtime exception, including one thrown inside a helper
        // below, is logged by the catch instead of escaping onReceive.
        try {
            // getExtras can return null. formatExtras would then throw on keySet and the catch
            // would log it, so no branch runs for that intent.
            Bundle bundle = intent.getExtras();
            Log.d(LOG_TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));
            // Actions are compared as exact literal strings. Anything that matches none of them
            // falls to the final else and is only logged.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // registration needs no handling here
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                // Custom messages are only logged. They produce no system notification, stored
                // record or dialog.
                Log.d(LOG_TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(LOG_TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
                // This is the only branch that reaches showNotification, saveMessage and
                // openJobMeetingDialog.
                handleNotification(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(LOG_TAG, "[MyReceiver] 用户点击打开了通知");
                // Passes a fresh getExtras result rather than bundle. The handler reads only the
                // EXTRA string from it.
                onNotificationOpened(context, intent.getExtras());
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(LOG_TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent, so a missing flag is logged as
                // disconnected.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(LOG_TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(LOG_TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){

            // Uses the same "Unhandled intent" text as unknown actions, so a log line alone does
            // not tell an exception from an unknown action; the appended exception text is what
            // differs.
            Log.e(LOG_TAG, "[MyReceiver] Unhandled intent - " + e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String formatExtras(Bundle bundle) {
        // Builds one line per key, each starting with a newline, and picks a typed getter per key:
        // the notification id as int, the connection flag as boolean, and any other key through
        // the untyped get.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing EXTRA string adds no line at all and only logs an info
                // message; continue moves on to the next key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(LOG_TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    // Malformed JSON throws here before any EXTRA line is appended, so after the
                    // catch sb holds only the lines from the other keys.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each top-level JSON key gets its own line under the EXTRA key. For
                        // example, {"msgType":"x","taskId":"7"} adds lines ending "[msgType - x]"
                        // and "[taskId - 7]". Values are read with optString.
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(LOG_TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        // An empty bundle yields an empty string.
        return sb.toString();
    }

    /**
     * Reads the notification id, alert text, title and EXTRA JSON from the bundle, then posts,
     * stores and opens a dialog, in that order. The steps run one after another in the same call,
     * so an exception in an earlier step skips the later ones and is logged by onReceive's catch.
     */
    private static void handleNotification(Context context, Bundle bundle){
        // getInt returns 0 when the id is absent. That 0 is then used both as the system
        // notification id and as the pending-intent request code.
        int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
        String notificationText = bundle.getString("cn.jpush.android.ALERT"); // 获取通知内容
        String notificationTitle = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");//通知标题
        // May be null or "{}". Each of the three steps treats both as having no msgType: no
        // content intent, no stored record and no dialog, though a notification is still posted.
        String extra = bundle.getString("cn.jpush.android.EXTRA");

        // 通知,内存中显示
        showNotification(context,notificationTitle,notificationText,extra,notifactionId);
        // 保存推送数据
        saveMessage(extra);
        // 打开推送消息提醒弹窗
        openJobMeetingDialog(context,extra);
    }

    /**
     * 保存通知数据
     */
    public static void saveMessage(String extra) {
        // Skips null, empty and "{}" payloads before parsing, so nothing is stored for them.
        if (!TextUtils.isEmpty(extra) && !extra.equals("{}")) {
            // Parses the EXTRA JSON into a flat String map. Every field read below is a top-level
            // key of that object.
            Map<String, String> map = (Map<String, String>) GsonUtils.fromJson(extra, new TypeToken<HashMap<String, String>>() {
            }.getType());
            // A record is stored only when the payload has msgType and a logged-in employee with a
            // non-empty id exists. Otherwise the method returns without storing, so messages that
            // arrive while no one is logged in are not kept.
            if (map.containsKey("msgType") && STOApplication.getLoginBean()!=null&&STOApplication.getLoginBean().getLoginResp()!=null&&STOApplication.getLoginBean().getLoginResp().getEmployee()!=null&& !TextUtils.isEmpty(STOApplication.getLoginBean().getLoginResp().getEmployee().getId())) {
                // The record is tied to this employee id through setUserId below.
                String userId = STOApplication.getLoginBean().getLoginResp().getEmployee().getId();
                String msgType = map.get("msgType");
                // Per branch, type is "3" for the task codes, "2" for the meeting codes, "1" for
                // the schedule reminder and "4" for work-report codes. content holds the display
                // text, meetingId holds the task, meeting or notice id, and id holds a fixed label
                // string.
                JpushMessageBean jpushMessageBean = new JpushMessageBean();

                // Task branches read theme and taskInitiator. Content is the theme when
                // taskInitiator is present and "" when it is absent: theme "Plan" with an
                // initiator stores "Plan", and without one stores "". A missing theme with an
                // initiator present stores null.
                if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_NEW.getCode())) {
                    jpushMessageBean.setType("3");
                    String contentStr = map.containsKey("theme") ? map.get("theme") : null;
                    String contentAdr = map.containsKey("taskInitiator") ? map.get("taskInitiator") : null;
                    if(contentAdr == null){
                        contentStr = "";
                    }else if (contentAdr + ":" + contentStr == null) {
                        contentStr = "";
                    }
                    jpushMessageBean.setContent(contentStr);
                    // taskId becomes the meetingId. map.get returns null when the key is absent.
                    jpushMessageBean.setMeetingId(map.get("taskId"));
                    jpushMessageBean.setId("任务通知");
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_EDIT.getCode())) {
                    jpushMessageBean.setType("3");
                    String contentStr = map.containsKey("theme") ? map.get("theme") : null;
                    String contentAdr = map.containsKey("taskInitiator") ? map.get("taskInitiator") : null;
                    if(contentAdr == null){
                        contentStr = "";
                    }else if (contentAdr + ":" + contentStr == null) {
                        contentStr = "";
                    }
                    jpushMessageBean.setContent(contentStr);
                    jpushMessageBean.setMeetingId(map.get("taskId"));
                    jpushMessageBean.setId("任务通知");
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_REPLY.getCode())) {
                    jpushMessageBean.setType("3");
                    String contentStr = map.containsKey("theme") ? map.get("theme") : "";
                    String contentAdr = map.containsKey("taskExcutive") ? map.get("taskExcutive") : "";
                    // Reply uses the task executive instead of the initiator and puts it directly
                    // before the theme with no separator, with missing keys counting as empty:
                    // taskExcutive "Ops" and theme "Plan" store "OpsPlan".
                    jpushMessageBean.setContent(contentAdr +  contentStr);
                    jpushMessageBean.setMeetingId(map.get("taskId"));
                    jpushMessageBean.setId("任务通知");
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_CANCEL.getCode())) {
                    jpushMessageBean.setType("3");
                    String contentStr = map.containsKey("theme") ? map.get("theme") : null;
                    String contentAdr = map.containsKey("taskInitiator") ? map.get("taskInitiator") : null;
                    if(contentAdr == null){
                        contentStr = "";
                    }else if (contentAdr + ":" + contentStr == null) {
                        contentStr = "";
                    }
                    jpushMessageBean.setContent(contentStr);
                    jpushMessageBean.setMeetingId(map.get("taskId"));
                    jpushMessageBean.setId("任务通知");
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_TRANSFER.getCode())) {
                    jpushMessageBean.setType("3");
                    String contentStr = map.containsKey("theme") ? map.get("theme") : null;
                    String contentAdr = map.containsKey("taskInitiator") ? map.get("taskInitiator") : null;
                    if(contentAdr == null){
                        contentStr = "";
                    }else if (contentAdr + ":" + contentStr == null) {
                        contentStr = "";
                    }
                    jpushMessageBean.setContent(contentStr);
                    jpushMessageBean.setMeetingId(map.get("taskId"));
                    jpushMessageBean.setId("任务通知");
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_TRANSFER_CONFIRMED.getCode())) {
                    jpushMessageBean.setType("3");
                    String contentStr = map.containsKey("theme") ? map.get("theme") : null;
                    String contentAdr = map.containsKey("taskInitiator") ? map.get("taskInitiator") : null;
                    if(contentAdr == null){
                        contentStr = "";
                    }else if (contentAdr + ":" + contentStr == null) {
                        contentStr = "";
                    }
                    jpushMessageBean.setContent(contentStr);
                    jpushMessageBean.setMeetingId(map.get("taskId"));
                    jpushMessageBean.setId("任务通知");
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_INITIATOR_RECEIVE_TRANSFER_CONFIRMED.getCode())) {
                    jpushMessageBean.setType("3");
                    String contentStr = map.containsKey("theme") ? map.get("theme") : null;
                    String contentAdr = map.containsKey("taskInitiator") ? map.get("taskInitiator") : null;
                    if(contentAdr == null){
                        contentStr = "";
                    }else if (contentAdr + ":" + contentStr == null) {
                        contentStr = "";
                    }
                    jpushMessageBean.setContent(contentStr);
                    jpushMessageBean.setMeetingId(map.get("taskId"));
                    jpushMessageBean.setId("任务通知");
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_TRANSFER_REFUSED.getCode())) {
                    jpushMessageBean.setType("3");
                    String contentStr = map.containsKey("theme") ? map.get("theme") : null;
                    String contentAdr = map.containsKey("taskInitiator") ? map.get("taskInitiator") : null;
                    if(contentAdr == null){
                        contentStr = "";
                    }else if (contentAdr + ":" + contentStr == null) {
                        contentStr = "";
                    }
                    jpushMessageBean.setContent(contentStr);
                    jpushMessageBean.setMeetingId(map.get("taskId"));
                    // Refused transfers store the shorter label string, as the urge branch does
                    // below. The other task branches use the longer one.
                    jpushMessageBean.setId("任务");
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_REMINDER.getCode())) {
                    jpushMessageBean.setType("3");
                    String contentStr = map.containsKey("theme") ? map.get("theme") : null;
                    String contentAdr = map.containsKey("taskInitiator") ? map.get("taskInitiator") : null;
                    if(contentAdr == null){
                        contentStr = "";
                    }else if (contentAdr + ":" + contentStr == null) {
                        contentStr = "";
                    }
                    jpushMessageBean.setContent(contentStr);
                    jpushMessageBean.setMeetingId(map.get("taskId"));
                    jpushMessageBean.setId("任务通知");
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_URGE.getCode())) {
                    jpushMessageBean.setType("3");
                    String contentStr = map.containsKey("theme") ? map.get("theme") : null;
                    String contentAdr = map.containsKey("taskInitiator") ? map.get("taskInitiator") : null;
                    if(contentAdr == null){
                        contentStr = "";
                    }else if (contentAdr + ":" + contentStr == null) {
                        contentStr = "";
                    }
                    jpushMessageBean.setContent(contentStr);
                    jpushMessageBean.setMeetingId(map.get("taskId"));
                    jpushMessageBean.setId("任务");
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_FINISHED.getCode())) {
                    jpushMessageBean.setType("3");
                    // Finished and mark-with-finish store only the executive value as content, or
                    // "" when it is absent, and ignore the theme.
                    if(map.containsKey("taskExcutive")){
                        jpushMessageBean.setContent(map.get("taskExcutive"));
                    }else{
                        jpushMessageBean.setContent("");
                    }
                    jpushMessageBean.setId("任务通知");
                    jpushMessageBean.setMeetingId(map.get("taskId"));
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_MARK_WITH_FINISH.getCode())) {
                    jpushMessageBean.setType("3");
                    if(map.containsKey("taskExcutive")){
                        jpushMessageBean.setContent(map.get("taskExcutive"));
                    }else{
                        jpushMessageBean.setContent("");
                    }
                    jpushMessageBean.setId("任务通知");
                    jpushMessageBean.setMeetingId(map.get("taskId"));
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_MEETING_NEW.getCode())) {
                    // Meeting branches follow the task rule with conferenceSponsor in place of
                    // taskInitiator. They take meetingId from the payload's id key rather than
                    // taskId.
                    jpushMessageBean.setType("2");
                    String contentStr = map.containsKey("theme") ? map.get("theme") : null;
                    String contentAdr = map.containsKey("conferenceSponsor") ? map.get("conferenceSponsor") : null;
                    if(contentAdr == null){
                        contentStr = "";
                    }else if (contentAdr + ":" + contentStr == null) {
                        contentStr = "";
                    }
                    jpushMessageBean.setContent(contentStr);
                    jpushMessageBean.setId("会议通知");
                    jpushMessageBean.setMeetingId(map.get("id"));
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_MEETING_CANCEL.getCode())) {
                    jpushMessageBean.setType("2");
                    String contentStr = map.containsKey("theme") ? map.get("theme") : null;
                    String contentAdr = map.containsKey("conferenceSponsor") ? map.get("conferenceSponsor") : null;
                    if(contentAdr == null){
                        contentStr = "";
                    }else if (contentAdr + ":" + contentStr == null) {
                        contentStr = "";
                    }
                    jpushMessageBean.setContent(contentStr);
                    // Cancel and update store the shorter meeting label. Only new meetings use the
                    // longer one.
                    jpushMessageBean.setId("会议");
                    jpushMessageBean.setMeetingId(map.get("id"));
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_MEETING_UPDATE.getCode())) {
                    jpushMessageBean.setType("2");
                    String contentStr = map.containsKey("theme") ? map.get("theme") : null;
                    String contentAdr = map.containsKey("conferenceSponsor") ? map.get("conferenceSponsor") : null;
                    if(contentAdr == null){
                        contentStr = "";
                    }else if (contentAdr + ":" + contentStr == null) {
                        contentStr = "";
                    }
                    jpushMessageBean.setContent(contentStr);
                    jpushMessageBean.setId("会议");
                    jpushMessageBean.setMeetingId(map.get("id"));
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_SCHEDULE_REMINDER.getCode())) {
                    // Schedule reminders set content only when theme is present and never set
                    // meetingId, so both can stay unset on the bean.
                    jpushMessageBean.setType("1");
                    if(map.containsKey("theme")){
                        jpushMessageBean.setContent(map.get("theme"));
                    }
                    jpushMessageBean.setId("日程通知");
                }else if (msgType.equals(CalendarMessageType.WKRPT_RULE_CREATED.getCode()) || msgType.equals(CalendarMessageType.WKRPT_REMIND_SUBMIT.getCode())) {
                    // Work reports are type "4", stored as utils/jpush/JPushDBUtils stores them.
                    jpushMessageBean.setType("4");
                    // Work-report content and noticeId are copied as given; absent keys give null.
                    jpushMessageBean.setContent(map.get("content"));
                    jpushMessageBean.setMeetingId(map.get("noticeId"));
                    jpushMessageBean.setId("工作汇报通知");
                }
                // Reached for every msgType, including one that matches no branch. In that case
                // the record carries only the user id, the unread flag and the time.
                jpushMessageBean.setUserId(userId);

                // New records start unread and are stamped with the receive time in epoch
                // milliseconds.
                jpushMessageBean.setIsRead(false);
                jpushMessageBean.setTime(System.currentTimeMillis());
                // The bean is handed to JpushMessageHelper.insertMessage only after every field
                // has been set.
                JpushMessageHelper.insertMessage(jpushMessageBean);
            }

        }
    }

    /**
     * 打开通知弹窗
     */
    public static void openJobMeetingDialog(Context context,String extra){
        // Same empty and "{}" guard as saveMessage. Such payloads open nothing.
        if (!TextUtils.isEmpty(extra) && !extra.equals("{}")) {
            Map<String, String> map = (Map<String, String>) GsonUtils.fromJson(extra, new TypeToken<HashMap<String, String>>() {
            }.getType());
            // Unlike saveMessage, there is no logged-in-user check here, so the dialog can open
            // even when saveMessage stored nothing.
            if (map.containsKey("msgType") ) {
                //消息类型
                String msgType = map.get("msgType");

                JpushMessageBean jpushMessageBean = new JpushMessageBean();

                // Every listed msgType, whether a task, meeting, schedule or work-report code,
                // launches JobMeetingDialog the same way through ActivityUtils, with the raw EXTRA
                // JSON under the content key. A msgType not in this chain opens nothing.
                if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_NEW.getCode())) {
                    Intent intent = new Intent(context, JobMeetingDialog.class);
                    intent.putExtra("content",extra);
                    ActivityUtils.startActivity(intent);
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_EDIT.getCode())) {
                    Intent intent = new Intent(context, JobMeetingDialog.class);
                    intent.putExtra("content",extra);
                    ActivityUtils.startActivity(intent);
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_REPLY.getCode())) {
                    Intent intent = new Intent(context, JobMeetingDialog.class);
                    intent.putExtra("content",extra);
                    ActivityUtils.startActivity(intent);
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_CANCEL.getCode())) {
                    Intent intent = new Intent(context, JobMeetingDialog.class);
                    intent.putExtra("content",extra);
                    ActivityUtils.startActivity(intent);
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_TRANSFER.getCode())) {
                    Intent intent = new Intent(context, JobMeetingDialog.class);
                    intent.putExtra("content",extra);
                    ActivityUtils.startActivity(intent);
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_TRANSFER_CONFIRMED.getCode())) {
                    Intent intent = new Intent(context, JobMeetingDialog.class);
                    intent.putExtra("content",extra);
                    ActivityUtils.startActivity(intent);
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_INITIATOR_RECEIVE_TRANSFER_CONFIRMED.getCode())) {
                    Intent intent = new Intent(context, JobMeetingDialog.class);
                    intent.putExtra("content",extra);
                    ActivityUtils.startActivity(intent);
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_TRANSFER_REFUSED.getCode())) {
                    Intent intent = new Intent(context, JobMeetingDialog.class);
                    intent.putExtra("content",extra);
                    ActivityUtils.startActivity(intent);
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_REMINDER.getCode())) {
                    Intent intent = new Intent(context, JobMeetingDialog.class);
                    intent.putExtra("content",extra);
                    ActivityUtils.startActivity(intent);
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_URGE.getCode())) {
                    Intent intent = new Intent(context, JobMeetingDialog.class);
                    intent.putExtra("content",extra);
                    ActivityUtils.startActivity(intent);
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_FINISHED.getCode())) {
                    Intent intent = new Intent(context, JobMeetingDialog.class);
                    intent.putExtra("content",extra);
                    ActivityUtils.startActivity(intent);
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_MARK_WITH_FINISH.getCode())) {
                    Intent intent = new Intent(context, JobMeetingDialog.class);
                    intent.putExtra("content",extra);
                    ActivityUtils.startActivity(intent);
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_MEETING_NEW.getCode())) {
                    Intent intent = new Intent(context, JobMeetingDialog.class);
                    intent.putExtra("content",extra);
                    ActivityUtils.startActivity(intent);
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_MEETING_CANCEL.getCode())) {
                    Intent intent = new Intent(context, JobMeetingDialog.class);
                    intent.putExtra("content",extra);
                    ActivityUtils.startActivity(intent);
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_MEETING_UPDATE.getCode())) {
                    Intent intent = new Intent(context, JobMeetingDialog.class);
                    intent.putExtra("content",extra);
                    ActivityUtils.startActivity(intent);
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_SCHEDULE_REMINDER.getCode())) {
                    Intent intent = new Intent(context, JobMeetingDialog.class);
                    intent.putExtra("content",extra);
                    ActivityUtils.startActivity(intent);
                }else if (msgType.equals(CalendarMessageType.WKRPT_RULE_CREATED.getCode()) || msgType.equals(CalendarMessageType.WKRPT_REMIND_SUBMIT.getCode())) {
                    Intent intent = new Intent(context, JobMeetingDialog.class);
                    intent.putExtra("content",extra);
                    ActivityUtils.startActivity(intent);
                }
            }

        }
    }

    /**
     * Posts a system notification for the pushed message; the payload only decides whether it gets
     * a content intent. A MEETING_NEW payload gets a pending intent to JobMeetingDialog carrying
     * the EXTRA JSON. Every other case leaves intent null: the other listed codes, codes not
     * listed here such as task reply, schedule reminder and work reports, a missing msgType, or an
     * empty payload.
     */
    private static void showNotification(Context context,String notificationTitle,String notificationText,String extra,int notifactionId){
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The same timestamp is used as the notification time on both API paths.
        long when = System.currentTimeMillis();
        Intent intent = null;
        if (!TextUtils.isEmpty(extra) && !extra.equals("{}")) {
            Map<String, String> map = (Map<String, String>) GsonUtils.fromJson(extra, new TypeToken<HashMap<String, String>>() {
            }.getType());
            if (map.containsKey("msgType") ) {
                String msgType = map.get("msgType");

                if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_NEW.getCode())) {
                    intent = null;
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_EDIT.getCode())) {
                    intent = null;
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_CANCEL.getCode())) {
                    intent = null;
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_TRANSFER.getCode())) {
                    intent = null;
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_TRANSFER_CONFIRMED.getCode())) {
                    intent = null;
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_INITIATOR_RECEIVE_TRANSFER_CONFIRMED.getCode())) {
                    intent = null;
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_TRANSFER_REFUSED.getCode())) {
                    intent = null;
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_REMINDER.getCode())) {
                    intent = null;
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_URGE.getCode())) {
                    intent = null;
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_FINISHED.getCode())) {
                    intent = null;
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_MARK_WITH_FINISH.getCode())) {
                    intent = null;
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_MEETING_NEW.getCode())) {
                    // The only branch that assigns a real intent. createIntentWithContent puts the
                    // EXTRA JSON under the same content key that openJobMeetingDialog uses.
                    intent = createIntentWithContent(context, JobMeetingDialog.class, extra);
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_MEETING_CANCEL.getCode())) {
                    intent = null;
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_MEETING_UPDATE.getCode())) {
                    intent = null;
                }
            }
        }

        // A notification with an intent uses its notification id as request code with
        // FLAG_ONE_SHOT, so a pending intent can be fired only once. Without an intent the
        // notification has no content intent.
        PendingIntent pendingIntent = intent == null ? null : PendingIntent.getActivity(context, notifactionId, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification;
        // The launcher icon serves as the small icon on both paths.
        int iconRe = R.mipmap.ic_launcher;
        // Notification.Builder.build() exists from API level 16. Older devices use the legacy
        // constructor and public fields instead.
        if(Build.VERSION.SDK_INT >=16){
            // The title is also used as the ticker. The content text is the alert only when
            // SharedPreferencesUtils.isShowDetailsMsg() is true, and a fixed generic line
            // otherwise. The LED color and the 300 ms on and off times are passed as given.
            notification = new Notification.Builder(context).
                    setTicker(notificationTitle).
                    setSmallIcon(iconRe).
                    setWhen(when).
                    setLights(0xFF00,300,300).
                    setContentTitle(notificationTitle).
                    setContentIntent(pendingIntent).
                    setContentText(SharedPreferencesUtils.isShowDetailsMsg()?notificationText:"收到一条新消息").build();
        }else{
            // The legacy path sets no content text, so the detail preference is not read on it.
            notification = new Notification(iconRe, notificationTitle, when);
            notification.contentIntent = pendingIntent;
            notification.ledARGB = 0xFF00;
            notification.ledOffMS = 300;
            notification.ledOnMS = 300;
        }

        // Assigning instead of OR-ing leaves FLAG_AUTO_CANCEL as the only flag, so the
        // notification is removed when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Posting under the JPush notification id replaces any notification this app already shows
        // with the same id, for example every one posted when the id defaulted to 0.
        nm.notify(notifactionId, notification);
    }

    /**
     * 由跳转页面加信息
     */
    private static Intent createIntentWithContent(Context context,Class<?> clz,String content)
    {
        // Explicit intent to the given class with the payload under the content key.
        Intent intent = new Intent(context, clz).putExtra("content",content);
        return intent;
    }

    /**
     * 由跳转页面加
     */
    private static Intent createIntent(Context context, Class<?> clz)
    {
        // Plain explicit intent with no extras, the counterpart of createIntentWithContent.
        return new Intent(context, clz);
    }


    /**
     * 跳转页签
     */
    private void onNotificationOpened(Context context,Bundle bundle){
        // Reads only the EXTRA string; the other bundle values are ignored.
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        // Empty or "{}" payloads still open JobMeetingDialog through the else branch below.
        if ((!TextUtils.isEmpty(extra) && !extra.equals("{}"))) {
            Map<String, String> map = (Map<String, String>) GsonUtils.fromJson(extra, new TypeToken<HashMap<String, String>>() {
            }.getType());
            // A non-empty payload without msgType opens nothing. It is the only case in which a
            // tap starts no activity.
            if (map.containsKey("msgType")) {
                String msgType = map.get("msgType");

                // Every branch starts JobMeetingDialog by class alone, so on this path the dialog
                // gets no content extra, unlike in openJobMeetingDialog.
                if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_NEW.getCode())) {
                    ActivityUtils.startActivity(JobMeetingDialog.class);
                }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_NEW.getCode())) {
                    ActivityUtils.startActivity(JobMeetingDialog.class);
                }else{
                    ActivityUtils.startActivity(JobMeetingDialog.class);
                }
            }

        }else{
            ActivityUtils.startActivity(JobMeetingDialog.class);
        }
    }

    private void onNotificationCleared(Context context,Bundle bundle){

    }

}
