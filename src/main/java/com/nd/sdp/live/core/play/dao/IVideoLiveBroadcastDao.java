/*
 * Base for daos that fetch a live broadcast and attach its play parameters. Subclasses supply the
 * synchronous broadcast request, and newInstance chooses the subclass by start source.
 * getObservable makes one broadcast request, then a play-params request, and falls back to an
 * empty PlayParams if the second request fails. The whole step is wrapped in retry(new Retry(3))
 * on io. getObservableByPolling repeats the broadcast request every POLLINT_TIME seconds, requests
 * play params only while the broadcast is live, and delivers results on the main thread.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.dao.Retry;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.play.entity.PlayParams;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@SuppressWarnings("ALL")
public abstract class IVideoLiveBroadcastDao<T extends VideoLiveBroadcast> extends BaseDao<T> {

    private final String TAG = "IVideoLiveBroadcastDao";

    public static final int START_FROM_CMP = 0;
    public static final int START_FROM_LIST = 1;

    /** Synchronously requests the broadcast. */
    protected abstract T requestBroadcastBySynchronization() throws BaseException, DaoException;

    /**
     * Creates the dao by startFrom: a query dao for START_FROM_LIST, otherwise a recommend dao.
     */
    public static IVideoLiveBroadcastDao newInstance(int startFrom, String... params) {
        IVideoLiveBroadcastDao videoLiveBroadcastDao;

        // START_FROM_LIST passes params[0] to the query dao and fails with
        // ArrayIndexOutOfBoundsException if no params are given. Any other value, START_FROM_CMP
        // included, ignores params.
        if (START_FROM_LIST == startFrom) {
            videoLiveBroadcastDao = new VideoLiveBroadcastQueryDao(params[0]);
        } else {
            videoLiveBroadcastDao = new VideoLiveBroadcastRecommendDao();
        }

        return videoLiveBroadcastDao;
    }

    // 轮询时间间隔（秒）
    protected final int POLLINT_TIME = 60 ;

    public Observable<T> getObservable(){
        return Observable.create(
                new Observable.OnSubscribe<T>() {
                    @Override
                    public void call(Subscriber<? super T> subscriber) {

                        try {
                            // A null result fails at toString; the outer catch then reports it
                            // through onError.
                            T videoLiveBroadcast = requestBroadcastBySynchronization();
                            AppDebugUtils.logd(TAG, "getObservable 获取videoLiveBroadcast = " + videoLiveBroadcast.toString());

                            PlayParams params;

                            // A play-params failure is not fatal: the broadcast is still emitted,
                            // carrying an empty PlayParams.
                            try {
                                params = requestPlayParamsBySynchronization(videoLiveBroadcast);
                            }catch (Exception e){
                                params = new PlayParams();
                                AppDebugUtils.loges(TAG, "getObservable 获取PlayParams发生错误：", e);
                            }

                            videoLiveBroadcast.setPlayParams(params);

                            subscriber.onNext(videoLiveBroadcast);
                        } catch (Exception e) {
                            AppDebugUtils.loges(TAG, "getObservable 获取videoLiveBroadcast发生错误：", e);
                            // A failed broadcast request reaches onError, which is where the retry
                            // operator below takes over.
                            subscriber.onError(e);
                        }

                        subscriber.onCompleted();
                    }
                })
                .retry(new Retry(3))
                .subscribeOn(Schedulers.io());
    }

    public Observable<T> getObservableByPolling() {
        // interval first fires after 60 seconds, not at once. Each tick runs a fresh request
        // through flatMap, and with no retry an error on any tick ends the whole polling stream.
        return Observable.interval(POLLINT_TIME, TimeUnit.SECONDS)
                .flatMap(new Func1<Long, Observable<T>>() {
                    @Override
                    public Observable<T> call(Long aLong) {
                        return Observable.create(new Observable.OnSubscribe<T>() {
                            @Override
                            public void call(Subscriber<? super T> subscriber) {
                                T liveCMP;
                                try {
                                    AppDebugUtils.logd(TAG, "直播检测轮询-GET-网络信息");

                                    liveCMP = requestBroadcastBySynchronization();
                                    AppDebugUtils.logd(TAG, "直播检测轮询-GET-Result ："+"是否直播"+liveCMP.isLiving());
                                    // Results that are not live are emitted without play params,
                                    // so subscribers must check isLiving before using them.
                                    if (liveCMP.isLiving()){
                                        // 正在直播时请求PlayParams
                                        PlayParams param = requestPlayParamsBySynchronization(liveCMP);
                                        liveCMP.setPlayParams(param);
                                    }
                                    subscriber.onNext(liveCMP);
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }

                                subscriber.onCompleted();
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** 按直播间bid和默认观看类型请求 playparams */
    private PlayParams requestPlayParamsBySynchronization(T videoLiveBroadcast) throws BaseException, DaoException {
        // A new dao is created per call because LiveChargingStartDao keeps the bid in a field that
        // its uri reads.
        LiveChargingStartDao dao = new LiveChargingStartDao();
        return dao.requestPlayParms(String.valueOf(videoLiveBroadcast.getBid()), videoLiveBroadcast.getDefaultWatchType());
    }
}
