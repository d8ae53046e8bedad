package com.nd.social.auction.model.entity;

import com.nd.smartcan.accountclient.core.User;
import com.nd.social.auction.sdk.bean.BidInfo;

/**
 * A bid with its bidder, once the bidder is known.
 */
public class BidRecord {
    private BidInfo info;
    private User user;

    public BidInfo getInfo() {
        return info;
    }

    public void setInfo(BidInfo info) {
        this.info = info;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
