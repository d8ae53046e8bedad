package com.nd.social.auction.event.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Push: the user's sign-up was recorded.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddApplyEvent {
}
