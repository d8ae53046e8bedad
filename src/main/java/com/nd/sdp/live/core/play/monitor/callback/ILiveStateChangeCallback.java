package com.nd.sdp.live.core.play.monitor.callback;

import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

public interface ILiveStateChangeCallback {
    /** The broadcast is live again, with its new play params. */
    void onLiveStateChange(VideoLiveBroadcast broadcast);

    /** Another broadcast took this one's place: leave. */
    void onExit();
}
