/*
 * Reads and saves my chat privacy setting on the reminder server through the inherited REST get
 * and post. Each call is timed from just before the request and logged with the resource address
 * once it returns.
 */
package com.nd.android.reminder.service;

import com.nd.android.reminder.bean.user.ReminderPrivacy;
import com.nd.android.reminder.util.ReminderSdkLog;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * My privacy setting on the reminder server.
 */
public class ReminderPrivacyService extends RestDao<ReminderPrivacy> {

    @Override
    protected String getResourceUri() {
        return "${ReminderUrl}privacy";
    }

    public ReminderPrivacy getPrivacy() throws DaoException {
        long begin = System.currentTimeMillis();
        // A failed request throws DaoException out of this method, so the timing below is logged
        // only for calls that answer.
        ReminderPrivacy privacy = get();
        ReminderSdkLog.writeLog(getResourceUri(), begin);
        return privacy;
    }

    /** Saves the setting; the answer is the setting saved. */
    public ReminderPrivacy setPrivacy(ReminderPrivacy privacy) throws DaoException {
        long begin = System.currentTimeMillis();
        ReminderPrivacy saved = post(privacy);
        ReminderSdkLog.writeLog(getResourceUri(), begin);
        return saved;
    }
}
