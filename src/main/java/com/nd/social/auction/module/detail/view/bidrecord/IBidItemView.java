package com.nd.social.auction.module.detail.view.bidrecord;

import com.nd.smartcan.accountclient.core.User;

/**
 * A bid row of the detail page, told its bidder.
 */
public interface IBidItemView {
    void setUser(User user);
}
