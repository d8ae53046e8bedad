/*
 * Shows the auctions the user has joined as a pull-to-refresh list. loadData records whether the
 * load is a refresh and hands it to AppliedPresenter. After the list is set, doOnAfterSetList
 * posts the read event for tab 0 when the load was a refresh, then starts the AuctionTimer. The
 * timer follows the fragment's lifecycle: it is created in onCreate, paused and resumed with the
 * fragment, cancelled on destroy, and seeded with the server time of the list's last item.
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
import com.nd.social.auction.base.IListView;
import com.nd.social.auction.module.myauction.msg.MsgReadEvent;
import com.nd.social.auction.module.myauction.presenter.AppliedPresenter;
import com.nd.social.auction.module.timer.ApplyNotifyDate;
import com.nd.social.auction.module.timer.AuctionTimer;
import com.nd.social.auction.sdk.bean.AuctionInfo;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 已参与的拍卖列表Fragment
 * 
 */
public class AppliedFragment extends BaseListViewFragment<AuctionInfo> implements
        IListView<AuctionInfo> {

    private AppliedAdapter mAdapter;
    private AppliedPresenter mPresenter;
    protected boolean mIsRefresh;

    private AuctionTimer<ApplyNotifyDate> mTimer;
    private MsgReadEvent mMsgReadEvent;

    /**
     * The layout resource id doubles as the id handed to AuctionTimer, together with the
     * ApplyNotifyDate type that AppliedItemView rows subscribe to on EventBus.
     */
    private static final int MSG_ID = R.layout.auction_my_auction_applied_fragment;

    public static AppliedFragment newInstance() {
        AppliedFragment newFragment = new AppliedFragment();
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTimer = new AuctionTimer<ApplyNotifyDate>(null, ApplyNotifyDate.class, MSG_ID);
        // 0: applied tab
        mMsgReadEvent = new MsgReadEvent(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        mTimer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mTimer.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mTimer.cancel();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.auction_my_auction_applied_fragment;
    }

    @Override
    protected void onPreInitViews(View root) {
        // getAdapter returns mAdapter, which stays null until this method has run.
        mPresenter = new AppliedPresenter(this);
        mAdapter = new AppliedAdapter(mContext);
    }

    @Override
    protected int getPullToRefreshListViewId() {
        return R.id.applied_listView;
    }

    @Override
    protected BaseListAdapter<AuctionInfo> getAdapter() {
        return mAdapter;
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // Kept so that doOnAfterSetList can tell a refresh from other loads once the list arrives.
        mIsRefresh = isRefresh;
        mPresenter.load(mIsRefresh);
    }

    @Override
    protected void doOnListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is shifted down by one before indexing mList, so a click at
        // position 1 opens the auction in mList.get(0).
        ToPageHelper.toAuctionDetail(mContext, mList.get(position - 1).getId());
        StatisticsHelper.statsMyAuctionApplyPageItemClick();
    }

    @Override
    public void doOnAfterSetList(List<AuctionInfo> list) {
        super.doOnAfterSetList(list);
        // Only a refresh posts the tab's read event; other loads leave it unsent.
        if (mIsRefresh) {
            EventBus.getDefault().post(mMsgReadEvent);
        }
        startTimer();
    }

    private void startTimer() {
        // With a missing or empty list this call does not start the timer, so nothing is seeded
        // when no row is shown.
        if (mList == null || mList.size() == 0) {
            return;
        }
        mTimer.start();

        // The timer is seeded from the last item's server time, not the first; with three items it
        // reads mList.get(2).
        AuctionInfo info = mList.get(mList.size() - 1);
        mTimer.update(info.getServerTime());
    }

}
