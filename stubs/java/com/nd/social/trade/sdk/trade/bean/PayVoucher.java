package com.nd.social.trade.sdk.trade.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/** Stand-in (trade SDK): the charge of an order, which the payment component pays. */
public class PayVoucher {
    @JsonProperty("charge")
    private Map<String, Object> charge;

    public Map<String, Object> getCharge() {
        return charge;
    }
}
