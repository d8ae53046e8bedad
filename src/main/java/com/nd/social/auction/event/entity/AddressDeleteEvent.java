package com.nd.social.auction.event.entity;

/**
 * The address-manage component deleted an address.
 */
public class AddressDeleteEvent {
    private final String id;

    public AddressDeleteEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
