/*
 * Drives a live-broadcast screen: start() loads a VideoLiveBroadcast through an
 * IVideoLiveBroadcastDao chosen by whether a broadcast was passed in, stores it, pushes it to the
 * view's chat room and player parts, and starts the Monitor's member-count and charge timers. The
 * Monitor calls back into this presenter through onMemberChange, onLiveStateChange and onExit.
 * switchVideoRate and onLiveStateChange replace the stored broadcast's play data. Most methods
 * read mVideoLiveBroadcast through getBroadcast() and do nothing while it is null, so start() must
 * deliver a broadcast first. destory() unsubscribes and stops the Monitor's timers.
 */
package com.nd.sdp.live.core.play.presenter;

import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.play.dao.ChatRoomAccountDao;
import com.nd.sdp.live.core.play.dao.IVideoLiveBroadcastDao;
import com.nd.sdp.live.core.play.dao.LiveChargingStartDao;
import com.nd.sdp.live.core.play.entity.PlayParams;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.core.play.monitor.Monitor;
import com.nd.sdp.live.core.play.monitor.callback.ILiveStateChangeCallback;
import com.nd.sdp.live.core.play.monitor.callback.IMemberChangeCallback;
import com.nd.sdp.live.impl.play.view.UserRemindLayout;

import java.text.DecimalFormat;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 视频聊天室presenter
 */
public class LivePlayerMainPresenter implements LivePlayerMainContract.Presenter, IMemberChangeCallback, ILiveStateChangeCallback {

    /**
     * Log tag passed to every AppDebugUtils call in this class.
     */
    private String TAG = "LivePlayerMainPresenter";
    private LivePlayerMainContract.View callback;
    /**
     * Holds the start() request only until its first item or error, when onCompleted clears it, so
     * destory() unsubscribes only a request that has not answered yet.
     */
    private Subscription mStartBroadcastSubscription;
    /**
     * Null until start() delivers a broadcast; later replaced by onLiveStateChange or updated by
     * switchVideoRate.
     */
    private VideoLiveBroadcast mVideoLiveBroadcast;
    /**
     * START_FROM_LIST when start() got a broadcast, else START_FROM_CMP; it is also passed to the
     * Monitor's live check in notifyPlayState.
     */
    private int startStyle;
    private IVideoLiveBroadcastDao videoLiveBroadcastDao;
    private Monitor mMonitor;

    public LivePlayerMainPresenter(LivePlayerMainContract.View callback) {
        this.callback = callback;
        // The presenter is passed as both callbacks the Monitor takes, so member counts,
        // live-state changes and exit requests all arrive here.
        mMonitor = new Monitor(this, this);
    }

    /**
     * 获取转播详情
     */
    @Override
    public void start(VideoLiveBroadcast obj) {
        // A non-null argument supplies the bid for the dao; with null, the dao gets an empty id
        // and the START_FROM_CMP style.
        startStyle = obj != null ? IVideoLiveBroadcastDao.START_FROM_LIST : IVideoLiveBroadcastDao.START_FROM_CMP;
        videoLiveBroadcastDao = IVideoLiveBroadcastDao.newInstance(startStyle, obj != null ? String.valueOf(obj.getBid()) : "");
        // Results are observed on the Android main thread because the handlers update the view.
        mStartBroadcastSubscription = videoLiveBroadcastDao.getObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<VideoLiveBroadcast>() {
            @Override
            public void onCompleted() {
                mStartBroadcastSubscription = null;
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null && callback.canOperateView()) {
                    // Both the chat room and the player part get the same error, so each can show
                    // its own failed state.
                    callback.refreshChatRoomMsg(null, new BaseException(e.getMessage()));
                    callback.refreshLivePlayFragment(null, new BaseException(e.getMessage()));
                }
                // Clears the subscription field so destory() does not unsubscribe a request that
                // has already ended.
                this.onCompleted();
            }

            @Override
            public void onNext(VideoLiveBroadcast broadcast) {
                mVideoLiveBroadcast = broadcast;
                if (callback != null && callback.canOperateView()) {
                    // When the chat room is disabled in SmartLiveComConfig, the chat part gets an
                    // error along with the broadcast instead of a null error.
                    callback.refreshChatRoomMsg(broadcast, SmartLiveComConfig.isSmartLiveChatRoomEnable() ? null : new BaseException(""));
                    callback.refreshLivePlayFragment(broadcast, null);
                }

                // Member counting starts for every loaded broadcast, but the charge timer below
                // starts only while it is live.
                mMonitor.startAccountTimer(String.valueOf(broadcast.getBid()));//获取人数
                if (broadcast.isLiving()) {
                    mMonitor.maintainChargeTimer(broadcast.getBid(), broadcast.getHid(), broadcast.getCurrentWatchType());//获取流信息
                }

                if (callback != null) {
                    // This call is checked only against a null view, not canOperateView as the two
                    // refresh calls above are.
                    callback.notifySwitchVideoRate(mVideoLiveBroadcast, null);
                }
                // The first broadcast is treated as the whole result; the subscription field is
                // cleared even if the dao emits more.
                this.onCompleted();
            }
        });
    }
    /**
     * Does nothing until start() has stored a broadcast; the subscription is not kept, so
     * destory() cannot cancel this request.
     */
    @Override public void requestRoomAccount() {
        AppDebugUtils.logd(TAG, "登陆成功，请求聊天室人数");
        if (mVideoLiveBroadcast != null) {
            String bid = String.valueOf(mVideoLiveBroadcast.getBid());
            ChatRoomAccountDao chatRoomAccountDao = new ChatRoomAccountDao();
            chatRoomAccountDao.getObservable(bid).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
                @Override public void onCompleted() {
                }

                @Override public void onError(Throwable e) {
                    if (callback != null && callback.canOperateView()) {
                        callback.refreshChatRoomAccount(null, new BaseException(e.getMessage()));
                    }
                    this.onCompleted();
                }

                @Override public void onNext(Integer integer) {
                    if (callback != null && callback.canOperateView()) {
                        // The count is shown through translate, e.g. 25000 becomes "2.50 w".
                        callback.refreshChatRoomAccount(translate(integer), null);
                    }
                    this.onCompleted();
                }
            });
        }
    }

    @Override
    public void switchVideoRate( int watch_type) {
        AppDebugUtils.logd(TAG, "switchVideoRate start ");
        if (getBroadcast() == null) {
            AppDebugUtils.loges(TAG, "switchVideoRate getBroadcast() is null");
            return;
        }
        if (watch_type == getBroadcast().getCurrentWatchType()) {
            AppDebugUtils.loges(TAG, "switchVideoRate 选择相同的码率");
            return;
        }

        // Charging for the current watch type is stopped before the new rate is requested; if the
        // request fails it is not restarted here.
        mMonitor.stopChargeTimer(getBroadcast().getBid(), getBroadcast().getHid(), getBroadcast().getCurrentWatchType());
        LiveChargingStartDao requestPlayParamsDao = new LiveChargingStartDao();
        requestPlayParamsDao.getObservable(String.valueOf(getBroadcast().getBid()), watch_type).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<PlayParams>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {
                AppDebugUtils.loges(this.getClass().getSimpleName(), e.getMessage());
                if (callback != null && callback.canOperateView()) {
                    callback.notifySwitchVideoRate(null, new BaseException( e != null  ?  e.getMessage() : "" ));
                }
            }

            @Override public void onNext(PlayParams playParams) {
                // Null or invalid params are replaced by an empty PlayParams and the charge timer
                // stopped above stays stopped; only valid params restart it with their hid and
                // watch type.
                if (playParams == null || !playParams.isVaild()) {
                    AppDebugUtils.loges(TAG, "switchVideoRate get PlayParams is null");
                    playParams = new PlayParams();
                } else {
                    mMonitor.maintainChargeTimer(getBroadcast().getBid(), playParams.getHid(), playParams.getCurrentWatchType());
                }
                // mVideoLiveBroadcast was non-null when the request began, checked through
                // getBroadcast() at the top.
                mVideoLiveBroadcast.setPlayParams(playParams);
                if (callback != null && callback.canOperateView()) {
                    callback.notifySwitchVideoRate(getBroadcast(), null);
                }
            }
        });
    }

    @Override
    public int getStartStyle() {
        return startStyle;
    }

    @Override
    public VideoLiveBroadcast getBroadcast() {
        return mVideoLiveBroadcast;
    }

    @Override
    public void notifyPlayState(UserRemindLayout.Style style) {
        // Only LIVE_CLOSED acts, and only once a broadcast is loaded: charging stops and the
        // Monitor starts a live check for this start style and bid.
        if (getBroadcast() != null && style == UserRemindLayout.Style.LIVE_CLOSED) {
            mMonitor.stopChargeTimer(getBroadcast().getBid(), getBroadcast().getHid(), getBroadcast().getCurrentWatchType());
            mMonitor.startLiveCheck(getStartStyle(), getBroadcast().getBid());
        }
    }

    @Override
    public void destory() {
        // The start() request is cancelled first, then the Monitor timers; the charge timer needs
        // the broadcast's ids, so it is stopped only if one was loaded.
        if (mStartBroadcastSubscription != null) mStartBroadcastSubscription.unsubscribe();
        mMonitor.stopLiveCheck();
        mMonitor.stopAccountTimer();
        if (getBroadcast() != null) {
            mMonitor.stopChargeTimer(getBroadcast().getBid(), getBroadcast().getHid(), getBroadcast().getCurrentWatchType());
        }
    }

    @Override public void onMemberChange(int sum) {
        if (callback != null && callback.canOperateView()) {
            // A count of zero or less is reported to the view as an error instead of being shown.
            if (sum > 0) {
                callback.refreshChatRoomAccount(translate(sum), null);
            } else {
                callback.refreshChatRoomAccount(null, new BaseException("member sum error..."));
            }
        }
    }

    /**
     * Formats a member count: empty for zero or less, the plain number up to 10000, and above that
     * the count in ten-thousands with two decimals and " w". E.g. 12345 gives 1.2345, formatted
     * "1.23 w"; 10000 stays "10000". Any exception is logged and gives "".
     */
    private String translate(int sum) {
        try {
            String account = "";
            if (sum <= 0) {
                return account;
            }

            if (sum > 10000) {
                float finalAccount = sum / (10000.0F);
                // Pattern ".00" always shows two fraction digits, using the default locale's
                // decimal separator.
                DecimalFormat decimalFormat = new DecimalFormat(".00");
                account = decimalFormat.format(finalAccount) + " w";
            } else {
                account = String.valueOf(sum);
            }
            return account;
        } catch (Exception e) {
            AppDebugUtils.loges(this.getClass().getSimpleName(), e);
        }
        return "";
    }


    @Override public void onLiveStateChange(VideoLiveBroadcast broadcast) {
        // Takes the Monitor's newer broadcast and restarts charging for its ids; a null broadcast
        // skips the timer and is passed to the view as is.
        mVideoLiveBroadcast = broadcast;
        if (getBroadcast() != null) {
            mMonitor.maintainChargeTimer(getBroadcast().getBid(), getBroadcast().getHid(), getBroadcast().getCurrentWatchType());//获取流信息
        }
        if (callback != null && callback.canOperateView()) {
            callback.notifySwitchVideoRate(mVideoLiveBroadcast, null);
        }
    }

    @Override public void onExit() {
        // Forwards the Monitor's exit request to the view, only while the view can still be
        // operated.
        if (callback != null && callback.canOperateView()) {
            callback.forceExit();
        }
    }
}
