/*
 * The JSON body of a bid: the auction id and the price, written under the keys auction_id and
 * bidding_price.
 */
package com.nd.social.auction.sdk.bean.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The body of a bid.
 */
public class BidRequest {
    @JsonProperty("auction_id")
    private long auctionId;
    /**
     * Sent as the caller's text, so the amount keeps the exact form it was given in.
     */
    @JsonProperty("bidding_price")
    private String price;

    public long getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(long auctionId) {
        this.auctionId = auctionId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
