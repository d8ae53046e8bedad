/*
 * Declares progress and message display calls for a view.
 */
package com.nd.social.auction.module.detail.view.auction;

public interface IAuctionView {
    void showProgress(String msg);

    void hideProgress();

    void showMsg(String msg);
}
