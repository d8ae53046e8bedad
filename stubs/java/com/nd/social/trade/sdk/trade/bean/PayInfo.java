package com.nd.social.trade.sdk.trade.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Stand-in (trade SDK): what an order costs: the amount in a currency, and the shipping fee. */
public class PayInfo {
    @JsonProperty("amount")
    private String amount;
    @JsonProperty("currency")
    private String currency;
    @JsonProperty("ship_fee")
    private double shipFee;

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public double getShipFee() {
        return shipFee;
    }
}
