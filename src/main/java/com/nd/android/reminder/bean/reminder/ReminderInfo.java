package com.nd.android.reminder.bean.reminder;

import java.util.Map;

/**
 * One dynamic of a user: its content type, its time and the payload its content view shows. uid 0 is a
 * notice of the system.
 */
public class ReminderInfo {
    private long id;
    private long uid;
    private String type;
    private long time;
    private Map<String, Object> payload;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Map<String, Object> getPayload() {
        return payload;
    }

    public void setPayload(Map<String, Object> payload) {
        this.payload = payload;
    }
}
