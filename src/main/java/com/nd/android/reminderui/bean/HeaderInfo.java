package com.nd.android.reminderui.bean;

/**
 * What a row header shows: the user (0: a notice of the system) and the time of the dynamic.
 */
public class HeaderInfo {
    private long uid;
    private long version;

    public HeaderInfo(long uid, long version) {
        this.uid = uid;
        this.version = version;
    }

    public long getUid() {
        return uid;
    }

    public long getVersion() {
        return version;
    }
}
