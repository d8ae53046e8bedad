package com.nd.social.trade.sdk.trade.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Stand-in (trade SDK): the shipment of an order. */
public class DeliverInfo {
    @JsonProperty("express_name")
    private String expressName;
    @JsonProperty("express_code")
    private String expressCode;

    public String getExpressName() {
        return expressName;
    }

    public String getExpressCode() {
        return expressCode;
    }
}
