/*
 * Shows the orders tab. The base fragment calls loadData for refreshes and for more pages,
 * MyOrderPresenter fills the list through this fragment as its list view, and MyOrderAdapter draws
 * the rows. After a refresh has put its list in place, a MsgReadEvent for tab 1 is posted so the
 * hosting activity clears the orders dot and marks its messages read. Loading more does not post
 * it.
 */
package com.nd.social.auction.module.myauction.view;

import android.view.View;
import android.widget.AdapterView;

import com.nd.social.auction.R;
import com.nd.social.auction.StatisticsHelper;
import com.nd.social.auction.base.BaseListAdapter;
import com.nd.social.auction.base.BaseListViewFragment;
import com.nd.social.auction.model.entity.AuctionOrder;
import com.nd.social.auction.module.myauction.msg.MsgReadEvent;
import com.nd.social.auction.module.myauction.presenter.MyOrderPresenter;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 我的订单列表Fragment
 */
public class MyOrderFragment extends BaseListViewFragment<AuctionOrder> {

    private MyOrderAdapter mAdapter;
    private MyOrderPresenter mPresenter;
    /**
     * Records whether the latest load was a refresh; doOnAfterSetList reads it.
     */
    protected boolean mIsRefresh;
    // 1: orders tab
    private MsgReadEvent mMsgReadEvent = new MsgReadEvent(1);

    public static MyOrderFragment newInstance() {
        return new MyOrderFragment();
    }

    @Override
    protected void onPreInitViews(View root) {
        // The fragment itself is the presenter's list view.
        mPresenter = new MyOrderPresenter(this);
        mAdapter = new MyOrderAdapter(mContext);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.auction_my_auction_order_fragment;
    }

    @Override
    protected int getPullToRefreshListViewId() {
        return R.id.auction_order_listView;
    }

    @Override
    protected BaseListAdapter<AuctionOrder> getAdapter() {
        return mAdapter;
    }

    @Override
    protected void loadData(boolean isRefresh) {
        mIsRefresh = isRefresh;
        mPresenter.load(mIsRefresh);
    }

    @Override
    protected void doOnListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        StatisticsHelper.statsMyAuctionOrderPageItemClick();
    }

    @Override
    public void doOnAfterSetList(List<AuctionOrder> list) {
        super.doOnAfterSetList(list);
        if (mIsRefresh) {
            EventBus.getDefault().post(mMsgReadEvent);
        }
    }
}
