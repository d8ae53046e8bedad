/*
 * Ends a watch session by sending a DELETE to the broadcast's watch resource. The path is built
 * from the bid, hid and watch type held in fields. getObservable stores these values before
 * building the observable, so the uri always uses the latest call's values. The result is wrapped
 * in retry(new Retry(2)), runs on io and is emitted on the main thread.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.base.dao.Retry;
import com.nd.sdp.live.core.base.model.SmartLiveEnvironment;
import com.nd.sdp.live.core.play.entity.PlayParams;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <b>具体描述:</b>
 *    结束观看，对观看地址发送DELETE请求
 */

public class LiveChargingFinishDao extends BaseDao<PlayParams> {

    private final String TAG = "Heartbeat-LiveChargingFinishDao";

    private String bid;

    private String hid;

    private int watch_type;

    @Override
    protected String getResourceUri() {

        // Example: bid "5", hid "abc" and watch_type 1 give host +
        // "/api/broadcasts/5/actions/watch/abc/1".
        return String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/%s/actions/watch/%s/%d", bid, hid, watch_type);
    }


    public Observable<PlayParams> getObservable(final String bid, String hid, int watch_type) {

        // These fields must be set before delete() builds the uri. Overlapping calls on one
        // instance would overwrite each other's values.
        this.bid = bid;
        this.hid = hid;
        this.watch_type = watch_type;

        return Observable.create(new Observable.OnSubscribe<PlayParams>() {
            @Override
            public void call(Subscriber<? super PlayParams> subscriber) {
                try {
                    PlayParams param = delete();
                    subscriber.onNext(param);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();

            }
        })
                .retry(new Retry(2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
