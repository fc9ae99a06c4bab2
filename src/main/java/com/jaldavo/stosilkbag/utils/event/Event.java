/*
 * Immutable event posted through EventBus; subscribers tell events apart by code.
 */
package com.jaldavo.stosilkbag.utils.event;

/**
 * EventBus 通用事件：code 区分事件，data 为附带的数据（可为空）
 */
public class Event {
    private int code;
    private Object data;

    public Event(int code) {
        // Delegates with null data, so getData may return null.
        this(code, null);
    }

    public Event(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
