package com.nd.android.backpacksystem.sdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Stand-in (backpack SDK): a kind of item, with the message that goes with it when given. */
public class ItemType {
    private int id;
    private String name;
    @JsonProperty("send_msg")
    private String sendMsg;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSendMsg() {
        return sendMsg;
    }
}
