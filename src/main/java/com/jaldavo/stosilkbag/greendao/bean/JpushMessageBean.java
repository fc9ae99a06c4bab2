/*
 * Holds one stored push message as a plain bean that JpushMessageBeanDao reads from and writes to
 * the JPUSH_MESSAGE_BEAN table. The full constructor takes values in column order, key first. key
 * is null until the row is inserted, when the DAO sets it to the new row id. A non-null key makes
 * later saves update that row instead of inserting a new one. time and isRead are primitives, so
 * they always have a value and map to NOT NULL columns.
 */
package com.jaldavo.stosilkbag.greendao.bean;

import java.io.Serializable;

/**
 * 极光推送消息，表 JPUSH_MESSAGE_BEAN 的一行，见 JpushMessageBeanDao。
 * key 是自增主键；id 是消息的类别名（如“任务通知”），不唯一。
 */
public class JpushMessageBean implements Serializable {

    /**
     * Boxed so that null can mean "not yet inserted"; SQLite then assigns the value on insert.
     */
    private Long key;
    private long time;
    private String content;
    /**
     * Stored as 1 or 0 in IS_READ. The accessors are named getIsRead and setIsRead, and the DAO
     * calls them by those names.
     */
    private boolean isRead;
    private String type;
    private String userId;
    private String id;
    private String meetingId;
    private String uuid;
    private String url;

    public JpushMessageBean(Long key, long time, String content, boolean isRead, String type,
                            String userId, String id, String meetingId, String uuid, String url) {
        this.key = key;
        this.time = time;
        this.content = content;
        this.isRead = isRead;
        this.type = type;
        this.userId = userId;
        this.id = id;
        this.meetingId = meetingId;
        this.uuid = uuid;
        this.url = url;
    }

    public JpushMessageBean() {
    }

    public Long getKey() {
        return key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
