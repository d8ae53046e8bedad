/*
 * Loads bid records for one auction page by page and feeds them to an IListView. Paging uses the
 * price of the last loaded record as the cursor. A refresh, or a load with an empty list, sends a
 * null price for the first page, while a load-more sends that price with a page size of 20. The
 * callback replaces the list on refresh and appends to it on load-more, then hands the whole list
 * to the view.
 */
package com.nd.social.auction.module.bidrecord;

import com.nd.social.auction.AuctionErrorHelper;
import com.nd.social.auction.R;
import com.nd.social.auction.base.BasePresenter;
import com.nd.social.auction.base.IListView;
import com.nd.social.auction.model.BidManager;
import com.nd.social.auction.model.IRequestCallback;
import com.nd.social.auction.model.entity.BidRecord;
import com.nd.social.auction.sdk.bean.BidInfo;
import com.nd.social.auction.utils.ResourceUtils;

import java.util.List;

/**
 * 竞拍记录界面，BidRecordActivity对应的presenter
 */

public class BidRecordPresenter extends BasePresenter {
    private IListView<BidRecord> mView;
    private BidManager mBidMgr;
    private long mId;

    private List<BidRecord> mList;
    private String mPrice;
    private int mPageSize = 20;

    public BidRecordPresenter(IListView<BidRecord> view,long id){
        this.mId = id;
        this.mView = view;
        mBidMgr = new BidManager();
    }

    public void load(boolean isRefresh){
        // Example: after one page whose last bid is "150", load(false) requests up to 20 records
        // with cursor "150", while load(true) drops back to a null cursor.
        if (isRefresh || mList == null || mList.size() == 0) {
            mPrice = null;
        } else {
            BidInfo info = mList.get(mList.size() - 1).getInfo();
            mPrice = info.getPrice();
        }

        mView.showProgress(null);
        mBidMgr.getBidRecords(mId,mPrice,mPageSize,getCallback(isRefresh));
    }

    private IRequestCallback<List<BidRecord>> getCallback(final boolean isRefresh) {
        return new IRequestCallback<List<BidRecord>>() {
            @Override
            public void onCompleted(boolean isSuccess, List<BidRecord> data, Exception exception) {
                if (mView != null) {
                    mView.hideProgress();
                    if (!isSuccess) {
                        mView.showMsg(AuctionErrorHelper.getExceptionErrorMsg(exception));
                    } else {
                        if(isRefresh){
                            // An empty refresh shows a message and still passes the empty or null
                            // data to setList, replacing the old list.
                            if(data == null || data.size() == 0){
                                mView.showMsg(getMsgForNoDataOnRefresh());
                            }
                            mList = data;
                            mView.setList(mList);
                        }else{
                            // An empty load-more keeps mList as it was and only shows a message
                            // before setList sends it again.
                            if(data == null || data.size() == 0){
                                mView.showMsg(getMsgForNoDataOnLoadMore());
                            }else{
                                // mList can be null when load-more runs before any refresh has
                                // succeeded, and the new page then becomes the list.
                                if(mList != null){
                                    mList.addAll(data);
                                }else{
                                    mList = data;
                                }
                            }
                            mView.setList(mList);
                        }
                    }
                }
            }
        };
    }

    private String getMsgForNoDataOnRefresh(){
        return ResourceUtils.getString(R.string.auction_bid_record_list_refresh_no_data);
    }

    private String getMsgForNoDataOnLoadMore(){
        return ResourceUtils.getString(R.string.auction_bid_record_list_loadMore_no_data);
    }
}
