package com.nd.social.trade.sdk.trade.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** Stand-in (trade SDK): a page of orders. */
public class OrderInfoList {
    @JsonProperty("items")
    private List<OrderInfo> items;

    public List<OrderInfo> getItems() {
        return items;
    }
}
