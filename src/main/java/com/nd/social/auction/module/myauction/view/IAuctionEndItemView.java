package com.nd.social.auction.module.myauction.view;

import com.nd.smartcan.accountclient.core.User;

/**
 * A row of the finished list, told its winner.
 */
public interface IAuctionEndItemView {
    void setUser(User user);
}
