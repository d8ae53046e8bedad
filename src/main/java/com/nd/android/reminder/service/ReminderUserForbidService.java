package com.nd.android.reminder.service;

import com.nd.android.reminder.bean.user.UserForbidList;
import com.nd.android.reminder.util.ReminderSdkLog;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * My forbid list on the reminder server. Users added to it are posted on the EventBus, so open pages can drop
 * or show them.
 */
public class ReminderUserForbidService extends RestDao<UserForbidList> {

    @Override
    protected String getResourceUri() {
        return "${ReminderUrl}forbids";
    }

    public UserForbidList getForbidUsers() throws DaoException {
        long begin = System.currentTimeMillis();
        UserForbidList list = get();
        ReminderSdkLog.writeLog(getResourceUri(), begin);
        return list;
    }

    /** Adds the users; the answer holds those of them that are now on the list. */
    public UserForbidList setSingleUsers(List<Long> uids) throws DaoException {
        long begin = System.currentTimeMillis();
        UserForbidList list = post(new UserForbidList(uids));
        ReminderSdkLog.writeLog(getResourceUri(), begin);
        if (list != null && !list.getUids().isEmpty()) {
            EventBus.getDefault().post(list);
        }
        return list;
    }

    /** Takes the user off the list; the answer is the list left. */
    public UserForbidList removeSingleUser(long uid) throws DaoException {
        String url = getResourceUri() + "/actions/remove";
        long begin = System.currentTimeMillis();
        UserForbidList list = post(url, new UserForbidList(Collections.singletonList(uid)), null, UserForbidList.class);
        ReminderSdkLog.writeLog(url, begin);
        return list;
    }
}
