/*
 * Runs three independent RxJava polls for one live room and reports what they find through two
 * callbacks: a chat-room member count, a check that notices when a broadcast has started, and a
 * charging poll with a one-shot finish request. Each poll's Subscription is held in a field, where
 * null means not running; each start method returns without starting anything while its field is
 * set, and the stop methods unsubscribe and null the field. The member-count and charging polls
 * are observed on the Android main thread. The live check has no observeOn, so its results run on
 * whatever thread the DAO's observable uses, and lockObject guards its subscription field.
 */
package com.nd.sdp.live.core.play.monitor;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.play.dao.ChatRoomAccountDao;
import com.nd.sdp.live.core.play.dao.IVideoLiveBroadcastDao;
import com.nd.sdp.live.core.play.dao.LiveChargingFinishDao;
import com.nd.sdp.live.core.play.dao.LiveChargingMaintainDao;
import com.nd.sdp.live.core.play.entity.PlayParams;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.core.play.monitor.callback.ILiveStateChangeCallback;
import com.nd.sdp.live.core.play.monitor.callback.IMemberChangeCallback;
import com.nd.smartcan.commons.util.language.StringUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class Monitor implements IMonitor {

    /**
     * Tag for the member-count and stop-check log lines; other lines use the class's simple name
     * or a literal instead.
     */
    private static final String TAG = "Monitor";

    //region ------ Dao对象 -----
    private LiveChargingMaintainDao mLiveChargingMaintainDao;
    /**
     * Created lazily on the first startLiveCheck and then kept, so later calls with a different
     * type or bid still poll through the first DAO.
     */
    private IVideoLiveBroadcastDao mVideoLiveBroadcastDao;
    /**
     * Created eagerly in the constructor, so startAccountTimer can use it without a null check.
     */
    private ChatRoomAccountDao chatRoomAccountDao;
    //endregion

    //region -------- 事件通知其他对象 ------
    private ILiveStateChangeCallback mLiveStateChangeCallback;
    /**
     * Null-checked before every use; mLiveStateChangeCallback is called without a check, so it
     * must not be null when a live check reports.
     */
    private IMemberChangeCallback mMemberChangeCallback;
    //endregion

    //region ------- RxJava订阅 --------
    private Subscription mPollingBroadcastSubscription;
    /**
     * Set by maintainChargeTimer and cleared only by stopChargeTimer, because the charging
     * subscriber's onError does not clear it.
     */
    private Subscription mLiveChargingMaintainSubscription;
    /**
     * Stays set after the member-count poll errors, so startAccountTimer will not poll again until
     * stopAccountTimer clears it.
     */
    private Subscription mChatRoomAccountSubscription;
    //endregion

    private Object lockObject = new Object();

    /**
     * Only the chat-room DAO is built here; the broadcast and charging DAOs are created on first
     * use.
     */
    public Monitor(IMemberChangeCallback memberChangeCallback, ILiveStateChangeCallback liveStateChangeCallback) {
        chatRoomAccountDao = new ChatRoomAccountDao();
        this.mMemberChangeCallback = memberChangeCallback;
        this.mLiveStateChangeCallback = liveStateChangeCallback;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /******************************************************
     * ChatRoomAccountDao
     ******************************************************/
    @Override
    public void startAccountTimer(String identify) {
        // While a member-count poll exists the call does nothing, so the identify given by a later
        // call is ignored until stopAccountTimer runs.
        if (mChatRoomAccountSubscription != null) {

        } else {
            if (mChatRoomAccountSubscription != null && !mChatRoomAccountSubscription.isUnsubscribed()) {
                mChatRoomAccountSubscription.unsubscribe();
            }
            // The interval comes from SmartLiveComConfig and is passed straight through to the
            // DAO's polling observable.
            int requestInterval = SmartLiveComConfig.getsSmartLiveMemberAccountRequestInterval();
            AppDebugUtils.logd(TAG, "聊天室人数-轮询间隔：" + requestInterval);
            // doOnUnsubscribe logs when the poll is torn down, whether by stopAccountTimer or by
            // the subscriber finishing.
            mChatRoomAccountSubscription = chatRoomAccountDao.getObservableByPolling(requestInterval, identify)
                    .doOnUnsubscribe(new Action0() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void call() {
                            AppDebugUtils.logd(TAG, "聊天室人数-结束人数轮询");
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Integer>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error is reported as a member count of -1, so the callback must
                            // treat negative counts as unknown.
                            if (mMemberChangeCallback != null) {
                                mMemberChangeCallback.onMemberChange(-1);
                            }
                        }

                        @Override
                        public void onNext(Integer memberCount) {
                            if (mMemberChangeCallback != null) {
                                mMemberChangeCallback.onMemberChange(memberCount);
                            }
                        }
                    });
        }
    }

    @Override
    public void stopAccountTimer() {
        // Clearing the field is what lets a later startAccountTimer start a new poll.
        if (mChatRoomAccountSubscription != null) {
            mChatRoomAccountSubscription.unsubscribe();
            mChatRoomAccountSubscription = null;
        }
    }

    /******************************************************
     * 无直播自检
     *****************************************************/

    @Override
    public void startLiveCheck(int type, final int bid) {
        // The type and bid fix the DAO only when it is first created here; the bid passed on each
        // call is still what onNext compares against.
        if (mVideoLiveBroadcastDao == null) {
            mVideoLiveBroadcastDao = IVideoLiveBroadcastDao.newInstance(type,
                    String.valueOf(bid));
        }
        // Polling starts only when the field is null. stopLiveCheck clears it, and so does an error,
        // after which a new call starts the poll again.
        if (mPollingBroadcastSubscription == null) {
            AppDebugUtils.logd(getClass().getSimpleName(), "无直播自检-开始");
            // No observeOn is applied, so onNext and onError run on the DAO's thread, and
            // callbacks fired here must cope with that thread.
            mPollingBroadcastSubscription = mVideoLiveBroadcastDao.getObservableByPolling()
                    .subscribe(new Subscriber<VideoLiveBroadcast>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            AppDebugUtils.logd(getClass().getSimpleName(), "无直播自检-出错，错误信息为：" + throwable);
                            // Clearing the field on error lets the next startLiveCheck start the
                            // poll again.
                            mPollingBroadcastSubscription = null;
                        }

                        @Override
                        public void onNext(VideoLiveBroadcast videoLiveBroadcast) {
                            AppDebugUtils.logd(getClass().getSimpleName(), "无直播自检-通知界面，开始");
                            // Null results and results that are not yet living are ignored, and
                            // the poll keeps running until one is living.
                            if (videoLiveBroadcast != null) {
                                synchronized (lockObject) {
                                    if (videoLiveBroadcast.isLiving()) {//原来未直播，现在已直播
                                        String playPath = videoLiveBroadcast.getPlayPath();
                                        // An empty play path is only logged; the poll is not
                                        // stopped, so a later tick can still deliver a usable
                                        // address.
                                        if (StringUtils.isEmpty(playPath)) {
                                            AppDebugUtils.logd(getClass().getSimpleName(), "无直播自检-通知界面，播放地址为空,退出");
                                        } else {
                                            // Same bid: the room reloads with the new broadcast. A
                                            // different bid: the room is told to exit. Either way
                                            // the check then stops.
                                            if (videoLiveBroadcast.getBid() == bid) {
                                                AppDebugUtils.logd(getClass().getSimpleName(), "无直播自检-通知界面，获取播放地址,重新加载");
                                                mLiveStateChangeCallback.onLiveStateChange(videoLiveBroadcast);
                                            } else if (videoLiveBroadcast.getBid() != bid) {
                                                AppDebugUtils.logd(getClass().getSimpleName(), "无直播自检-通知界面，直播间bid有变化，执行退出直播间。旧bid=" + bid + "，新bid = " + videoLiveBroadcast.getBid());
                                                mLiveStateChangeCallback.onExit();
                                            }
                                            // stopLiveCheck takes lockObject again while this
                                            // thread already holds it; Java monitors are
                                            // reentrant, so this does not deadlock.
                                            stopLiveCheck();
                                        }
                                    }
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void stopLiveCheck() {
        AppDebugUtils.logd(TAG, "无直播自检-结束");
        // The field is checked again under the lock, because onNext on the DAO thread may stop the
        // poll and clear the field in between.
        if (mPollingBroadcastSubscription != null) {
            AppDebugUtils.logd(getClass().getSimpleName(), "无直播自检-轮询停止");
            synchronized (lockObject) {
                if (mPollingBroadcastSubscription != null) {
                    mPollingBroadcastSubscription.unsubscribe();
                    mPollingBroadcastSubscription = null;
                }
            }
        }
    }

    /******************************************************
     * LiveChargingMaintainDao
     *****************************************************/
    @Override
    public void maintainChargeTimer(int bid, String hid, int watchType) {
        AppDebugUtils.logd("Monitor", "计费-轮询开始");
        // Created once and reused for every later charging poll.
        if (mLiveChargingMaintainDao == null) {
            mLiveChargingMaintainDao = new LiveChargingMaintainDao();
        }
        // An existing poll is kept as it is, so a later call's bid, hid and watchType are not
        // applied until stopChargeTimer runs.
        if (mLiveChargingMaintainSubscription != null) {
            AppDebugUtils.logd("Monitor", "计费-轮询开始,发现存在轮询");
        } else {
            // The bid is sent as a string, and hid and watchType are passed on unchanged to each
            // polling request.
            mLiveChargingMaintainSubscription = mLiveChargingMaintainDao.getObservableByPolling(String.valueOf(bid),
                    hid, watchType)
                    .doOnUnsubscribe(new Action0() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void call() {
                            AppDebugUtils.logd("Monitor", "计费-轮询结束");
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<PlayParams>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        // Monitor uses nothing this poll emits; its completion, errors and results
                        // are all ignored.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(PlayParams playParams) {
                        }
                    });
        }
    }

    @Override
    public void stopChargeTimer(int bid, String hid, int watchType) {
        //发送计费停止协议
        AppDebugUtils.logd("Monitor", "计费-发送结束指令");
        // The poll is stopped first, and the finish request below is then sent even if no charging
        // poll was running.
        if (mLiveChargingMaintainSubscription != null) {
            mLiveChargingMaintainSubscription.unsubscribe();
            mLiveChargingMaintainSubscription = null;
        }
        LiveChargingFinishDao liveChargingFinishDao = new LiveChargingFinishDao();
        // The finish request's Subscription is not kept, so it cannot be cancelled here; its
        // results are only logged, and without observeOn they arrive on the DAO's thread.
        liveChargingFinishDao.getObservable(String.valueOf(bid), hid, watchType).subscribe(new Subscriber<PlayParams>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                AppDebugUtils.logd(TAG, "计费-结束请求-post-失败 " + e.getMessage());
            }

            @Override
            public void onNext(PlayParams playParams) {
                AppDebugUtils.logd(TAG, "计费-结束请求-post-成功 ");
            }
        });
    }

}
