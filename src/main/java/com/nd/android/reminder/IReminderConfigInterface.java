package com.nd.android.reminder;

/**
 * What the reminder SDK needs from its host: the current user and the reminder server's address.
 */
public interface IReminderConfigInterface {
    long getCurrentUid();

    String getRemindergUrl();
}
