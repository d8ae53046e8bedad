/*
 * Reads a broadcast's viewer count. The bid field, set before the inherited get, selects the URL
 * that getResourceUri builds, and the "count" entry of the answer is returned. The Observables run
 * that read once on the io scheduler, or repeatedly on an interval.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.base.model.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/** The number of viewers of a broadcast. */
public class ChatRoomAccountDao extends BaseDao<Map<String, Integer>> {

    private String bid;

    @Override
    protected String getResourceUri() {
        return SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/" + bid + "/members/count";
    }

    /**
     * Synchronized because bid is shared state: two unlocked reads could interleave and fetch the
     * wrong broadcast's URL.
     */
    private synchronized int requestCount(String bid) throws DaoException {
        this.bid = bid;
        return get().get("count");
    }

    public Observable<Integer> getObservable(final String bid) {
        return Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return requestCount(bid);
            }
        }).subscribeOn(Schedulers.io());
    }

    /** The count now, then every intervalMillis. */
    public Observable<Integer> getObservableByPolling(int intervalMillis, final String bid) {
        // A delay of 0 reads at once, and flatMap lets a slow read overlap the later ticks.
        return Observable.interval(0, intervalMillis, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Long tick) {
                        return getObservable(bid);
                    }
                });
    }
}
