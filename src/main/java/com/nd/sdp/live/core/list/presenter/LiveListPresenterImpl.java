/*
 * Loads a paged broadcast list into a View and pairs it with a banner list that is always built
 * empty. getBroadcastList cancels any pending load-more, zips the banner with the first page
 * (offset 0) and replaces the view's data. getMoreBroadcast fetches a later page by item offset
 * and appends it. Both requests subscribe on the io scheduler and deliver on the main thread. A
 * page shorter than PAGE_SIZE, or any error, marks the view as having no more data, and onDestroy
 * unsubscribes both subscriptions kept in fields.
 */
package com.nd.sdp.live.core.list.presenter;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.nd.sdp.live.core.list.dao.BroadCastListDao;
import com.nd.sdp.live.core.list.model.VideoBroadcastList;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class LiveListPresenterImpl implements ILiveListPresenter {

    /**
     * Sent as $limit and used as the end-of-list test: a page with fewer items means there is
     * nothing further to load.
     */
    public static final int PAGE_SIZE = 10;
    private View mView;
    private Subscription mDataSubscription;
    private Subscription mMoreSubscription;

    public LiveListPresenterImpl(View view) {
        mView = view;
    }

    @Override
    public void getBroadcastList() {
        // Stops a pending load-more so a page from the old list is not appended after the refresh
        // replaces the data.
        if (mMoreSubscription != null) {
            mMoreSubscription.unsubscribe();
        }
        mView.setRefreshing();

        Observable<VideoBroadcastList> listData = getListData(0);
        Observable<VideoBroadcastList> bannerData = getBannerData();

        // zip waits for one item from each source; the banner is an immediate just() value, so the
        // pair is emitted once the list request returns.
        mDataSubscription = Observable.zip(bannerData, listData, new Func2<VideoBroadcastList, VideoBroadcastList, Pair<VideoBroadcastList, VideoBroadcastList>>() {
            @Override
            public Pair<VideoBroadcastList, VideoBroadcastList> call(VideoBroadcastList bannerList, VideoBroadcastList listList) {
                return new Pair<>(bannerList, listList);
            }
        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<Pair<VideoBroadcastList, VideoBroadcastList>>() {
                            @Override
                            public void call(Pair<VideoBroadcastList, VideoBroadcastList> caseList) {
                                mView.refreshComplete();
                                mView.setListData(caseList.first.items, caseList.second.items);
                                // Example: a page of 7 items is below 10, so paging stops. A full
                                // page of exactly 10 leaves paging on, and the next load-more
                                // finds out whether more exist.
                                if (caseList.second.items.size() < PAGE_SIZE) {
                                    mView.setNoMoreData();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                // On failure the view gets the error, paging is switched off and
                                // the refresh indicator is stopped.
                                mView.error(throwable);
                                mView.setNoMoreData();
                                mView.refreshComplete();
                            }
                        });
    }

    private Observable<VideoBroadcastList> getBannerData(){
        // banner 列表始终为空
        VideoBroadcastList videoBroadcastList = new VideoBroadcastList();
        videoBroadcastList.items = new ArrayList<>();
        return Observable.just(videoBroadcastList);
    }

    private Observable<VideoBroadcastList> getListData(int offset) {
        ArrayMap<String, String> query = new ArrayMap<>();
        // The offset counts items, not pages.
        query.put("$offset", String.valueOf(offset));
        query.put("$limit", String.valueOf(PAGE_SIZE));
        query.put("sort", "desc");
        query.put("if_count", "true");

        BroadCastListDao broadCastListDao = new BroadCastListDao();
        return broadCastListDao.get(query);
    }

    @Override
    public void getMoreBroadcast(final int current_page) {
        // The page number is multiplied by PAGE_SIZE, so current_page 2 requests offset 20, which
        // is items 20 to 29.
        mMoreSubscription = getListData(current_page * PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<VideoBroadcastList>() {
                    @Override
                    public void call(VideoBroadcastList videoBroadcastList) {
                        mView.addListData(videoBroadcastList.items);
                        if (videoBroadcastList.items.size() < PAGE_SIZE) {
                            mView.setNoMoreData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // Unlike the refresh path, no refreshComplete is sent, because no refresh
                        // indicator was started here.
                        mView.error(throwable);
                        mView.setNoMoreData();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Keeps results from being delivered to a view that has already been destroyed.
        if (mDataSubscription != null) {
            mDataSubscription.unsubscribe();
        }
        if (mMoreSubscription != null) {
            mMoreSubscription.unsubscribe();
        }
    }
}
