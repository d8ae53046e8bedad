/*
 * Supplies BaseListPresenter with the auctions the user has joined, fetching one page per loadList
 * call from AuctionManager. It also provides the messages shown when a refresh or a load-more
 * returns no data.
 */
package com.nd.social.auction.module.myauction.presenter;

import com.nd.social.auction.R;
import com.nd.social.auction.base.BaseListPresenter;
import com.nd.social.auction.base.IListView;
import com.nd.social.auction.model.AuctionManager;
import com.nd.social.auction.model.IRequestCallback;
import com.nd.social.auction.sdk.bean.AuctionInfo;
import com.nd.social.auction.utils.ResourceUtils;

import java.util.List;

/**
 * 已参与的拍卖列表presenter
 */
public class AppliedPresenter extends BaseListPresenter<IListView, AuctionInfo> {
    private AuctionManager mAuctionMgr = new AuctionManager();

    public AppliedPresenter(IListView<AuctionInfo> view) {
        super(view);
    }

    @Override
    protected String getMsgForNoDataOnLoadMore() {
        return ResourceUtils.getString(R.string.auction_main_list_loadMore_no_data);
    }

    @Override
    protected String getMsgForNoDataOnRefresh() {
        return ResourceUtils.getString(R.string.auction_main_list_refresh_no_data);
    }

    @Override
    protected void loadList(int start, int pageSize, IRequestCallback<List<AuctionInfo>> callback) {
        // start and pageSize are passed on unchanged, together with the callback that
        // BaseListPresenter passes in.
        mAuctionMgr.getAppliedList(start, pageSize, callback);
    }
}
