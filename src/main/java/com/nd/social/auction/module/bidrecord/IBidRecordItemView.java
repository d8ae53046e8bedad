package com.nd.social.auction.module.bidrecord;

import com.nd.smartcan.accountclient.core.User;

/**
 * A row of the full bid record, told its bidder.
 */
public interface IBidRecordItemView {
    void setUser(User user);
}
