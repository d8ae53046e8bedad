/*
 * Hosts three list fragments in a ViewPager, with a matching row of tab views and red dots.
 * TAB_MSG_CLASSES, TAB_IDS and DOT_IDS are indexed by the same tab position and must stay in step.
 * A tab click moves the pager, and a page change marks the tab selected. MsgReadManager turns dots
 * on per message class, while a MsgReadEvent posted on the EventBus by a refreshed fragment turns
 * a dot off and reports its classes as read through the command MsgReadManager supplied. Both
 * registrations made in onInit are undone in onDestroy.
 */
package com.nd.social.auction.module.myauction.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nd.social.auction.R;
import com.nd.social.auction.StatisticsHelper;
import com.nd.social.auction.base.BaseAuctionActivity;
import com.nd.social.auction.event.IMsgReadCallback;
import com.nd.social.auction.event.IMsgReadCommand;
import com.nd.social.auction.event.MsgReadManager;
import com.nd.social.auction.event.entity.AddApplyEvent;
import com.nd.social.auction.event.entity.AddOrderEvent;
import com.nd.social.auction.event.entity.AuctionStatusEvent;
import com.nd.social.auction.event.entity.UserBidStatusEvent;
import com.nd.social.auction.module.myauction.msg.MsgReadEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的竞拍: tabs of the applied auctions, the orders and the finished auctions, each with a red dot while
 * it has unread messages. The int extra "myOrder" picks the first tab.
 */
public class MyAuctionActivity extends BaseAuctionActivity {
    /** The message classes each tab reads. */
    private static final Class<?>[][] TAB_MSG_CLASSES = {
            {AddApplyEvent.class, UserBidStatusEvent.class},
            {AddOrderEvent.class},
            {AuctionStatusEvent.class}};
    /**
     * Tab views by pager position; the length of this array also sets the page count.
     */
    private static final int[] TAB_IDS = {R.id.auction_my_auction_tab_applied, R.id.auction_my_auction_tab_order, R.id.auction_my_auction_tab_end};
    private static final int[] DOT_IDS = {R.id.auction_my_auction_dot_applied, R.id.auction_my_auction_dot_order, R.id.auction_my_auction_dot_end};

    private ViewPager mViewPager;
    /**
     * Filled in onInit; read by selectTab, statsTabClick and the message callbacks.
     */
    private final View[] mTabs = new View[TAB_IDS.length];
    private final View[] mDots = new View[DOT_IDS.length];
    /**
     * Set by MsgReadManager through setCommand. Until then it is null, and a read event only hides
     * the dot.
     */
    private IMsgReadCommand mCommand;

    @Override
    protected int getLayoutId() {
        return R.layout.auction_my_auction_activity;
    }

    @Override
    public String getPageTitle() {
        return getResources().getString(R.string.auction_title_my_auction);
    }

    @Override
    protected void onInit() {
        mViewPager = (ViewPager) findViewById(R.id.auction_my_auction_viewPager);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is applied auctions, 1 is orders and any other position is the
                // finished list, matching the order of the id arrays.
                if (position == 0) {
                    return AppliedFragment.newInstance();
                }
                return position == 1 ? MyOrderFragment.newInstance() : AuctionEndFragment.newInstance();
            }

            @Override
            public int getCount() {
                return TAB_IDS.length;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < TAB_IDS.length; i++) {
            // A final copy of the loop index, for the click listener.
            final int tab = i;
            mDots[i] = findViewById(DOT_IDS[i]);
            mTabs[i] = findViewById(TAB_IDS[i]);
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stats read the dot before the page changes, so they record whether the
                    // tab had unread messages when it was clicked.
                    statsTabClick(tab);
                    mViewPager.setCurrentItem(tab);
                }
            });
        }
        // The default 0 opens the applied tab, and 1 opens orders. selectTab is called directly so
        // the highlight does not depend on a page-change callback.
        int tab = getIntent().getIntExtra("myOrder", 0);
        mViewPager.setCurrentItem(tab, false);
        selectTab(tab);

        // Registration comes after the views are found, because the callbacks touch mDots.
        EventBus.getDefault().register(this);
        registerMsgReadEvent();
    }

    @Override
    protected void onDestroy() {
        MsgReadManager.getInstance().unRegister(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Exactly one tab ends up selected; a position outside 0..2 clears them all.
     */
    private void selectTab(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == position);
        }
    }

    private void statsTabClick(int tab) {
        // A visible dot counts as unread.
        boolean hasUnRead = mDots[tab].getVisibility() == View.VISIBLE;
        if (tab == 0) {
            StatisticsHelper.statsMyAuctionToSeeApply(hasUnRead);
        } else if (tab == 1) {
            StatisticsHelper.statsMyAuctionToSeeOrder(hasUnRead);
        } else {
            StatisticsHelper.statsMyAuctionToSeeFinished(hasUnRead);
        }
    }

    private void registerMsgReadEvent() {
        List<Class<?>> classes = new ArrayList<>();
        // MsgReadManager is registered once with the union of every tab's classes.
        for (Class<?>[] tabClasses : TAB_MSG_CLASSES) {
            classes.addAll(Arrays.asList(tabClasses));
        }
        MsgReadManager.getInstance().register(this, classes, new IMsgReadCallback() {
            @Override
            public void setCommand(IMsgReadCommand command) {
                mCommand = command;
            }

            @Override
            public void notify(Class msgClass) {
                // Every tab that lists the class gets its dot shown.
                for (int i = 0; i < TAB_MSG_CLASSES.length; i++) {
                    if (Arrays.asList(TAB_MSG_CLASSES[i]).contains(msgClass)) {
                        mDots[i].setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void notifyAllRead() {
                for (View dot : mDots) {
                    dot.setVisibility(View.GONE);
                }
            }
        });
    }

    // 某个tab的列表已刷新，标记该tab的消息已读
    public void onEventMainThread(MsgReadEvent event) {
        // The index must be 0..2 because it indexes mDots and TAB_MSG_CLASSES directly. For
        // example, the orders fragment posts 1, which hides the order dot and marks AddOrderEvent
        // read.
        int tab = event.getTabIndex();
        mDots[tab].setVisibility(View.GONE);
        if (mCommand != null) {
            for (Class<?> clazz : TAB_MSG_CLASSES[tab]) {
                mCommand.onCompletedRead(clazz);
            }
        }
    }
}
