package com.nd.sdp.liveplay.common.event;

public interface VideoLiveNetworkListener {
    /** what: 1 connectivity changed, 2 wifi signal strength changed. */
    void onNetworkChange(int what, Object event, String msg);
}
