/*
 * Turns an incoming push payload into a stored message record for the logged-in employee. saveDB
 * drops the payload when it is null, has no message type, or no employee id can be read from the
 * application's login data, and it also drops consultation and add messages. It then fills
 * category fields through separate type checks for tasks, meetings, schedules and work reports,
 * stamps the common fields, and hands the record to JpushMessageHelper for insertion.
 */
package com.jaldavo.stosilkbag.utils.jpush;

import android.text.TextUtils;

import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.codes.CalendarMessageType;
import com.jaldavo.stosilkbag.greendao.bean.JpushMessageBean;
import com.jaldavo.stosilkbag.greendao.dao.JpushMessageHelper;
import com.jaldavo.stosilkbag.module.notify.NotifyMapBean;
import com.jaldavo.stosilkbag.uikit.common.util.text.KeywordHighlighter;

/**
 * 推送保存、删除数据库帮助类
 */

public class JPushDBUtils {

    /**
     * 消息数据库保存或者修改
     * 1.会议、日程、任务、工作汇报
     * 2.咨询、新增类消息不做处理
     */
    public static void saveDB(NotifyMapBean bean) {
        // Each guard returns before anything is written, so with no login or no employee id the
        // push is not stored at all.
        if (bean == null || TextUtils.isEmpty(bean.getMsgType())) {
            return;
        } else {
            if (STOApplication.getLoginBean() == null || STOApplication.getLoginBean().getLoginResp() == null || STOApplication.getLoginBean().getLoginResp().getEmployee() == null) {
                return;
            } else {
                if (TextUtils.isEmpty(STOApplication.getLoginBean().getLoginResp().getEmployee().getId())) {
                    return;
                }
            }
        }

        // The guards above checked every link of this chain, so it cannot be null here.
        String employeeId = STOApplication.getLoginBean().getLoginResp().getEmployee().getId();
        String msgType = bean.getMsgType();
        // The record is created before the category checks, so a type that matches none of them
        // still reaches the insert with only the common fields set at the end.
        JpushMessageBean jpushMessageBean = new JpushMessageBean();
        if (msgType.equals(CalendarMessageType.MSGTYPE_CONSULTATIVE.getCode()) || msgType.equals(CalendarMessageType.MSGTYPE_ADD.getCode())) {//咨询消息不做处理
            return;
        }

        // Thirteen task codes share one storage shape: type "3", a fixed task label as id, and the
        // task id stored in the meeting-id column.
        if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_NEW.getCode()) || msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_REPLY.getCode()) ||
                msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_EDIT.getCode()) || msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_CANCEL.getCode()) ||
                msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_TRANSFER.getCode()) || msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_TRANSFER_CONFIRMED.getCode()) ||
                msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_INITIATOR_RECEIVE_TRANSFER_CONFIRMED.getCode()) || msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_TRANSFER_REFUSED.getCode()) ||
                msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_REMINDER.getCode()) || msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_URGE.getCode()) ||
                msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_FINISHED.getCode()) || msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_MARK_WITH_FINISH.getCode()) ||
                msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_TRANSFER_NEGATIVE.getCode())){//任务数据库
            jpushMessageBean.setType("3");
            // Null parts become empty strings so the concatenation below never produces the text
            // "null".
            String Theme = TextUtils.isEmpty(bean.getTheme()) ? "" : bean.getTheme();
            String sponsor = TextUtils.isEmpty(bean.getTaskInitiator()) ? "" : bean.getTaskInitiator();
            String taskExcutive = TextUtils.isEmpty(bean.getTaskExcutive()) ? "" : bean.getTaskExcutive();

            // Reply, finished and mark-finished codes credit the executor, and every other task
            // code credits the initiator. With executor X and theme T the content is "X:T"; with
            // an empty executor it is just "T".
            if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_REPLY.getCode()) || msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_FINISHED.getCode())
                    || msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_TASK_MARK_WITH_FINISH.getCode())) {//更改状态时，推送的是执行人

                jpushMessageBean.setContent(!TextUtils.isEmpty(taskExcutive) ? taskExcutive + ":" + Theme : Theme);
            } else {
                jpushMessageBean.setContent(!TextUtils.isEmpty(sponsor) ? sponsor + ":" + Theme : Theme);
            }

            jpushMessageBean.setMeetingId(bean.getTaskId());
            jpushMessageBean.setId("任务通知");
        }


        if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_MEETING_NEW.getCode())
                || msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_MEETING_CANCEL.getCode())
                || msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_MEETING_UPDATE.getCode())
                || msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_MEETING_REMINDER.getCode())) {//会议数据库
            // Meetings store the payload id, not a task id, in the meeting-id column; content is
            // sponsor:theme, or the theme alone when there is no sponsor.
            jpushMessageBean.setType("2");
            String Theme = TextUtils.isEmpty(bean.getTheme()) ? "" : bean.getTheme();
            String sponsor = TextUtils.isEmpty(bean.getConferenceSponsor()) ? "" : bean.getConferenceSponsor();
            jpushMessageBean.setContent(!TextUtils.isEmpty(sponsor) ? sponsor + ":" + Theme : Theme);
            jpushMessageBean.setId("会议通知");
            jpushMessageBean.setMeetingId(bean.getId());
        }

        if (msgType.equals(CalendarMessageType.MSGTYPE_CALENDAR_SCHEDULE_REMINDER.getCode())) {//日程数据库
            // Schedule reminders keep only the theme as content, with no sponsor prefix.
            jpushMessageBean.setType("1");
            jpushMessageBean.setContent(TextUtils.isEmpty(bean.getTheme()) ? "" : bean.getTheme());
            jpushMessageBean.setId("日程通知");
            jpushMessageBean.setMeetingId(bean.getId());
        }

        if (msgType.equals(CalendarMessageType.WKRPT_RULE_CREATED.getCode()) || msgType.equals(CalendarMessageType.WKRPT_REMIND_SUBMIT.getCode())) {//工作汇报数据库
            // Work reports take the payload content unchanged and store the notice id as the
            // record's meeting id.
            jpushMessageBean.setType("4");
            jpushMessageBean.setContent(bean.getContent());
            jpushMessageBean.setMeetingId(bean.getNoticeId());
            jpushMessageBean.setId("工作汇报通知");
        }

        // Whatever its category, each stored record gets a fresh uuid, the current employee as
        // owner, unread state and the receive time in milliseconds.
        jpushMessageBean.setUuid(KeywordHighlighter.generateUuid());
        jpushMessageBean.setUserId(employeeId);
        jpushMessageBean.setIsRead(false);
        jpushMessageBean.setTime(System.currentTimeMillis());
        jpushMessageBean.setUrl(TextUtils.isEmpty(bean.getUrl()) ? "" : bean.getUrl());

        JpushMessageHelper.insertMessage(jpushMessageBean);
    }
}
