package com.nd.social.auction.event.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Push: an order was made for an auction the user won.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddOrderEvent {
}
