package com.nd.android.reminderui.bean;

import com.nd.android.reminder.bean.reminder.ReminderInfo;

/**
 * One row of the reminder list: its header and, by content type, the payload of its content view.
 */
public class ReminderMainListItemInfo {
    private HeaderInfo headerInfo;
    private String contentType;
    private Object payload;

    public ReminderMainListItemInfo(ReminderInfo info) {
        headerInfo = new HeaderInfo(info.getUid(), info.getTime());
        contentType = info.getType();
        payload = info.getPayload();
    }

    public HeaderInfo getHeaderInfo() {
        return headerInfo;
    }

    public String getContentType() {
        return contentType;
    }

    public Object getPayload() {
        return payload;
    }
}
