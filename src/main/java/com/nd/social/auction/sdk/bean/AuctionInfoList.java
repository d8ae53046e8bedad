/*
 * One page of auctions from the service's JSON, under "items". The list stays null when the key is
 * missing, and unknown fields are ignored.
 */
package com.nd.social.auction.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A page of auctions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuctionInfoList {
    @JsonProperty("items")
    private List<AuctionInfo> items;

    public List<AuctionInfo> getItems() {
        return items;
    }
}
