/*
 * Declares the callbacks a detail screen offers: taking the auction detail, balance, bid records
 * and auction info as each arrives, plus showing the shelf view, progress and messages.
 */
package com.nd.social.auction.module.detail.view;

import com.nd.social.auction.model.entity.AuctionDetail;
import com.nd.social.auction.model.entity.BidRecord;
import com.nd.social.auction.module.payment.entity.CurrencyMoney;
import com.nd.social.auction.sdk.bean.AuctionInfo;

import java.util.List;

public interface IDetailView {
    void showShelfView();
    void setData(AuctionDetail detail);
    void onBalanceLoaded(CurrencyMoney gbiCoinMoney);
    void onBidRecordsLoaded(List<BidRecord> records);
    void onAuctionInfoLoaded(AuctionInfo info);
    void showProgress(String msg);
    void hideProgress();
    void showMsg(String msg);
}
