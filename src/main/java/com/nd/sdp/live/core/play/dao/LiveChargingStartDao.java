/*
 * Starts a paid watch by POSTing a PlayParamsDaoRequest that carries the watch type to the
 * broadcast's watch endpoint, and returns the PlayParams from the response. requestPlayParms is
 * the synchronous core and is package-visible, so IVideoLiveBroadcastDao calls it directly.
 * getObservable wraps it with retry(new Retry(3)) on io.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.base.dao.Retry;
import com.nd.sdp.live.core.base.model.SmartLiveEnvironment;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.play.dao.request.PlayParamsDaoRequest;
import com.nd.sdp.live.core.play.entity.PlayParams;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * <b>具体功能描述:</b><br>
 * 按直播间id和观看类型请求播放参数<br>
 * 付费直播cmp互动，START付费直播
 */
public class LiveChargingStartDao extends BaseDao<PlayParams> {

    private final String TAG = "Heartbeat-LiveChargingStartDao";

    private String bid;

    @Override
    protected String getResourceUri() {
        // Example: bid "5" gives host + "/api/broadcasts/5/actions/watch".
        return String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/%s/actions/watch", bid);
    }

    public Observable<PlayParams> getObservable(final String bid, final int watch_type) {
        // Set here at once, and set again in requestPlayParms on the io thread just before the
        // post.
        this.bid = bid;
        return Observable.create(new Observable.OnSubscribe<PlayParams>() {
            @Override
            public void call(Subscriber<? super PlayParams> subscriber) {
                try {
                    PlayParams params = requestPlayParms(bid, watch_type);
                    subscriber.onNext(params);
                } catch (Exception e) {
                    AppDebugUtils.loges(TAG, "requestPlayParms 出错:", e);
                    subscriber.onError(e);
                }

                subscriber.onCompleted();
            }
        })
                .retry(new Retry(3))//错误后，重试3次
                .subscribeOn(Schedulers.io());
    }

    PlayParams requestPlayParms(String bid, int watch_type) throws DaoException {
        this.bid = bid;
        AppDebugUtils.logd(TAG, " requestPlayParms 请求头：bid = " + bid + " , watch_type = " + watch_type);
        PlayParamsDaoRequest request = new PlayParamsDaoRequest(watch_type);
        PlayParams params = post(request);
        // The response is tagged with the watch type that was requested, which lets later calls
        // read which type these params belong to.
        params.setCurrentWatchType(watch_type);
        AppDebugUtils.logd(TAG, "requestPlayParms 获取的params信息:"+params.toString());
        return params;
    }


}
