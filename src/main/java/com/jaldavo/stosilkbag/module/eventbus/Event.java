package com.jaldavo.stosilkbag.module.eventbus;

/**
 * 快件留言界面间的 EventBus 事件：code 区分事件（发出留言后、分配留言后）
 */
public class Event {
    private int code;

    public Event(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
