/*
 * Base for one media player: subclasses supply the display and the playback controls, while this
 * class holds the validated configuration and three listener lists. The manager passes each
 * network event to onNetWorkChange, which tags it with a code and tells every non-null network
 * listener. The error and state listener lists are only stored and handed out here, so notifying
 * them falls to subclasses. initVideoLivePlayConfiguration must run before changePlayPath or any
 * other use of the configuration, which stays null until then.
 */
package com.nd.sdp.liveplay.common.core;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.liveplay.common.core.config.VideoLivePlayConfiguration;
import com.nd.sdp.liveplay.common.core.view.VideoLiveDisplay;
import com.nd.sdp.liveplay.common.event.VideoLiveErrorListener;
import com.nd.sdp.liveplay.common.event.VideoLiveNetworkListener;
import com.nd.sdp.liveplay.common.event.VideoLiveStateListener;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;
import com.nd.sdp.liveplay.common.network.event.ConnectivityChanged;
import com.nd.sdp.liveplay.common.network.event.WifiSignalStrengthChanged;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class VideoLiveMediaPlayer<T extends VideoLiveDisplay, C extends VideoLivePlayConfiguration> {
    protected T videoLiveDisplay;
    protected C videoLivePlayConfiguration;

    /**
     * Linked lists with no locking, handed out live by the getters, so callers change the same
     * lists the player notifies.
     */
    private List<VideoLiveErrorListener> videoLiveErrorListeners = new LinkedList<>();
    private List<VideoLiveStateListener> videoLiveInfoListeners = new LinkedList<>();
    private List<VideoLiveNetworkListener> videoLiveNetworkListeners = new LinkedList<>();

    public VideoLiveMediaPlayer() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public abstract void initVideoLiveDisplay(@NonNull Context context) throws BaseVideoLiveError;

    /**
     * An invalid configuration throws before anything is stored, so any earlier configuration
     * stays in place. A null argument throws NullPointerException at isValid.
     */
    public void initVideoLivePlayConfiguration(C videoLivePlayConfiguration) throws BaseVideoLiveError {
        if (!videoLivePlayConfiguration.isValid()) {
            throw new BaseVideoLiveError("播放参数有误");
        }
        this.videoLivePlayConfiguration = videoLivePlayConfiguration;
    }

    public abstract void destoryPlayer() throws BaseVideoLiveError;

    public abstract void play() throws BaseVideoLiveError;

    public abstract void stop() throws BaseVideoLiveError;

    public abstract void pause() throws BaseVideoLiveError;

    public abstract void resume() throws BaseVideoLiveError;

    public abstract void seekTo(int time) throws BaseVideoLiveError;

    public abstract boolean isPlaying();

    public abstract void reset() throws BaseVideoLiveError;

    public abstract void enableHardwareAccelerate(boolean enable) throws BaseVideoLiveError;

    public abstract void startRecord(String folder) throws BaseVideoLiveError;

    public abstract void stopRecord();

    public T getVideoLiveDisplay() {
        return videoLiveDisplay;
    }

    public void onNetWorkChange(Object event){
        List<VideoLiveNetworkListener> tempListeners = getVideoLiveNetworkListeners();
        if (tempListeners != null) {
            // A copy, so a listener may add or remove listeners while it is told.
            for (VideoLiveNetworkListener lis : new ArrayList<>(tempListeners)) {
                if (lis != null) {
                    // 1: connectivity changed, 2: wifi signal strength changed
                    int what = 0;
                   if(event instanceof ConnectivityChanged){
                       what  = 1;
                   }else if(event instanceof WifiSignalStrengthChanged){
                       what  = 2;
                   }
                    // An event of neither type still reaches the listeners, with code 0; the third
                    // argument is always null here.
                    lis.onNetworkChange(what, event, null);
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect later notifications.
     */
    public List<VideoLiveErrorListener> getVideoLiveErrorListeners() {
        return videoLiveErrorListeners;
    }

    public void addVideoLiveErrorListener(VideoLiveErrorListener videoLiveErrorListener) {
        videoLiveErrorListeners.add(videoLiveErrorListener);
    }

    public void removeVideoLiveErrorListener(VideoLiveErrorListener videoLiveErrorListener) {
        videoLiveErrorListeners.remove(videoLiveErrorListener);
    }

    public List<VideoLiveStateListener> getVideoLiveStateListeners() {
        return videoLiveInfoListeners;
    }

    public void addVideoLiveStateListener(VideoLiveStateListener videoLiveInfoListener) {
        videoLiveInfoListeners.add(videoLiveInfoListener);
    }

    public void removeVideoLiveStateListener(VideoLiveStateListener videoLiveInfoListener) {
        videoLiveInfoListeners.remove(videoLiveInfoListener);
    }

    public List<VideoLiveNetworkListener> getVideoLiveNetworkListeners() {
        return videoLiveNetworkListeners;
    }

    public void addVideoLiveNetworkListener(VideoLiveNetworkListener videoLiveNetworkListener) {
        // Duplicates are kept: a listener added twice is told of each network change twice, and
        // one remove drops only one occurrence.
        videoLiveNetworkListeners.add(videoLiveNetworkListener);
    }

    public void removeVideoLiveNetworkListener(VideoLiveNetworkListener videoLiveNetworkListener) {
        videoLiveNetworkListeners.remove(videoLiveNetworkListener);
    }

    public C getVideoLivePlayConfiguration() {
        return videoLivePlayConfiguration;
    }

    /**
     * Writes into the stored configuration in place; with no configuration set yet, this throws
     * NullPointerException.
     */
    public void changePlayPath(final String path) {
        videoLivePlayConfiguration.setPlayPath(path);
    }
}
