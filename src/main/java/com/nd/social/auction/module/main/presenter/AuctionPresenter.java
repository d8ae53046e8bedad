/*
 * Supplies the main auction list to a generic list presenter. It returns the no-data messages for
 * refresh and load-more, and fetches pages through AuctionManager.
 */
package com.nd.social.auction.module.main.presenter;

import com.nd.social.auction.R;
import com.nd.social.auction.base.BaseListPresenter;
import com.nd.social.auction.base.IListView;
import com.nd.social.auction.model.AuctionManager;
import com.nd.social.auction.model.IRequestCallback;
import com.nd.social.auction.sdk.bean.AuctionInfo;
import com.nd.social.auction.utils.ResourceUtils;

import java.util.List;

/**
 * 首页presenter
 */
public class AuctionPresenter extends BaseListPresenter<IListView, AuctionInfo> {
    /**
     * One manager per presenter, created together with it.
     */
    private AuctionManager mAuctionMgr = new AuctionManager();
    
    public AuctionPresenter(IListView<AuctionInfo> view) {
        super(view);
    }

    @Override
    public String getMsgForNoDataOnRefresh() {
        return ResourceUtils.getString(R.string.auction_main_list_refresh_no_data);
    }

    @Override
    public String getMsgForNoDataOnLoadMore() {
        return ResourceUtils.getString(R.string.auction_main_list_loadMore_no_data);
    }

    @Override
    public void loadList(int start, int pageSize, IRequestCallback<List<AuctionInfo>> callback) {
        // The page is requested with the base class's mStart and mPageSize fields rather than the
        // start and pageSize arguments; the callback is passed through unchanged.
        mAuctionMgr.getAuctionList(mStart, mPageSize, callback);
    }
}
