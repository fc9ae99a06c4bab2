/*
 * Maps the code strings carried in push messages to display texts, with one constant per calendar
 * task, meeting, schedule or work-report event. getNameByCode turns a received code into its text
 * by scanning the constants in declaration order.
 */
package com.jaldavo.stosilkbag.enums;

import android.text.TextUtils;

public enum PushMessageTypeEnum {
    /**
     * 消息推送各种场景type
     */
    //calendar新建任务
    MSGTYPE_CALENDAR_TASK_NEW("TASK_NEW", "发布了新的任务请及时接收"),
    //calendar回复任务
    MSGTYPE_CALENDAR_TASK_REPLY("TASK_REPLY", "任务回复"),
    //calendar编辑任务
    MSGTYPE_CALENDAR_TASK_EDIT("TASK_UPDATE", "修改了任务，请查看"),
    //calendar发起者取消任务
    MSGTYPE_CALENDAR_TASK_CANCEL("TASK_CANCELED", "取消了任务，请查看"),
    //calendar转接
    MSGTYPE_CALENDAR_TASK_TRANSFER("TASK_TRANSFER_TO_YOU", "将任务转接给了你，请查看"),
    //确认转接
    MSGTYPE_CALENDAR_TASK_TRANSFER_CONFIRMED("TASK_TRANSFER_ACCPTED","已接收受了你转接的任务，请查看"),
    //回显发起人邀请人转接成功
    MSGTYPE_CALENDAR_TASK_INITIATOR_RECEIVE_TRANSFER_CONFIRMED("TASK_TRANSFER_TO","将任务转接给了"),
    //拒绝转接
    MSGTYPE_CALENDAR_TASK_TRANSFER_REFUSED("TASK_UNACCEPTED", "不接受你转接的任务，请查看"),
    //任务临近截止时间提醒
    MSGTYPE_CALENDAR_TASK_REMINDER("TASK_REMINDER", "发布的任务截止时间还有10分钟，请尽快完成"),
    //催促完成任务
    MSGTYPE_CALENDAR_TASK_URGE("TASK_OVERDUE", "催促你完成任务，请查看"),
    //任务已完成
    MSGTYPE_CALENDAR_TASK_FINISHED("TASK_FINISHIED", "已完成了你发布的任务，请查看"),
    //任务被标记完成
    MSGTYPE_CALENDAR_TASK_MARK_WITH_FINISH("TASK_MARK_WITH_FINISHI", "将他（她）发布的任务已标记完成，请查看"),

    //calendar新建会议
    MSGTYPE_CALENDAR_MEETING_NEW("MEETING_NEW", "发起了一个新的会议，请查看详情"),
    //calendar取消会议
    MSGTYPE_CALENDAR_MEETING_CANCEL("MEETING_CANCEL", "取消了会议，请查看详情"),
    //calendar编辑会议
    MSGTYPE_CALENDAR_MEETING_UPDATE("MEETING_UPDATE", "修改了会议内容，请查看详情"),
    //calendar会议提醒
    MSGTYPE_CALENDAR_MEETING_REMINDER("MEETING_REMINDER", "会议提醒"),
    // calendar日程提醒
    MSGTYPE_CALENDAR_SCHEDULE_REMINDER("SCHEDULE_REMINDER", "日程提醒"),

    //calendar确认转交
    MSGTYPE_CALENDAR_TASK_TRANSFER_NEGATIVE("TASK_TRANSFER_ACCPTED", "转交确认"),
    /**
     * This constant and the next have the same display name as the constant above them, so only
     * their codes tell them apart.
     */
    MSGTYPE_CONSULTATIVE("MSGTYPE_CONSULTATIVE", "转交确认"),
    MSGTYPE_ADD("MSGTYPE_ADD", "转交确认"),

    // 工作报告新规则提醒
    WKRPT_RULE_CREATED("WKRPT_RULE_CREATED", "工作报告新规则提醒"),
    // 工作报告提交提醒
    WKRPT_REMIND_SUBMIT("WKRPT_REMIND_SUBMIT", "工作报告提交提醒");
    /**
     * Matched exactly and case-sensitively by getNameByCode. TASK_TRANSFER_ACCPTED belongs to two
     * constants, so looking up that code always lands on the earlier-declared one.
     */
    private String code;
    private String name;

    PushMessageTypeEnum(String code, String name) {
        this.setCode(code);
        this.setName(name);
    }

    public String getCode() {
        return code;
    }

    /**
     * Each enum constant is one shared instance, so a code or name set here is what every later
     * getNameByCode call sees for that constant.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns null when the code is null or empty, and when no constant has that code. Otherwise
     * it returns the name of the first match. For example, TASK_TRANSFER_ACCPTED gives the name of
     * MSGTYPE_CALENDAR_TASK_TRANSFER_CONFIRMED, because the loop breaks before it reaches
     * MSGTYPE_CALENDAR_TASK_TRANSFER_NEGATIVE.
     */
    public static String getNameByCode(String code) {
        String name = null;
        if (!TextUtils.isEmpty(code)) {
            for (PushMessageTypeEnum pushMessageTypeEnum : values()) {
                if (pushMessageTypeEnum.getCode().equals(code)) {
                    name = pushMessageTypeEnum.getName();
                    break;
                }
            }
        }
        return name;
    }

}
