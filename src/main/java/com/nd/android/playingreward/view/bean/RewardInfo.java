package com.nd.android.playingreward.view.bean;

import java.io.Serializable;

/**
 * A reward asked for by a caller of the reward panel: the business and the object rewarded (reward_id, with its
 * summary), whom to, the reward types to offer (a comma list) and the feedback after paying.
 */
public class RewardInfo implements Serializable {
    private final String bizType;
    private String type;
    private final String recvUserId;
    private final String recvUserName;
    private String successIcon;
    private String successHint;
    private final String rewardId;
    private final String summary;

    public RewardInfo(String bizType, String rewardType, String recvUserId, String recvUserName, String feedbackImg,
                      String feedbackTxt, String rewardId, String summary) {
        this.bizType = bizType;
        this.type = rewardType;
        this.recvUserId = recvUserId;
        this.recvUserName = recvUserName;
        this.successIcon = feedbackImg;
        this.successHint = feedbackTxt;
        this.rewardId = rewardId;
        this.summary = summary;
    }

    public String getBizType() {
        return bizType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRecvUserId() {
        return recvUserId;
    }

    public String getRecvUserName() {
        return recvUserName;
    }

    public String getSuccessIcon() {
        return successIcon;
    }

    public void setSuccessIcon(String successIcon) {
        this.successIcon = successIcon;
    }

    public String getSuccessHint() {
        return successHint;
    }

    public void setSuccessHint(String successHint) {
        this.successHint = successHint;
    }

    public String getRewardId() {
        return rewardId;
    }

    public String getSummary() {
        return summary;
    }
}
