/*
 * One enum constant holds one instance of each of the three reminder services, made with the enum.
 * Every getter hands back that same object rather than a new one, so callers share the services.
 */
package com.nd.android.reminder.service;

/**
 * Hands out the reminder SDK's services.
 */
public enum ReminderServiceFactory {
    INSTANCE;

    private final ReminderListService mListService = new ReminderListService();
    private final ReminderUserForbidService mUserForbidService = new ReminderUserForbidService();
    private final ReminderPrivacyService mPrivacyService = new ReminderPrivacyService();

    public ReminderListService getReminderListService() {
        return mListService;
    }

    public ReminderUserForbidService getReminderUserForbidService() {
        return mUserForbidService;
    }

    public ReminderPrivacyService getReminderPrivacyService() {
        return mPrivacyService;
    }
}
