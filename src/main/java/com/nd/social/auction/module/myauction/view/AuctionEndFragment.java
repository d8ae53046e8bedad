/*
 * Shows the user's finished auctions as a pull-to-refresh list of TerminatedAuction items built by
 * AuctionEndAdapter. loadData records whether the load is a refresh and passes it to EndPresenter.
 * After the list is set, a refresh posts the read event for tab 2 on EventBus. Clicking a row
 * opens the detail page of the auction wrapped by that item.
 */
package com.nd.social.auction.module.myauction.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nd.social.auction.R;
import com.nd.social.auction.StatisticsHelper;
import com.nd.social.auction.ToPageHelper;
import com.nd.social.auction.base.BaseListAdapter;
import com.nd.social.auction.base.BaseListViewFragment;
import com.nd.social.auction.model.entity.TerminatedAuction;
import com.nd.social.auction.module.myauction.msg.MsgReadEvent;
import com.nd.social.auction.module.myauction.presenter.EndPresenter;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 已结束的拍卖列表Fragment
 * 
 */
public class AuctionEndFragment extends BaseListViewFragment<TerminatedAuction> {

    private AuctionEndAdapter mAdapter;
    private EndPresenter mPresenter;
    protected boolean mIsRefresh;
    private MsgReadEvent mMsgReadEvent;

    public static AuctionEndFragment newInstance() {
        AuctionEndFragment newFragment = new AuctionEndFragment();
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 2: finished tab
        mMsgReadEvent = new MsgReadEvent(2);
    }

    @Override
    protected void onPreInitViews(View root) {
        // getAdapter returns mAdapter, which stays null until this method runs.
        mPresenter = new EndPresenter(this);
        mAdapter = new AuctionEndAdapter(mContext);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.auction_my_auction_end_fragment;
    }

    @Override
    protected int getPullToRefreshListViewId() {
        return R.id.end_listView;
    }

    @Override
    protected BaseListAdapter<TerminatedAuction> getAdapter() {
        return mAdapter;
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // Read back in doOnAfterSetList to decide whether to post the read event.
        mIsRefresh = isRefresh;
        mPresenter.load(mIsRefresh);
    }

    @Override
    protected void doOnListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is shifted down by one, so a click at position 1 opens the auction inside
        // mList.get(0).
        ToPageHelper.toAuctionDetail(mContext, mList.get(position - 1).getInfo().getId());
        StatisticsHelper.statsMyAuctionFinishedPageItemClick();
    }

    @Override
    public void doOnAfterSetList(List<TerminatedAuction> list) {
        super.doOnAfterSetList(list);
        // Unlike AppliedFragment, no timer is started here; only a refresh posts the read event.
        if (mIsRefresh) {
            EventBus.getDefault().post(mMsgReadEvent);
        }
    }
}
