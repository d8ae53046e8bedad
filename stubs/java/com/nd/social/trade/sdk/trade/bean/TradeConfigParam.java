package com.nd.social.trade.sdk.trade.bean;

/** Stand-in (trade SDK): the business whose orders a call is about. */
public class TradeConfigParam {
    private final String bizType;

    public TradeConfigParam(String bizType) {
        this.bizType = bizType;
    }

    public String getBizType() {
        return bizType;
    }
}
