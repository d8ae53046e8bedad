/*
 * Network states carried by ConnectivityChanged; NetworkEvents posts all of them except
 * WIFI_CONNECTED_HAS_NO_INTERNET.
 */
package com.nd.sdp.liveplay.common.network.constants;

public enum ConnectivityStatus {
    WIFI_CONNECTED,
    WIFI_CONNECTED_HAS_NO_INTERNET,
    MOBILE_CONNECTED,
    OFFLINE
}
