/*
 * Holds only callback interfaces and the scaling and media-type enums; nothing here plays media.
 */
package com.alivc.player;

/** Stand-in (Alibaba player SDK, can't be had): the player's listener and option types. */
public interface MediaPlayer {

    interface MediaPlayerPreparedListener {
        void onPrepared();
    }

    interface MediaPlayerErrorListener {
        void onError(int what, int extra);
    }

    interface MediaPlayerInfoListener {
        void onInfo(int what, int extra);
    }

    interface MediaPlayerCompletedListener {
        void onCompleted();
    }

    interface MediaPlayerStopedListener {
        void onStopped();
    }

    enum VideoScalingMode {
        VIDEO_SCALING_MODE_SCALE_TO_FIT,
        VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
    }

    enum MediaType {
        Live,
        Vod
    }
}
