package com.nd.social.trade.sdk.trade;

/** Stand-in (trade SDK): what a component tells the SDK on init: the address of the trade service. */
public interface ITradeSdkConfig {
    String getTradeUri();
}
