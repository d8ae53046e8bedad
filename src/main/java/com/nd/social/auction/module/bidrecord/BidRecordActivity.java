/*
 * Shows the bid records of one auction in a pull-to-refresh list. The auction id is read from the
 * launch intent, or from saved state when the intent has no extras, and is saved again in
 * onSaveInstanceState. onInit builds a BidRecordPresenter and a BidRecordAdapter and asks for the
 * first page. Later pulls reach the same presenter through loadData, and it pushes results back
 * through the IListView methods.
 */
package com.nd.social.auction.module.bidrecord;

import android.os.Bundle;

import com.nd.social.auction.R;
import com.nd.social.auction.base.BaseListAdapter;
import com.nd.social.auction.base.BaseListViewActivity;
import com.nd.social.auction.base.IListView;
import com.nd.social.auction.model.entity.BidRecord;

/**
 * 竞拍记录界面
 */

public class BidRecordActivity extends BaseListViewActivity<BidRecord> implements IListView<BidRecord> {
    private BidRecordAdapter mAdapter;
    private BidRecordPresenter mPresenter;
    private long mId;

    @Override
    protected int getLayoutId() {
        return R.layout.auction_bid_record_activity;
    }

    @Override
    public String getPageTitle() {
        return getResources().getString(R.string.auction_title_bid_record);
    }

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Intent extras take priority, and saved state is read only when the intent carries none.
        // If neither exists, mId stays 0.
        if(bundle == null){
            bundle = savedInstanceState;
        }
        if(bundle != null){
            mId = bundle.getLong("auctionId");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("auctionId",mId);
    }

    @Override
    protected void onInit() {
        // These are built before super.onInit(), so getAdapter() and loadData() already have
        // non-null objects if the base class calls them during its own init.
        mPresenter = new BidRecordPresenter(this,mId);
        mAdapter = new BidRecordAdapter(mContext);
        super.onInit();
        mPresenter.load(true);
    }

    @Override
    protected int getPullToRefreshListViewId() {
        return R.id.auction_bids_listView;
    }

    @Override
    protected BaseListAdapter<BidRecord> getAdapter() {
        return mAdapter;
    }

    @Override
    protected void loadData(boolean isRefresh) {
        mPresenter.load(isRefresh);
    }
}
