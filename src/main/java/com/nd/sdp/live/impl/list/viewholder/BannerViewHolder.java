/*
 * Binds the banner row of the broadcast list: a ViewPager of banner items, with a caption that
 * follows the selected page. An Rx interval advances the pager by one page every few seconds and
 * wraps round to the first. A touch scroll cancels the timer, and returning to idle restarts it
 * with a full interval. Attaching the row to a window starts the timer and detaching it stops it,
 * so an off-screen banner never advances. bindData supplies the items and can be called again with
 * new data.
 */
package com.nd.sdp.live.impl.list.viewholder;

import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.list.adapter.BannerAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 广播列表中轮播图表的布局
 */
public class BannerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Measured in seconds, and passed to the interval together with TimeUnit.SECONDS.
     */
    public static final int AUTO_SCROLL_INTERVAL = 3;
    private TextView mTvBannerSummary;
    private ViewPager mVpBanner;
    private BannerAdapter mBannerAdapter;
    @Nullable
    private Subscription mAutoScrollSubscription; //自动滚动的订阅者

    public BannerViewHolder(View itemView) {
        super(itemView);
        mTvBannerSummary = (TextView) itemView.findViewById(R.id.tvBannerSummary);
        mVpBanner = (ViewPager) itemView.findViewById(R.id.vpBanner);
        // The timer is started here so the subscription is never null by the time the detach
        // listener unsubscribes it.
        initAutoScroll();
        resetAutoScroll();
        initBannerContentChange();
        // The timer runs only while the row is in a window: a row removed from the list (or its
        // screen destroyed) stops it, and a row shown again starts a full interval.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                resetAutoScroll();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mAutoScrollSubscription.unsubscribe();
            }
        });
    }

    /**
     * 绑定数据到item界面
     * @param bannerBroadcasts 轮播图表的数据
     */
    public void bindData(List<VideoLiveBroadcast> bannerBroadcasts) {
        // Each bind swaps in a new adapter. The caption changes only when a page is selected, so
        // it stays unchanged until the first page change.
        mBannerAdapter = new BannerAdapter(itemView.getContext(), bannerBroadcasts);
        mVpBanner.setAdapter(mBannerAdapter);
    }

    /**
     * 初始化banner的内容随滑动切换
     */
    private void initBannerContentChange() {
        mVpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                VideoLiveBroadcast videoLiveBroadcast = mBannerAdapter.getItemData(position);
                mTvBannerSummary.setText(videoLiveBroadcast.getName());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化自动滚动
     */
    private void initAutoScroll() {
        mVpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // While the user drags, or the pager settles, the timer is stopped so it does not
                // jump pages mid-gesture. Once the pager is idle, a new timer counts a full
                // interval from that moment.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    resetAutoScroll();
                } else {
                    if (mAutoScrollSubscription != null) {
                        mAutoScrollSubscription.unsubscribe();
                    }
                }
            }
        });
    }

    /**
     * 重置自动滚动订阅
     */
    private void resetAutoScroll() {
        if (mAutoScrollSubscription != null) {
            mAutoScrollSubscription.unsubscribe();
        }
        // Any earlier timer is cancelled first, so only one runs at a time. Each tick moves to the
        // next page; with 4 pages, page 3 goes to (3 + 1) % 4 = 0, the first page.
        mAutoScrollSubscription = Observable.interval(AUTO_SCROLL_INTERVAL, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mVpBanner.setCurrentItem((mVpBanner.getCurrentItem() + 1) % mBannerAdapter.getCount());
                    }
                }, new Action1<Throwable>() {
                    // An error, including one thrown from the tick action, for example before
                    // bindData has set an adapter, ends up here and ends that interval until the
                    // next reset.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
