package com.nd.android.reminder.service;

import android.text.TextUtils;

import com.nd.android.reminder.bean.reminder.ReminderList;
import com.nd.android.reminder.common.ToolUtils;
import com.nd.android.reminder.util.ReminderSdkLog;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * The dynamics on the reminder server, newest first, of the content types the caller can show.
 */
public class ReminderListService extends RestDao<ReminderList> {

    @Override
    protected String getResourceUri() {
        return "${ReminderUrl}reminders";
    }

    /** A page of my friends' dynamics, without those of the users I forbid. */
    public ReminderList getReminderList(int offset, int limit, Collection<String> types) throws DaoException {
        return getList(getResourceUri(), null, offset, limit, types);
    }

    /** A page of one user's dynamics, empty when the user keeps them out of chats. */
    public ReminderList getUserReminderList(long uid, int offset, int limit, Collection<String> types) throws DaoException {
        return getList("${ReminderUrl}users/${uid}/reminders", Collections.<String, Object>singletonMap("uid", uid), offset, limit, types);
    }

    private ReminderList getList(String uri, Map<String, Object> args, int offset, int limit, Collection<String> types) throws DaoException {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("types", TextUtils.join(",", new LinkedHashSet<>(types)));
        String url = uri + "?" + ToolUtils.getParamString(params);
        long begin = System.currentTimeMillis();
        ReminderList list = get(url, args, ReminderList.class);
        ReminderSdkLog.writeLog(url, begin);
        return list;
    }
}
