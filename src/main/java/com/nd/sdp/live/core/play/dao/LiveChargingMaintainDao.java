/*
 * Keeps a paid watch session alive by POSTing an empty body to the same per-session watch path
 * that the finish dao deletes. getObservable makes one post on io under retry(new Retry(3)).
 * getObservableByPolling repeats it every POLLINT_TIME seconds through interval and flatMap.
 * Unlike the finish dao, the path fields are assigned inside postMaintainSignal, so they are set
 * on the io thread when each request runs.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.base.dao.Retry;
import com.nd.sdp.live.core.base.model.SmartLiveEnvironment;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.play.entity.PlayParams;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * <b>具体描述:</b>
 * * 维持付费直播信令，post接口
 */
public class LiveChargingMaintainDao extends BaseDao<PlayParams> {

    private final String TAG = "Heartbeat-LiveChargingMaintainDao";

    private String bid;

    private String hid;

    private int watch_type;

    //维持信令轮询间隔（秒）
    private final static int POLLINT_TIME = 120 ;

    @Override
    protected String getResourceUri() {

        return String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/%s/actions/watch/%s/%d", bid, hid, watch_type);
    }

    public Observable<PlayParams> getObservable(final String bid, final String hid, final int watch_type) {

        return Observable.create(new Observable.OnSubscribe<PlayParams>() {
            @Override
            public void call(Subscriber<? super PlayParams> subscriber) {
                try {
                    AppDebugUtils.logd(TAG, "计费getObservable-post-网络信息:post hid : "+hid);
                    PlayParams param = postMaintainSignal(bid, hid, watch_type);
                    AppDebugUtils.logd(TAG, "计费getObservable-post-网络信息:rcv param : "+param.toString());

                    subscriber.onNext(param);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();

            }
        })
                .retry(new Retry(3))//错误后，重试3次
                .subscribeOn(Schedulers.io());
    }

    /* 每间隔POLLINT_TIME秒请求一次维持信令*/
    public Observable<PlayParams> getObservableByPolling(final String bid, final String hid, final int watch_type) {
        // The first maintain post is sent 120 seconds after subscribing, not immediately. An error
        // that outlasts a tick's retries ends the polling.
        return Observable.interval(POLLINT_TIME, TimeUnit.SECONDS)
                .flatMap(new Func1<Long, Observable<PlayParams>>() {
                    @Override
                    public Observable<PlayParams> call(Long aLong) {
                        AppDebugUtils.logd(TAG, "计费getObservableByPolling：" + aLong);
                        // Each tick builds a new observable, so its retry counter applies to that
                        // tick alone.
                        return getObservable(bid, hid, watch_type);
                    }
                }).subscribeOn(Schedulers.io());
    }

    private PlayParams postMaintainSignal(String bid, String hid, int watch_type) throws DaoException {
        // Set just before post because getResourceUri reads these fields to build the path.
        this.bid = bid;
        this.hid = hid;
        this.watch_type = watch_type;
        /**该接口POST方法发送空内容*/
        return post(null);
    }
}
