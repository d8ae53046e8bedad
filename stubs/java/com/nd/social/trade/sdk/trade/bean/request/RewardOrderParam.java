package com.nd.social.trade.sdk.trade.bean.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Stand-in (trade SDK): a reward to order: the amount of a reward type to a user, for an object (reward_id). */
public class RewardOrderParam {
    @JsonProperty("reward_id")
    private final String rewardId;
    @JsonProperty("summary")
    private final String summary;
    @JsonProperty("recv_user_id")
    private final String recvUserId;
    @JsonProperty("type")
    private final String type;
    @JsonProperty("amount")
    private final String amount;

    public RewardOrderParam(String rewardId, String summary, String recvUserId, String type, String amount) {
        this.rewardId = rewardId;
        this.summary = summary;
        this.recvUserId = recvUserId;
        this.type = type;
        this.amount = amount;
    }
}
