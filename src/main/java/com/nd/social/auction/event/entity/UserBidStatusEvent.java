package com.nd.social.auction.event.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Push: the user's bid state changed (outbid or leading).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserBidStatusEvent {
}
