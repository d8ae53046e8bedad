/*
 * Places a bid for an auction through BidManager and reports the outcome to an IView<BidInfo>.
 * doBid shows progress, and the callback hides it. On success it shows a success message and
 * passes the returned BidInfo to setModel to update the screen. On failure it shows the error text
 * from AuctionErrorHelper.
 */
package com.nd.social.auction.module.detail.presenter;

import com.nd.social.auction.AuctionErrorHelper;
import com.nd.social.auction.R;
import com.nd.social.auction.base.BasePresenter;
import com.nd.social.auction.base.IView;
import com.nd.social.auction.model.BidManager;
import com.nd.social.auction.model.IRequestCallback;
import com.nd.social.auction.sdk.bean.BidInfo;

/**
 * 竞拍
 */
public class AuctionPresenter extends BasePresenter {
    private IView<BidInfo> mView;
    private BidManager mBidMgr;

    public AuctionPresenter(IView<BidInfo> view) {
        mView = view;
        mBidMgr = new BidManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mView is cleared so that a bid callback arriving after destruction finds it null and
        // does nothing.
        mView = null;
    }

    /**
     * 竞拍
     * @param id 竞拍id
     * @param price 出价
     */
    public void doBid(long id, String price) {
        mView.showProgress(null);
        mBidMgr.doBid(id, price, new IRequestCallback<BidInfo>() {
            @Override
            public void onCompleted(boolean isSuccess, BidInfo data, Exception exception) {
                if (mView != null) {
                    mView.hideProgress();
                    if (isSuccess) {
                        mView.showMsg(mContext.getResources().getString(R.string.auction_detail_auction_bid_success));
                        //用于更新界面
                        mView.setModel(data);
                    } else {
                        mView.showMsg(AuctionErrorHelper.getExceptionErrorMsg(exception));
                    }
                }
            }
        });
    }
}
