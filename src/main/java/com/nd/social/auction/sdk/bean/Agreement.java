package com.nd.social.auction.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The agreement a bidder accepts on signing up (HTML).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Agreement {
    @JsonProperty("content")
    private String content;

    public String getContent() {
        return content;
    }
}
