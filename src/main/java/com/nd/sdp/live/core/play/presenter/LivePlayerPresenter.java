/*
 * Wraps one player of the shared VideoLivePlayKit, found by playName, for a view that shows status
 * through UserRemindLayout styles. The constructor stores a play configuration holding the URL and
 * inits the kit. preview() attaches the player to the view's container and registers this
 * presenter as its error, network and state listener; destory() removes those listeners before
 * destroying the player. play, pause, resume and reset delegate to the kit by name, and
 * reLoadPlayPath swaps the URL on a running player. Player events come back through the listener
 * methods, which turn them into remind styles, a banner change or network messages.
 */
package com.nd.sdp.live.core.play.presenter;

import android.content.Context;
import android.view.View;

import com.nd.liveplay.core.config.VideoLivePlayConfigurationImp;
import com.nd.sdp.live.R;
import com.nd.sdp.live.SmartLiveComponent;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.impl.play.view.UserRemindLayout;
import com.nd.sdp.liveplay.common.VideoLivePlayKit;
import com.nd.sdp.liveplay.common.core.VideoLiveMediaPlayer;
import com.nd.sdp.liveplay.common.core.config.VideoLivePlayConfiguration;
import com.nd.sdp.liveplay.common.event.VideoLiveErrorListener;
import com.nd.sdp.liveplay.common.event.VideoLiveNetworkListener;
import com.nd.sdp.liveplay.common.event.VideoLiveStateListener;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;
import com.nd.sdp.liveplay.common.network.NetworkChecker;
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;
import com.nd.sdp.liveplay.common.network.event.ConnectivityChanged;
import com.nd.smartcan.commons.util.language.StringUtils;

public class LivePlayerPresenter implements LivePlayerContract.Presenter, VideoLiveErrorListener, VideoLiveStateListener, VideoLiveNetworkListener {
    /**
     * Name under which the kit keeps this player; every kit call passes it.
     */
    private String playName;
    private Context context;
    private LivePlayerContract.View callback;
    private NetworkChecker networkChecker;
    /**
     * Holds the current play path; hasPlayPath and reLoadPlayPath read it.
     */
    private VideoLivePlayConfiguration playConfigurationImp;
    private VideoLivePlayKit videoLivePlayKitImp;

    public LivePlayerPresenter(Context context, String playName, LivePlayerContract.View callback, String gotUrl) {
        AppDebugUtils.logd(this.getClass().getSimpleName(), "LivePlayerPresenter start : playPath = " + gotUrl);
        this.context = context;
        this.callback = callback;
        this.playName = playName;
        // The configuration is built before the kit is fetched; nothing plays until preview() or
        // play() is called.
        initLivePlayConfiguration(gotUrl);

        networkChecker = new NetworkChecker(context);
        videoLivePlayKitImp = SmartLiveComponent.getVideoLivePlayKit();
        // initKit runs each time a presenter is built, with this context.
        videoLivePlayKitImp.initKit(context);
    }

    /**
     * Builds a fresh configuration on each call; initLivePlayConfiguration passes media type 0.
     */
    private VideoLivePlayConfiguration constructPlayConfiguration(String gotUrl, int mediaType) {
        VideoLivePlayConfiguration videoLivePlayConfiguration = new VideoLivePlayConfigurationImp();
        videoLivePlayConfiguration.setPlayPath(gotUrl);
        videoLivePlayConfiguration.put("KEY_MEDIA_TPYE", mediaType);
        videoLivePlayConfiguration.put("KEY_ALLOW_MOBILE_NET", 1);//允许移动网络播放
        return videoLivePlayConfiguration;
    }

    /**
     * Replaces the whole configuration, dropping any path set earlier by reLoadPlayPath.
     */
    @Override public void initLivePlayConfiguration(String gotUrl) {
        this.playConfigurationImp = constructPlayConfiguration(gotUrl, 0);
    }

    @Override
    public void preview() {
        // A missing path already shows LIVE_CLOSED inside checkRtmpUrl, so nothing more is shown
        // here.
        if (checkRtmpUrl("preview") && videoLivePlayKitImp != null && callback != null) {
            callback.remindUser(UserRemindLayout.Style.LIVE_LOADING);
            videoLivePlayKitImp.preview(context, playName, playConfigurationImp, callback.getPlayerContainerViewGroup());
            // Listeners are added only after preview(); if the kit has no player under playName,
            // none are registered and no player events reach this presenter.
            VideoLiveMediaPlayer player = videoLivePlayKitImp.getVideoLiveMediaPlayer(playName);
            if (player != null) {
                player.addVideoLiveErrorListener(this);
                player.addVideoLiveNetworkListener(this);
                player.addVideoLiveStateListener(this);
            } else {
                AppDebugUtils.loges(this.getClass().getSimpleName(), "when preview , player==null");
            }
        }
    }

    /**
     * Returns whether a play path is set; when it is not, it logs with the caller's tag and shows
     * LIVE_CLOSED, so callers need only return.
     */
    private boolean checkRtmpUrl(String tag) {
        boolean rtmpUrl = true;
        if (!hasPlayPath()) {
            AppDebugUtils.loges(this.getClass().getSimpleName(), tag + "：播放地址没有");
            rtmpUrl = false;
            if (callback != null) {
                callback.remindUser(UserRemindLayout.Style.LIVE_CLOSED);
            }
        }
        return rtmpUrl;
    }

    @Override
    public void play() {
        AppDebugUtils.logd(this.getClass().getSimpleName(), "LivePlayerPresenter play");
        if (!checkRtmpUrl("play")) {
            return;
        }
        if (callback != null) {
            // Loading is shown before play is called; onLiveStartPlay or onError replaces it.
            callback.remindUser(UserRemindLayout.Style.LIVE_LOADING);
        }

        if (videoLivePlayKitImp != null) {
            try {
                // A play error (no player for playName) is shown as LOAD_FAIL, as a player error is.
                videoLivePlayKitImp.play(playName);
            } catch (BaseVideoLiveError e) {
                onError(e, null);
            }
        }
    }

    @Override
    public void reset() {
        AppDebugUtils.logd(this.getClass().getSimpleName(), "LivePlayerPresenter reset  ");
        if (videoLivePlayKitImp != null) {
            try {
                // Errors are only printed, so reLoadPlayPath still goes on to set the path and
                // play.
                videoLivePlayKitImp.reset(playName);
            } catch (BaseVideoLiveError e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void pause() {
        AppDebugUtils.logd(this.getClass().getSimpleName(), "LivePlayerPresenter pause  ");
        // Unlike play(), a missing path is skipped silently with no remind shown.
        if (hasPlayPath() && videoLivePlayKitImp != null) {
            try {
                videoLivePlayKitImp.pause(playName);
            } catch (BaseVideoLiveError e) {
                AppDebugUtils.loges(this.getClass().getSimpleName(), e);
            }
        }
    }

    @Override
    public void resume() {
        AppDebugUtils.logd(this.getClass().getSimpleName(), "LivePlayerPresenter resume  ");
        if (hasPlayPath() && videoLivePlayKitImp != null) {
            try {
                videoLivePlayKitImp.resume(playName);
            } catch (BaseVideoLiveError e) {
                AppDebugUtils.loges(this.getClass().getSimpleName(), e);
            }
        }
    }

    @Override
    public void reLoadPlayPath(String params) {
        // params must be non-null; checkRtmpUrl here checks the old path, while play() below
        // checks the new one.
        if (checkRtmpUrl("reLoadPlayPath")) {
            if (params.equals(playConfigurationImp.getPlayPath())) {//如果是相同的播放地址，则不需要切换码率
                // Clears the remind and keeps the current stream running.
                callback.remindUser(UserRemindLayout.Style.NONE);
                AppDebugUtils.loges(this.getClass().getSimpleName(), "播放地址相同");
                return;
            }
            // The order matters. Reset the running stream, store the new path so later equality
            // and hasPlayPath checks see it, point the player (if there is one yet) at it, then play.
            reset();
            playConfigurationImp.setPlayPath(params);
            if (videoLivePlayKitImp != null && videoLivePlayKitImp.getVideoLiveMediaPlayer(playName) != null) {
                videoLivePlayKitImp.getVideoLiveMediaPlayer(playName).changePlayPath(params);
            }
            play();
        }

    }

    @Override
    public boolean hasNet() {
        // networkChecker is built in the constructor, so this works before preview().
        return networkChecker.isOnline(context);
    }

    @Override
    public void destory() {
        AppDebugUtils.logd(this.getClass().getSimpleName(), "LivePlayerPresenter destory");

        try {
            if (videoLivePlayKitImp != null) {
                // Listeners are removed first, so this presenter is no longer registered when the
                // player is destroyed.
                VideoLiveMediaPlayer player = videoLivePlayKitImp.getVideoLiveMediaPlayer(playName);
                if (player != null) {
                    player.removeVideoLiveErrorListener(this);
                    player.removeVideoLiveNetworkListener(this);
                    player.removeVideoLiveStateListener(this);
                } else {
                    AppDebugUtils.loges(this.getClass().getSimpleName(), "method(destory),get player==null");
                }

                // Runs even when no player was found; a BaseVideoLiveError from it is caught and
                // logged below.
                videoLivePlayKitImp.destory(playName);
            }
        } catch (BaseVideoLiveError e) {
            AppDebugUtils.loges(this.getClass().getSimpleName(), e);
        }
    }

    @Override
    public boolean hasPlayPath() {
        // True only for a non-empty path in the current configuration.
        return !StringUtils.isEmpty(playConfigurationImp.getPlayPath());
    }


    @Override
    public void onError(BaseVideoLiveError e, Object extra) {
        AppDebugUtils.logd(this.getClass().getSimpleName(), "onError");
        if (callback != null) {
            // Every player error shows LOAD_FAIL; e and extra are not read.
            callback.remindUser(UserRemindLayout.Style.LOAD_FAIL);
        }
    }

    @Override
    public void onLiveStartPlay(Object event) {
        AppDebugUtils.logd(this.getClass().getSimpleName(), "onLiveStartPlay");
        if (callback != null) {
            callback.remindUser(UserRemindLayout.Style.NONE);
            // Playback has started: clears the remind and hides the banner.
            callback.bannerVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLiveStopPlay(Object event) {
        AppDebugUtils.logd(this.getClass().getSimpleName(), "onLiveStopPlay");
    }

    @Override
    public void onLiveCompleted(Object event) {
        AppDebugUtils.logd(this.getClass().getSimpleName(), "onLiveCompleted");
        if (callback != null && callback.canOperateView()) {
            // End of stream is shown as a closed live, only while the view can still be operated.
            callback.remindUser(UserRemindLayout.Style.LIVE_CLOSED);
        }
    }

    @Override
    public void onLiveLoading(Object event) {
        AppDebugUtils.logd(this.getClass().getSimpleName(), "onLiveLoading");
        if (callback != null && callback.canOperateView()) {
            callback.remindUser(UserRemindLayout.Style.LIVE_LOADING);
        }
    }

    @Override
    public void onLiveStateChange(Object event, int evt, String msg) {
        AppDebugUtils.logd(this.getClass().getSimpleName(), "onLiveStateChange");
    }

    @Override
    public void onNetworkChange(int what, Object o, String msg) {
        // 1: connectivity state changed
        if (what == 1) {
            // For what == 1 the payload is cast to ConnectivityChanged; any other type would throw
            // ClassCastException.
            ConnectivityChanged changed = (ConnectivityChanged) o;
            ConnectivityStatus connectivityStatus = changed.getConnectivityStatus();
            // Statuses other than mobile, offline and wifi send no message.
            if (callback != null && callback.canOperateView()) {
                if (connectivityStatus == ConnectivityStatus.MOBILE_CONNECTED) {
                    callback.onNetChange(R.string.live_remind_net_is_mobile);
                } else if (connectivityStatus == ConnectivityStatus.OFFLINE) {
                    callback.onNetChange(R.string.live_remind_net_is_off_line);
                } else if (connectivityStatus == ConnectivityStatus.WIFI_CONNECTED) {
                    callback.onNetChange(R.string.live_remind_net_is_connnection);
                }
            }
        }
    }
}
