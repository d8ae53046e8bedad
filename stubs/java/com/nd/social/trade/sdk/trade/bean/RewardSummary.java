package com.nd.social.trade.sdk.trade.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Stand-in (trade SDK): the paid rewards of an object: how many, and their sum. */
public class RewardSummary {
    @JsonProperty("count")
    private int count;
    @JsonProperty("amount")
    private String amount;
}
