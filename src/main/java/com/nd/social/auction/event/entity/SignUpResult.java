package com.nd.social.auction.event.entity;

/**
 * The result of a sign-up, posted by the sign-up page.
 */
public class SignUpResult {
    private final long auctionId;
    private final boolean isSuccess;

    public SignUpResult(long auctionId, boolean isSuccess) {
        this.auctionId = auctionId;
        this.isSuccess = isSuccess;
    }

    public long getAuctionId() {
        return auctionId;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
