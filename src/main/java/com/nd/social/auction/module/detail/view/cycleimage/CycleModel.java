/*
 * Immutable holder for the URI of one carousel picture, read when its page is built.
 */
package com.nd.social.auction.module.detail.view.cycleimage;

/**
 * One picture of the carousel.
 */
public class CycleModel {
    private final String uri;

    public CycleModel(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
