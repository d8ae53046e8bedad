package com.nd.social.auction.module.main.view;

import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.auction.R;
import com.nd.social.auction.StatisticsHelper;
import com.nd.social.auction.ToPageHelper;
import com.nd.social.auction.base.BaseListAdapter;
import com.nd.social.auction.base.BaseListViewActivity;
import com.nd.social.auction.base.IListView;
import com.nd.social.auction.event.IMsgReadCallback;
import com.nd.social.auction.event.IMsgReadCommand;
import com.nd.social.auction.event.MsgReadManager;
import com.nd.social.auction.event.entity.AddApplyEvent;
import com.nd.social.auction.event.entity.AddOrderEvent;
import com.nd.social.auction.event.entity.AuctionStatusEvent;
import com.nd.social.auction.event.entity.UserBidStatusEvent;
import com.nd.social.auction.module.main.presenter.AuctionPresenter;
import com.nd.social.auction.module.payment.CurrencyRule;
import com.nd.social.auction.module.timer.AuctionNotifyDate;
import com.nd.social.auction.module.timer.AuctionTimer;
import com.nd.social.auction.sdk.bean.AuctionInfo;
import com.nd.social.auction.sdk.bean.BidInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 * 拍卖首页Activity
 */
public class AuctionMainActivity extends BaseListViewActivity<AuctionInfo> implements IListView<AuctionInfo> {
    private AuctionListAdapter mAdapter;
    private AuctionPresenter mPresenter;

    private AuctionTimer<AuctionNotifyDate> mTimer;
    private static final int MSG_ID = R.layout.auction_main_activity;

    private boolean mIsShowUnRead = false;
    private MsgReadProvider mReadProvider;

    private AuctionBidView mBidView;
    private HashMap<Long, BidInfo> mBidInfoMap;

    @Override
    protected int getLayoutId() {
        return R.layout.auction_main_activity;
    }

    @Override
    public String getPageTitle() {
        return getResources().getString(R.string.auction_title_main);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mTimer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTimer.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterMsgReadEvent();
        EventBus.getDefault().unregister(this);
        mTimer.cancel();
    }

    @Override
    protected void onInit() {
        initView();
        registerMsgReadEvent();
        mAdapter = new AuctionListAdapter(mContext);
        super.onInit();
        EventBus.getDefault().register(this);
        mPresenter = new AuctionPresenter(this);
        mTimer = new AuctionTimer<AuctionNotifyDate>(null, AuctionNotifyDate.class, MSG_ID);
        mPresenter.load(true);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus) {
            showUnRead(mIsShowUnRead);
        }
    }

    @Override
    protected void handleBackEvent() {
        StatisticsHelper.statsMainBackEvent();
        super.handleBackEvent();
    }

    @Override
    protected int getPullToRefreshListViewId() {
        return R.id.auction_main_listView;
    }

    @Override
    protected BaseListAdapter<AuctionInfo> getAdapter() {
        return mAdapter;
    }

    private void initView() {
        mBidView = (AuctionBidView) findViewById(R.id.auction_main_offer_view);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        mPresenter.load(isRefresh);
        if(isRefresh) {
            StatisticsHelper.statsMainPullDownToRefresh();
        } else {
            StatisticsHelper.statsMainPullUpToRefresh();
        }
    }

    /**
     * item的点击事件，处理跳转到项目详情页
     */
    @Override
    protected void doOnListViewItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        long auctionId = mList.get(position - 1).getId();
        ToPageHelper.toAuctionDetail(mContext, auctionId);
        StatisticsHelper.statsMainToDetail(auctionId);
    }

    /**
     * 启动倒计时
     */
    @Override
    protected void doOnAfterSetList(List<AuctionInfo> list) {
        super.doOnAfterSetList(list);
        startTimer();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.auction_main_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_item_my_auction);
        mReadProvider = (MsgReadProvider) MenuItemCompat.getActionProvider(menuItem);
        mReadProvider.setOnClickListener(new MsgReadProvider.OnReadProviderListener() {
            @Override
            public void onClick() {
                ToPageHelper.toMyAuction(mContext);
                StatisticsHelper.statsMainToMyAuction(mReadProvider.isShowUnRead());
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 使用最后一条数据的服务器时间启动倒计时
     */
    private void startTimer() {
        if (mList == null || mList.size() == 0) {
            return;
        }

        mTimer.start();
        mTimer.update(mList.get(mList.size() - 1).getServerTime());
    }

    private void registerMsgReadEvent() {
        List<Class<?>> classes = new ArrayList<Class<?>>();
        classes.add(AddApplyEvent.class);
        classes.add(AddOrderEvent.class);
        classes.add(AuctionStatusEvent.class);
        classes.add(UserBidStatusEvent.class);

        MsgReadManager.getInstance().register(this, classes, new IMsgReadCallback() {
            @Override
            public void setCommand(IMsgReadCommand command) {}

            @Override
            public void notify(Class msgClass) {
                mIsShowUnRead = true;
                showUnRead(mIsShowUnRead);
            }

            @Override
            public void notifyAllRead() {
                mIsShowUnRead = false;
                showUnRead(mIsShowUnRead);
            }
        });
    }

    private void unRegisterMsgReadEvent() {
        MsgReadManager.getInstance().unRegister(this);
    }

    public void onEventMainThread(BidInfo info) {
        if(mBidInfoMap == null) {
            mBidInfoMap = new HashMap<Long, BidInfo>();
        }

        long auctionId  = info.getAuctionId();
        BidInfo old = mBidInfoMap.get(auctionId);
        if(old != null) {
            if(CurrencyRule.isGraterThan(old.getPrice(), info.getPrice())) {
                return;
            } else if(CurrencyRule.isEqualTo(old.getPrice(), info.getPrice()) && old.isHold()) {
                return;
            }
        }

        mBidInfoMap.put(auctionId, info);
        showBidView(info);
    }

    private void showBidView(BidInfo info) {
        if(info != null) {
            mBidView.setVisibility(View.VISIBLE);
            mBidView.setData(info);
        } else {
            mBidView.setVisibility(View.GONE);
        }
    }

    private void showUnRead(boolean isShowUnRead) {
        if(mReadProvider != null) {
            Logger.w("showUnRead", isShowUnRead + "");
            mReadProvider.showUnRead(isShowUnRead);
        }
    }
}
