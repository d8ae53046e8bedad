package com.nd.sdp.live.core.play.monitor;

/** The play page's timers: viewer count, live check, watch session heartbeat. */
public interface IMonitor {
    void startAccountTimer(String identify);

    void stopAccountTimer();

    void startLiveCheck(int type, int bid);

    void stopLiveCheck();

    void maintainChargeTimer(int bid, String hid, int watchType);

    void stopChargeTimer(int bid, String hid, int watchType);
}
