/*
 * Lists the push message types the app recognises, grouped into consultation, task, meeting,
 * schedule and work-report messages. getCode returns the constant's own name, so each constant
 * name must equal the incoming msgType string exactly. Renaming a constant stops it from matching.
 * Labels are display text only.
 */
package com.jaldavo.stosilkbag.codes;

/**
 * 推送消息类型：code 为推送附加数据里的 msgType（即常量名），label 为说明
 */
public enum CalendarMessageType {
    MSGTYPE_CONSULTATIVE("咨询消息"),
    MSGTYPE_ADD("新增数据"),
    //任务
    MSGTYPE_CALENDAR_TASK_NEW("任务发布"),
    MSGTYPE_CALENDAR_TASK_EDIT("任务修改"),
    MSGTYPE_CALENDAR_TASK_REPLY("任务拒绝"),
    MSGTYPE_CALENDAR_TASK_CANCEL("任务取消"),
    MSGTYPE_CALENDAR_TASK_TRANSFER("任务转交"),
    MSGTYPE_CALENDAR_TASK_TRANSFER_CONFIRMED("任务转交-已确认"),
    MSGTYPE_CALENDAR_TASK_INITIATOR_RECEIVE_TRANSFER_CONFIRMED("任务转交-发起人收到确认"),
    MSGTYPE_CALENDAR_TASK_TRANSFER_REFUSED("任务转交-已拒绝"),
    MSGTYPE_CALENDAR_TASK_TRANSFER_NEGATIVE("任务转交-未处理"),
    MSGTYPE_CALENDAR_TASK_REMINDER("任务提醒"),
    MSGTYPE_CALENDAR_TASK_URGE("任务催办"),
    MSGTYPE_CALENDAR_TASK_FINISHED("任务完成"),
    MSGTYPE_CALENDAR_TASK_MARK_WITH_FINISH("任务标记完成"),
    //会议
    MSGTYPE_CALENDAR_MEETING_NEW("会议确认"),
    MSGTYPE_CALENDAR_MEETING_REMINDER("会议提醒"),
    MSGTYPE_CALENDAR_MEETING_CANCEL("会议取消"),
    MSGTYPE_CALENDAR_MEETING_UPDATE("会议修改"),
    //日程
    MSGTYPE_CALENDAR_SCHEDULE_REMINDER("日程提醒"),
    //工作汇报
    WKRPT_RULE_CREATED("工作汇报-规则创建"),
    WKRPT_REMIND_SUBMIT("工作汇报-提交提醒");

    private final String label;

    CalendarMessageType(String label) {
        this.label = label;
    }

    /**
     * Returns name(), so MSGTYPE_ADD yields the string MSGTYPE_ADD. There is no separate code
     * field that could drift from the constant.
     */
    public String getCode() {
        return name();
    }

    public String getLabel() {
        return label;
    }
}
