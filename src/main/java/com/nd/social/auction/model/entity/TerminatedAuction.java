package com.nd.social.auction.model.entity;

import com.nd.smartcan.accountclient.core.User;
import com.nd.social.auction.sdk.bean.AuctionInfo;

/**
 * An ended auction with its winner, once the winner is known.
 */
public class TerminatedAuction {
    private AuctionInfo info;
    private User user;

    public AuctionInfo getInfo() {
        return info;
    }

    public void setInfo(AuctionInfo info) {
        this.info = info;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
