package com.nd.social.auction.sdk;

/**
 * The settings of the auction SDK: the host of the auction service.
 */
public interface IAuctionSdkConfig {
    String getAuctionApiHost();
}
