package com.nd.android.reminder.bean.user;

import java.util.ArrayList;
import java.util.List;

/**
 * User ids of a forbid list: the users whose dynamics I don't receive.
 */
public class UserForbidList {
    private List<Long> uids = new ArrayList<>();

    public UserForbidList() {
    }

    public UserForbidList(List<Long> uids) {
        this.uids = uids;
    }

    public List<Long> getUids() {
        return uids;
    }

    public void setUids(List<Long> uids) {
        this.uids = uids;
    }
}
