/*
 * Callbacks for the stages of playback: start, stop, completion, loading, and a general state
 * change carrying a code and a message.
 */
package com.nd.sdp.liveplay.common.event;

public interface VideoLiveStateListener {
    void onLiveStartPlay(Object event);

    void onLiveStopPlay(Object event);

    void onLiveCompleted(Object event);

    void onLiveLoading(Object event);

    void onLiveStateChange(Object event, int evt, String msg);
}
