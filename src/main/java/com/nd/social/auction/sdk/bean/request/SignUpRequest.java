/*
 * Carries a sign-up. Jackson writes consignee, address and mobile into the body, while the auction
 * id is kept out of the JSON and read through its getter. The address fields have setters only.
 */
package com.nd.social.auction.sdk.bean.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The body of a sign-up: the auction (in the path) and the mailing address, if any.
 */
public class SignUpRequest {
    /**
     * Left out of the body, so a caller reads it with getAuctionId to build the request.
     */
    @JsonIgnore
    private long auctionId;
    /**
     * Null fields are still written under their keys unless the mapper is set to drop them.
     */
    @JsonProperty("consignee")
    private String consignee;
    @JsonProperty("address")
    private String address;
    @JsonProperty("mobile")
    private String mobile;

    public long getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(long auctionId) {
        this.auctionId = auctionId;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
