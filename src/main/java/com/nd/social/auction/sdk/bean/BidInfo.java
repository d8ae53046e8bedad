/*
 * A bid parsed from JSON, with the price as the service's string and its unit beside it. Only
 * status can be changed after parsing, so a bid's state can be updated in place. isGuard and
 * isHold test codes 1 and 3; code 2 has no check of its own.
 */
package com.nd.social.auction.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * A bid, from the service or a push. status: 1 leading, 2 outbid, 3 won.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BidInfo {
    @JsonProperty("auction_id")
    private long auctionId;
    /**
     * The id of the bidder.
     */
    @JsonProperty("uid")
    private long uid;
    /**
     * The JSON key is bidding_price, the same key that BidRequest sends.
     */
    @JsonProperty("bidding_price")
    private String price;
    @JsonProperty("price_unit")
    private String priceUnit;
    @JsonProperty("name")
    private String name;
    @JsonProperty("time")
    private Date time;
    @JsonProperty("status")
    private int status;

    public long getAuctionId() {
        return auctionId;
    }

    public long getUid() {
        return uid;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getName() {
        return name;
    }

    public Date getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isGuard() {
        return status == 1;
    }

    public boolean isHold() {
        return status == 3;
    }
}
