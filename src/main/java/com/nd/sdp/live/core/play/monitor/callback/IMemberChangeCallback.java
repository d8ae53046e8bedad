package com.nd.sdp.live.core.play.monitor.callback;

public interface IMemberChangeCallback {
    /** sum: the viewer count, -1 when it could not be read. */
    void onMemberChange(int sum);
}
