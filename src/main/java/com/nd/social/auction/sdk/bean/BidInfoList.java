/*
 * A page of bids under "items" in the service's JSON. The list stays null when the key is missing,
 * and unknown fields are ignored.
 */
package com.nd.social.auction.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A page of bids, highest first.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BidInfoList {
    @JsonProperty("items")
    private List<BidInfo> items;

    public List<BidInfo> getItems() {
        return items;
    }
}
