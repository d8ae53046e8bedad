package com.nd.android.reminder.bean.user;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * My privacy setting: whether my latest dynamic shows in the chat screens of others.
 */
public class ReminderPrivacy {
    @JsonProperty("chat_dynamic")
    private boolean chatDynamic = true;

    public ReminderPrivacy() {
    }

    public ReminderPrivacy(boolean chatDynamic) {
        this.chatDynamic = chatDynamic;
    }

    public boolean isChatDynamic() {
        return chatDynamic;
    }
}
