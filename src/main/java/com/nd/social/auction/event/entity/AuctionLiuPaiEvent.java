/*
 * Push payload deserialized by Jackson; only goods_id is read, and any other JSON fields are
 * ignored.
 */
package com.nd.social.auction.event.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Push: an auction ended without a sale.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuctionLiuPaiEvent {
    /**
     * Maps the JSON key goods_id onto this field.
     */
    @JsonProperty("goods_id")
    private long goodId;

    public long getGoodId() {
        return goodId;
    }

    public void setGoodId(long goodId) {
        this.goodId = goodId;
    }
}
