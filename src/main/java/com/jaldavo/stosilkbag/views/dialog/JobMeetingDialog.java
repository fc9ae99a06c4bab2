/*
 * Shows one calendar, task, meeting or work-report notification inside a window that stretches the
 * full screen width and sits at the top of the screen. onCreate inflates the layout and caches its
 * views through initViews. If the launching intent carries a non-empty "content" JSON string,
 * onCreate passes it to bindMessage. bindMessage parses that JSON twice, once into a NotifyMapBean
 * and once into a flat string map, and uses the "msgType" value to choose which labels to fill and
 * which rows to hide. onClick later reads msgType and notifyBean: the jump area opens the bean's
 * URL and closes the activity, and the cancel text only closes it.
 */
package com.jaldavo.stosilkbag.views.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.codes.CalendarMessageType;
import com.jaldavo.stosilkbag.module.notify.NotifyMapBean;
import com.jaldavo.stosilkbag.utils.GsonUtils;
import com.jaldavo.stosilkbag.utils.JsonUtils;
import com.jaldavo.stosilkbag.utils.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

public class JobMeetingDialog extends Activity implements View.OnClickListener{
    /**
     * These views are looked up once by initViews. bindMessage writes to them without null checks,
     * so initViews must run before any bindMessage call.
     */
    private ImageView typeIcon;
    private TextView typeText;
    private TextView titleText,contentText,supplementText,cancelText,remindText,remindText2;
    private RelativeLayout jumpLayout;
    /**
     * Holds the raw notification JSON taken from the intent. It starts as "" so that it is never
     * null when the extra is missing.
     */
    private String content="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById only searches the current
        // content view.
        setContentView(R.layout.dialog_job);
        // The window is as wide as the screen and as tall as its content, so long labels grow the
        // dialog downwards instead of being clipped.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The views must be cached before bindMessage fills them, which is why this call comes
        // before the intent is read.
        initViews();
        Intent intent=getIntent();
        // The hasExtra check alone is not enough: getStringExtra returns null when the value
        // stored under the key is not a String. TextUtils.isEmpty covers both null and "". When
        // nothing is bound, the dialog keeps the texts set in the layout and msgType stays null,
        // so tapping the jump area only closes it.
        if(intent.hasExtra("content")){
            content=intent.getStringExtra("content");
            if(!TextUtils.isEmpty(content)){
                bindMessage(content);
            }
        }

    }

    /**
     * msgType is shared with onClick and stays null until bindMessage reads a non-null "msgType"
     * value. Because it is assigned only after notifyBean has been checked for null, a non-null
     * msgType from the onCreate path means notifyBean is also set.
     */
    private String msgType;
    /**
     * notifyBean holds the parsed notification. The reply, finished, mark-with-finish and
     * work-report branches read their fields from it, and jumpToUrl reads the link from it.
     */
    private NotifyMapBean notifyBean;
    /**
     * Each branch first sets the type heading and then fills the title, content, supplement and
     * two remind rows from either the map or the bean. Most map fields follow one rule: a present,
     * non-empty value is shown after its label; a present but empty or null value shows the label
     * alone; an absent key leaves the view as it was. Visibility changes are never reset between
     * branches or calls, so a row hidden by one call stays hidden unless a later branch makes it
     * visible again.
     */
    public void bindMessage(String str) {
        // If the JSON cannot be turned into a bean, binding stops before any view is touched and
        // before msgType is assigned.
        notifyBean = (NotifyMapBean) JsonUtils.str2Obj(str,NotifyMapBean.class);
        if (notifyBean == null) {
            return;
        }
        // The same JSON is parsed a second time into a String-to-String map. The map is what lets
        // each branch tell an absent key (containsKey is false) apart from a key whose value is
        // empty.
        Map<String, String> map = (Map<String, String>) GsonUtils.fromJson(str, new TypeToken<HashMap<String, String>>() {
        }.getType());
        // Without a "msgType" key nothing is bound and msgType keeps its earlier value.
        if(map.containsKey("msgType")) {
            msgType = map.get("msgType");
            // A key that is present but has a null value returns before any branch runs.
            if(msgType == null) {
                return;
            }
            // The else-if chain compares the value against the code of each CalendarMessageType
            // constant, and the first match wins. An unknown code matches no branch, so the views
            // keep their layout texts, but msgType is already set and the jump area will still try
            // to open the URL.
            if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_NEW.getCode())) {
                typeText.setText("任务发布");
                // Example: {"theme":"Q3 plan"} shows "主题：Q3 plan"; {"theme":""} shows only "主题：";
                // with no theme key the content row keeps its layout text.
                if(map.containsKey("theme")) {
                    String theme = map.get("theme");
                    if(!TextUtils.isEmpty(theme)) {
                        contentText.setText("主题：" + theme);
                    }else {
                        contentText.setText("主题：");
                    }
                }
                if(map.containsKey("taskInitiator")) {
                    String taskInitiator = map.get("taskInitiator");
                    if(!TextUtils.isEmpty(taskInitiator)) {
                        titleText.setText("发起人：" + taskInitiator);
                    }else {
                        titleText.setText("发起人：");
                    }
                }
                // For a new task the end time comes before the deadline suffix instead of after a
                // time label. When the key is absent the row is cleared rather than left alone.
                if(map.containsKey("endTime")) {
                    String endTime = map.get("endTime");
                    supplementText.setText(endTime + "截止");
                }else {
                    supplementText.setText("");
                }

            } else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_EDIT.getCode())) {
                typeText.setText("任务修改");
                if(map.containsKey("theme")) {
                    String theme = map.get("theme");
                    if(!TextUtils.isEmpty(theme)) {
                        contentText.setText("主题：" + theme);
                    }else {
                        contentText.setText("主题：");
                    }
                }
                if(map.containsKey("taskInitiator")) {
                    String taskInitiator = map.get("taskInitiator");
                    if(!TextUtils.isEmpty(taskInitiator)) {
                        titleText.setText("发起人：" + taskInitiator);
                    }else {
                        titleText.setText("发起人：");
                    }
                }
                if(map.containsKey("endTime")) {
                    String time = map.get("endTime");
                    if (!TextUtils.isEmpty(time)) {
                        supplementText.setText("时间：" + time);
                    }else {
                        supplementText.setText("时间：");
                    }
                }
                // The remind row is shown whenever the updateReason key exists, even if its value
                // is empty, and it is hidden only when the key is absent.
                if(map.containsKey("updateReason")) {
                    remindText.setVisibility(View.VISIBLE);
                    String updateReason = map.get("updateReason");
                    if (!TextUtils.isEmpty(updateReason)) {
                        remindText.setText(updateReason);
                    } else {
                        remindText.setText("");
                    }
                }else {
                    remindText.setVisibility(View.GONE);
                }

            } else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_REPLY.getCode())) {
                // Task replies read every field from the bean rather than the map, and each null
                // or empty getter result becomes "". Example: with an empty executive and an end
                // time of "18:00", the title reads "执行人：" and the supplement reads "时间：18:00截止".
                typeText.setText("任务拒绝");
                String taskExcutive = TextUtils.isEmpty(notifyBean.getTaskExcutive())? "": notifyBean.getTaskExcutive();
                String content = TextUtils.isEmpty(notifyBean.getContent())? "": notifyBean.getContent();
                String endTime =TextUtils.isEmpty(notifyBean.getEndTime())? "": notifyBean.getEndTime();
                String msg =TextUtils.isEmpty(notifyBean.getMessage())? "": notifyBean.getMessage();
                titleText.setText("执行人：" + taskExcutive);
                contentText.setText(content);
                supplementText.setText("时间：" + endTime + "截止");
                // The second remind row is always made visible here, even when the message is
                // empty.
                remindText2.setVisibility(View.VISIBLE);
                remindText2.setText(msg);
            } else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_CANCEL.getCode())) {
                typeText.setText("任务取消");
                if(map.containsKey("theme")) {
                    String theme = map.get("theme");
                    if (!TextUtils.isEmpty(theme)) {
                        contentText.setText("主题：" + theme);
                    } else {
                        contentText.setText("主题：");
                    }
                }
                if(map.containsKey("taskInitiator")) {
                    String taskInitiator = map.get("taskInitiator");
                    if(!TextUtils.isEmpty(taskInitiator)) {
                        titleText.setText("发起人：" + taskInitiator);
                    }else {
                        titleText.setText("发起人：");
                    }
                }else {
                    // This is the only task branch that hides the title row when the initiator key
                    // is missing. The other task branches leave the title row untouched in that
                    // case.
                    titleText.setVisibility(View.GONE);
                }
                if(map.containsKey("endTime")) {
                    String endTime = map.get("endTime");
                    if (!TextUtils.isEmpty(endTime)) {
                        supplementText.setText("时间：" + endTime);
                    } else {
                        supplementText.setText("时间：");
                    }
                }
                if(map.containsKey("cancelReason")) {
                    remindText.setVisibility(View.VISIBLE);
                    String cancelReason = map.get("cancelReason");
                    if (!TextUtils.isEmpty(cancelReason)) {
                        remindText.setText(cancelReason);
                    } else {
                        remindText.setText("");
                    }
                }else {
                    remindText.setVisibility(View.GONE);
                }
                if(map.containsKey("message")) {
                    remindText2.setVisibility(View.VISIBLE);
                    String msg = map.get("message");
                    if (!TextUtils.isEmpty(msg)) {
                        remindText2.setText(msg);
                    } else {
                        remindText2.setText("");
                    }
                }else {
                    remindText2.setVisibility(View.GONE);
                }

            } else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_TRANSFER.getCode())) {
                // Transfer notices put "message" into the first remind row and leave the second
                // remind row as it was.
                typeText.setText("任务");
                if(map.containsKey("theme")) {
                    String theme = map.get("theme");
                    if (!TextUtils.isEmpty(theme)) {
                        contentText.setText("主题：" + theme);
                    } else {
                        contentText.setText("主题：");
                    }
                }
                if(map.containsKey("taskInitiator")) {
                    String taskInitiator = map.get("taskInitiator");
                    if(!TextUtils.isEmpty(taskInitiator)) {
                        titleText.setText("发起人：" + taskInitiator);
                    }else {
                        titleText.setText("发起人：");
                    }
                }

                if(map.containsKey("endTime")) {
                    String endTime = map.get("endTime");
                    if (!TextUtils.isEmpty(endTime)) {
                        supplementText.setText("时间：" + endTime);
                    } else {
                        supplementText.setText("时间：");
                    }
                }

                if(map.containsKey("message")) {
                    remindText.setVisibility(View.VISIBLE);
                    String msg = map.get("message");
                    if (!TextUtils.isEmpty(msg)) {
                        remindText.setText(msg);
                    } else {
                        remindText.setText("");
                    }
                }else {
                    remindText.setVisibility(View.GONE);
                }


            } else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_TRANSFER_CONFIRMED.getCode())) {
                // Confirmed transfers fill the same rows, from the same keys, as plain transfers.
                typeText.setText("任务");

                if(map.containsKey("theme")) {
                    String theme = map.get("theme");
                    if (!TextUtils.isEmpty(theme)) {
                        contentText.setText("主题：" + theme);
                    } else {
                        contentText.setText("主题：");
                    }
                }
                if(map.containsKey("taskInitiator")) {
                    String taskInitiator = map.get("taskInitiator");
                    if(!TextUtils.isEmpty(taskInitiator)) {
                        titleText.setText("发起人：" + taskInitiator);
                    }else {
                        titleText.setText("发起人：");
                    }
                }

                if(map.containsKey("endTime")) {
                    String endTime = map.get("endTime");
                    if (!TextUtils.isEmpty(endTime)) {
                        supplementText.setText("时间：" + endTime);
                    } else {
                        supplementText.setText("时间：");
                    }
                }

                if(map.containsKey("message")) {
                    remindText.setVisibility(View.VISIBLE);
                    String msg = map.get("message");
                    if (!TextUtils.isEmpty(msg)) {
                        remindText.setText(msg);
                    } else {
                        remindText.setText("");
                    }
                }else {
                    remindText.setVisibility(View.GONE);
                }

            } else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_INITIATOR_RECEIVE_TRANSFER_CONFIRMED.getCode())) {
                // When the initiator receives a confirmed transfer, the same rows and keys as a
                // plain transfer are used.
                typeText.setText("任务");

                if(map.containsKey("theme")) {
                    String theme = map.get("theme");
                    if (!TextUtils.isEmpty(theme)) {
                        contentText.setText("主题：" + theme);
                    } else {
                        contentText.setText("主题：");
                    }
                }
                if(map.containsKey("taskInitiator")) {
                    String taskInitiator = map.get("taskInitiator");
                    if(!TextUtils.isEmpty(taskInitiator)) {
                        titleText.setText("发起人：" + taskInitiator);
                    }else {
                        titleText.setText("发起人：");
                    }
                }

                if(map.containsKey("endTime")) {
                    String endTime = map.get("endTime");
                    if (!TextUtils.isEmpty(endTime)) {
                        supplementText.setText("时间：" + endTime);
                    } else {
                        supplementText.setText("时间：");
                    }
                }

                if(map.containsKey("message")) {
                    remindText.setVisibility(View.VISIBLE);
                    String msg = map.get("message");
                    if (!TextUtils.isEmpty(msg)) {
                        remindText.setText(msg);
                    } else {
                        remindText.setText("");
                    }
                }else {
                    remindText.setVisibility(View.GONE);
                }

            } else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_TRANSFER_REFUSED.getCode())) {
                // A refused transfer shows "leaveMessage" in the first remind row, where the other
                // transfer branches use "message".
                typeText.setText("任务");

                if(map.containsKey("theme")) {
                    String theme = map.get("theme");
                    if (!TextUtils.isEmpty(theme)) {
                        contentText.setText("主题：" + theme);
                    } else {
                        contentText.setText("主题：");
                    }
                }
                if(map.containsKey("taskInitiator")) {
                    String taskInitiator = map.get("taskInitiator");
                    if(!TextUtils.isEmpty(taskInitiator)) {
                        titleText.setText("发起人：" + taskInitiator);
                    }else {
                        titleText.setText("发起人：");
                    }
                }

                if(map.containsKey("endTime")) {
                    String endTime = map.get("endTime");
                    if (!TextUtils.isEmpty(endTime)) {
                        supplementText.setText("时间：" + endTime);
                    } else {
                        supplementText.setText("时间：");
                    }
                }

                if(map.containsKey("leaveMessage")) {
                    remindText.setVisibility(View.VISIBLE);
                    String msg = map.get("leaveMessage");
                    if (!TextUtils.isEmpty(msg)) {
                        remindText.setText(msg);
                    } else {
                        remindText.setText("");
                    }
                }else {
                    remindText.setVisibility(View.GONE);
                }

            } else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_REMINDER.getCode())) {
                // Task reminders hide the supplement row and show "expirationReminder" in the
                // first remind row. The end time is not shown.
                typeText.setText("任务");
                supplementText.setVisibility(View.GONE);

                if(map.containsKey("theme")) {
                    String theme = map.get("theme");
                    if (!TextUtils.isEmpty(theme)) {
                        contentText.setText("主题：" + theme);
                    } else {
                        contentText.setText("主题：");
                    }
                }
                if(map.containsKey("taskInitiator")) {
                    String taskInitiator = map.get("taskInitiator");
                    if(!TextUtils.isEmpty(taskInitiator)) {
                        titleText.setText("发起人：" + taskInitiator);
                    }else {
                        titleText.setText("发起人：");
                    }
                }

                if(map.containsKey("expirationReminder")) {
                    remindText.setVisibility(View.VISIBLE);
                    String msg = map.get("expirationReminder");
                    if (!TextUtils.isEmpty(msg)) {
                        remindText.setText(msg);
                    } else {
                        remindText.setText("");
                    }
                }else {
                    remindText.setVisibility(View.GONE);
                }

            } else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_URGE.getCode())) {
                // Urge notices hide the supplement row and both remind rows, so only the initiator
                // and theme remain.
                typeText.setText("任务");
                remindText.setVisibility(View.GONE);
                supplementText.setVisibility(View.GONE);
                remindText2.setVisibility(View.GONE);
                if(map.containsKey("theme")) {
                    String theme = map.get("theme");
                    if (!TextUtils.isEmpty(theme)) {
                        contentText.setText("主题：" + theme);
                    } else {
                        contentText.setText("主题：");
                    }
                }
                if(map.containsKey("taskInitiator")) {
                    String taskInitiator = map.get("taskInitiator");
                    if(!TextUtils.isEmpty(taskInitiator)) {
                        titleText.setText("发起人：" + taskInitiator);
                    }else {
                        titleText.setText("发起人：");
                    }
                }

            } else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_FINISHED.getCode())) {
                // A finished task puts the executive's name between the executive label and the
                // colon. Example: name "A" and content "done" give "执行人A：done". An empty theme
                // still shows the theme label.
                typeText.setText("任务完成");
                remindText.setVisibility(View.GONE);
                supplementText.setVisibility(View.GONE);
                remindText2.setVisibility(View.GONE);
                String theme = notifyBean.getTheme();
                contentText.setText("主题：" + (TextUtils.isEmpty(theme)? "": theme));
                String name = TextUtils.isEmpty(notifyBean.getTaskExcutive())? "": notifyBean.getTaskExcutive();
                String content = TextUtils.isEmpty(notifyBean.getContent())? "": notifyBean.getContent();
                titleText.setText("执行人"+ name +"：" + content);
            }else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_MARK_WITH_FINISH.getCode())) {
                // When a task is marked finished, the initiator and the content are shown without
                // any label prefix.
                typeText.setText("任务完成");
                supplementText.setVisibility(View.GONE);
                String theme = notifyBean.getTheme();
                String taskInitiator = TextUtils.isEmpty(notifyBean.getTaskInitiator())? "": notifyBean.getTaskInitiator();
                String content = TextUtils.isEmpty(notifyBean.getContent())? "": notifyBean.getContent();
                titleText.setText(taskInitiator);
                contentText.setText(content);
            } else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_MEETING_NEW.getCode())) {
                // A new meeting reads the sponsor from "conferenceSponsor" and the time from
                // "startTime", and it hides the first remind row.
                typeText.setText("会议确认");
                remindText.setVisibility(View.GONE);
                if(map.containsKey("conferenceSponsor")) {
                    String conferenceSponsor = map.get("conferenceSponsor");
                    if (!TextUtils.isEmpty(conferenceSponsor)) {
                        titleText.setText("发起人：" + conferenceSponsor);
                    } else {
                        titleText.setText("发起人：");
                    }
                }
                if(map.containsKey("theme")) {
                    String theme = map.get("theme");
                    if (!TextUtils.isEmpty(theme)) {
                        contentText.setText("主题：" + theme);
                    } else {
                        contentText.setText("主题：");
                    }
                }
                if(map.containsKey("startTime")) {
                    String startTime = map.get("startTime");
                    if (!TextUtils.isEmpty(startTime)) {
                        supplementText.setText("时间：" + startTime);
                    } else {
                        supplementText.setText("时间：");
                    }
                }
            } else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_MEETING_REMINDER.getCode())) {
                typeText.setText("会议提醒");
                // Meeting reminders use the longer meeting-theme label in place of the plain theme
                // label.
                if(map.containsKey("theme")) {
                    String theme = map.get("theme");
                    if (!TextUtils.isEmpty(theme)) {
                        contentText.setText("会议主题："+ theme);
                    } else {
                        contentText.setText("会议主题：");
                    }
                }
                if(map.containsKey("conferenceSponsor")) {
                    String conferenceSponsor = map.get("conferenceSponsor");
                    if(!TextUtils.isEmpty(conferenceSponsor)) {
                        titleText.setText("发起人：" + conferenceSponsor);
                    }else {
                        titleText.setText("发起人：");
                    }
                }

                // The supplement row is shown only when a start time key exists, so a row hidden
                // by an earlier binding can come back here.
                if(map.containsKey("startTime")) {
                    supplementText.setVisibility(View.VISIBLE);
                    String time = map.get("startTime");
                    if(!TextUtils.isEmpty(time)) {
                        supplementText.setText("时间：" + time);
                    }else {
                        supplementText.setText("时间：");
                    }
                }else {
                    supplementText.setVisibility(View.GONE);
                }
                // There is no else branch here, so when "expirationReminder" is absent the first
                // remind row keeps whatever visibility it had before.
                if(map.containsKey("expirationReminder")) {
                    remindText.setVisibility(View.VISIBLE);
                    String msg = map.get("expirationReminder");
                    if (!TextUtils.isEmpty(msg)) {
                        remindText.setText(msg);
                    } else {
                        remindText.setText("");
                    }
                }

                if(map.containsKey("message")) {
                    remindText2.setVisibility(View.VISIBLE);
                    String msg = map.get("message");
                    if (!TextUtils.isEmpty(msg)) {
                        remindText2.setText(msg);
                    } else {
                        remindText2.setText("");
                    }
                }else {
                    remindText2.setVisibility(View.GONE);
                }

            } else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_MEETING_CANCEL.getCode())) {
                typeText.setText("会议取消");
                if(map.containsKey("theme")) {
                    String theme = map.get("theme");
                    if (!TextUtils.isEmpty(theme)) {
                        contentText.setText("主题：" + theme);
                    } else {
                        contentText.setText("主题：");
                    }
                }
                if(map.containsKey("conferenceSponsor")) {
                    String conferenceSponsor = map.get("conferenceSponsor");
                    if (!TextUtils.isEmpty(conferenceSponsor)) {
                        titleText.setText("发起人：" + conferenceSponsor);
                    } else {
                        titleText.setText("发起人：");
                    }
                }
                // These values stay null when the key is absent, and also when the JSON value is
                // null.
                String startTime = null;
                String endTime = null;
                if(map.containsKey("startTime")) {
                    startTime = map.get("startTime");
                }
                if(map.containsKey("endTime")) {
                    endTime = map.get("endTime");
                }
                // The time text depends mainly on the start time. With no start time it is empty
                // even if an end time exists; with only a start time it is that value; with both
                // it is "start-end". Example: "09:00" and "10:00" give "时间：09:00-10:00".
                String t = "";
                if(startTime == null) {
                } else if(endTime == null) {
                    t = startTime;
                } else {
                    t = startTime + "-" + endTime;
                }
                supplementText.setText("时间：" + t);
                if(map.containsKey("message")) {
                    remindText2.setVisibility(View.VISIBLE);
                    String msg = map.get("message");
                    if (!TextUtils.isEmpty(msg)) {
                        remindText2.setText(msg);
                    } else {
                        remindText2.setText("");
                    }
                }else {
                    remindText2.setVisibility(View.GONE);
                }

                if(map.containsKey("cancelReason")) {
                    remindText.setVisibility(View.VISIBLE);
                    String cancelReason = map.get("cancelReason");
                    if (!TextUtils.isEmpty(cancelReason)) {
                        remindText.setText(cancelReason);
                    } else {
                        remindText.setText("");
                    }
                }else {
                    remindText.setVisibility(View.GONE);
                }

            } else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_MEETING_UPDATE.getCode())) {
                // Meeting updates prefix the update reason with the modification-reason label and
                // show "message" in the second remind row.
                typeText.setText("会议修改");
                if(map.containsKey("theme")) {
                    String theme = map.get("theme");
                    if (!TextUtils.isEmpty(theme)) {
                        contentText.setText("会议主题："+ theme);
                    } else {
                        contentText.setText("会议主题：");
                    }
                }

                if(map.containsKey("conferenceSponsor")) {
                    String conferenceSponsor = map.get("conferenceSponsor");
                    if (!TextUtils.isEmpty(conferenceSponsor)) {
                        titleText.setText("发起人：" + conferenceSponsor);
                    } else {
                        titleText.setText("发起人：");
                    }
                }
                if(map.containsKey("startTime")) {
                    String t = map.get("startTime");
                    if (!TextUtils.isEmpty(t)) {
                        supplementText.setText("时间：" + t);
                    } else {
                        supplementText.setText("时间：");
                    }
                }
                if(map.containsKey("updateReason")) {
                    remindText.setVisibility(View.VISIBLE);
                    String updateReason = map.get("updateReason");
                    if (!TextUtils.isEmpty(updateReason)) {
                        remindText.setText("修改原因："+ updateReason);
                    } else {
                        remindText.setText("修改原因：");
                    }
                }else {
                    remindText.setVisibility(View.GONE);
                }

                if(map.containsKey("message")) {
                    remindText2.setVisibility(View.VISIBLE);
                    String msg = map.get("message");
                    if (!TextUtils.isEmpty(msg)) {
                        remindText2.setText(msg);
                    } else {
                        remindText2.setText("");
                    }
                }else {
                    remindText2.setVisibility(View.GONE);
                }

            } else if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_SCHEDULE_REMINDER.getCode())) {
                // Schedule reminders hide the title and supplement rows, leaving only the theme
                // and the expiration reminder.
                typeText.setText("日程");
                titleText.setVisibility(View.GONE);
                supplementText.setVisibility(View.GONE);
                if(map.containsKey("theme")) {
                    String theme = map.get("theme");
                    if (!TextUtils.isEmpty(theme)) {
                        contentText.setText("主题：" + theme);
                    } else {
                        contentText.setText("主题：");
                    }
                }
                if(map.containsKey("expirationReminder")) {
                    remindText.setVisibility(View.VISIBLE);
                    String msg = map.get("expirationReminder");
                    if (!TextUtils.isEmpty(msg)) {
                        remindText.setText(msg);
                    } else {
                        remindText.setText("");
                    }
                }else {
                    remindText.setVisibility(View.GONE);
                }

            } else if (msgType.equals(CalendarMessageType.WKRPT_RULE_CREATED.getCode())) {
                // A newly created report rule shows the bean's title and content as they are, with
                // empty or null values shown as "", and hides the supplement row.
                typeText.setText("工作汇报");
                if("D".equals(notifyBean.getReportType())) {
                }else if("W".equals(notifyBean.getReportType())) {
                }else if("M".equals(notifyBean.getReportType())) {
                }
                titleText.setText((TextUtils.isEmpty(notifyBean.getTitle())? "": notifyBean.getTitle()));
                contentText.setText((TextUtils.isEmpty(notifyBean.getContent())? "": notifyBean.getContent()));

                supplementText.setVisibility(View.GONE);
            } else if (msgType.equals(CalendarMessageType.WKRPT_REMIND_SUBMIT.getCode())) {
                // Report submit reminders are bound in the same way as a newly created rule.
                typeText.setText("工作汇报");
                if("D".equals(notifyBean.getReportType())) {
                }else if("W".equals(notifyBean.getReportType())) {
                }else if("M".equals(notifyBean.getReportType())) {
                }
                titleText.setText((TextUtils.isEmpty(notifyBean.getTitle())? "": notifyBean.getTitle()));
                contentText.setText((TextUtils.isEmpty(notifyBean.getContent())? "": notifyBean.getContent()));

                supplementText.setVisibility(View.GONE);
            }
        }

    }
    private void initViews(){
        // Every id comes from the dialog_job layout. A cast fails at runtime if the layout's view
        // types differ from the ones written here.
        typeIcon = (ImageView)findViewById(R.id.ivType);
        typeText = (TextView)findViewById(R.id.tvType);
        titleText =(TextView)findViewById(R.id.tvTitle);
        contentText = (TextView)findViewById(R.id.tvContent);
        supplementText = (TextView)findViewById(R.id.tvSupplement);
        cancelText = (TextView)findViewById(R.id.tvCancel);
        jumpLayout = (RelativeLayout)findViewById(R.id.rlJump);
        remindText =(TextView)findViewById(R.id.tvRemind);
        remindText2 =(TextView)findViewById(R.id.tvRemind2);
        // Only the jump area and the cancel text report clicks, and onClick handles exactly these
        // two ids.
        jumpLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rlJump:
                // msgType is null when bindMessage never ran or stopped early. In that case no
                // link is opened, but the activity still finishes.
                if(!(msgType==null)){
                    jumpToUrl(msgType);
                }
                // The dialog closes after a jump attempt whether or not a URL was found.
                finish();
                break;
            case R.id.tvCancel:
                finish();
                break;
            default:
                break;
        }

    }

    //打开通知携带的链接
    public void jumpToUrl(String request) {
        // The link comes only from the bean's URL field, not from the message type. A null or
        // empty URL opens nothing.
        String PcUrl = notifyBean.getUrl();
        if (!TextUtils.isEmpty(PcUrl)) {
            // This activity is passed as the Context for opening the link.
            NetWorkUtils.openUrl(JobMeetingDialog.this, PcUrl);
        }

    }
    @Override
    public void onAttachedToWindow() {
        // The decor view only holds WindowManager.LayoutParams once it is attached to a window,
        // which is why the gravity is changed here and not in onCreate.
        super.onAttachedToWindow();
        super.onAttachedToWindow();
        View view = getWindow().getDecorView();
        WindowManager.LayoutParams Params = (WindowManager.LayoutParams) view.getLayoutParams();
        Params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // updateViewLayout applies the changed gravity to the window that is already showing, so
        // the dialog moves to the top of the screen.
        getWindowManager().updateViewLayout(view, Params);
    }
}
