/*
 * Stands in for the list presenter with fixed in-memory broadcasts so the list screen can run
 * without a network. getBroadcastList hands the view four banner items and eight list items at
 * once, on the calling thread. getMoreBroadcast waits two seconds on an Rx timer and then, on the
 * main thread, either appends eight more items or reports that there is no more data. The last
 * load-more subscription is kept so that onDestroy can cancel it before the view goes away.
 */
package com.nd.sdp.live.impl.list.presenter;

import com.nd.sdp.live.core.list.presenter.ILiveListPresenter;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Mock Impl
 */
public class MockLiveListPresenterImpl implements ILiveListPresenter {

    private View mView;
    /**
     * Each call to getMoreBroadcast overwrites this field, so it holds only the most recent
     * load-more request, and that is the one onDestroy cancels.
     */
    private Subscription mMoreSubscription;

    public MockLiveListPresenterImpl(View view) {
        this.mView = view;
    }

    @Override
    public void getBroadcastList() {
        //模拟网络请求并加入假数据
        List<VideoLiveBroadcast> bannerData = new ArrayList<>();
        // Unlike load-more, this answers before the method returns, so the view receives
        // setListData while it is still inside its own call.
        bannerData.add(new MockVideoBroadCast("测试标题1", "https://photo.example/mock/1.jpg"));
        bannerData.add(new MockVideoBroadCast("测试标题2", "https://photo.example/mock/2.jpg"));
        bannerData.add(new MockVideoBroadCast("测试标题3", "https://photo.example/mock/3.jpg"));
        bannerData.add(new MockVideoBroadCast("测试标题4", "https://photo.example/mock/4.jpg"));
        List<VideoLiveBroadcast> listData = new ArrayList<>();
        listData.add(new MockVideoBroadCast("测试标题1", "https://photo.example/mock/1.jpg"));
        listData.add(new MockVideoBroadCast("测试标题2", "https://photo.example/mock/2.jpg"));
        listData.add(new MockVideoBroadCast("测试标题3", "https://photo.example/mock/3.jpg"));
        listData.add(new MockVideoBroadCast("测试标题4", "https://photo.example/mock/4.jpg"));
        listData.add(new MockVideoBroadCast("测试标题5", "https://photo.example/mock/5.jpg"));
        listData.add(new MockVideoBroadCast("测试标题6", "https://photo.example/mock/6.jpg"));
        listData.add(new MockVideoBroadCast("测试标题7", "https://photo.example/mock/7.jpg"));
        listData.add(new MockVideoBroadCast("测试标题8", "https://photo.example/mock/8.jpg"));
        mView.setListData(bannerData, listData);
    }

    @Override
    public void getMoreBroadcast(int currentPage) {
        //页码为5时没有更多数据，假设2秒延迟，不考虑并发
        if (currentPage == 5) { //模拟无数据的情况 模拟网络请求
            // Page 5 is the end of the fake data. For example, getMoreBroadcast(5) waits two
            // seconds and then calls setNoMoreData, which stops further paging.
            mMoreSubscription = Observable.timer(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            mView.setNoMoreData();
                        }
                    });
        } else {
            // Any other page, for example page 2, appends the same eight items after two seconds.
            // observeOn delivers the result on the Android main thread, which the view methods
            // need because they touch widgets.
            mMoreSubscription = Observable.timer(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            List<VideoLiveBroadcast> listData = new ArrayList<>();
                            listData.add(new MockVideoBroadCast("测试标题1", "https://photo.example/mock/1.jpg"));
                            listData.add(new MockVideoBroadCast("测试标题2", "https://photo.example/mock/2.jpg"));
                            listData.add(new MockVideoBroadCast("测试标题3", "https://photo.example/mock/3.jpg"));
                            listData.add(new MockVideoBroadCast("测试标题4", "https://photo.example/mock/4.jpg"));
                            listData.add(new MockVideoBroadCast("测试标题5", "https://photo.example/mock/5.jpg"));
                            listData.add(new MockVideoBroadCast("测试标题6", "https://photo.example/mock/6.jpg"));
                            listData.add(new MockVideoBroadCast("测试标题7", "https://photo.example/mock/7.jpg"));
                            listData.add(new MockVideoBroadCast("测试标题8", "https://photo.example/mock/8.jpg"));
                            mView.addListData(listData);
                        }
                    });
        }

    }

    @Override
    public void onDestroy() {
        // Null until the first load-more request has been made.
        if (mMoreSubscription != null) {
            mMoreSubscription.unsubscribe();
        }
    }

    /**
     * Fills in only the name and image path that the list and banner rows read; every other field
     * keeps its value from the parent type.
     */
    private static class MockVideoBroadCast extends VideoLiveBroadcast {
        private String mTitle;
        private String mUrl;

        MockVideoBroadCast(String title, String url) {
            mTitle = title;
            mUrl = url;
        }

        @Override
        public String getName() {
            return mTitle;
        }

        @Override
        public String getBannerPath() {
            return mUrl;
        }
    }
}
