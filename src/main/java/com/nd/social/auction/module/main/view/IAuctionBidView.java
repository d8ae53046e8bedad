package com.nd.social.auction.module.main.view;

/**
 * The latest-bid banner, told the bidder's name.
 */
public interface IAuctionBidView {
    void setUserName(String name);
}
