package com.nd.android.backpacksystem.sdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Stand-in (backpack SDK): the items of one type that a user owns. */
public class Item {
    @JsonProperty("item_type_id")
    private int itemTypeId;
    @JsonProperty("uid")
    private long uid;
    @JsonProperty("count")
    private int count;
}
