/*
 * Bus event with no data, posted when the wifi signal strength changes.
 */
package com.nd.sdp.liveplay.common.network.event;

public class WifiSignalStrengthChanged {
}
