/*
 * Reads the active network from the system ConnectivityManager to tell whether the device is
 * online and whether that connection is wifi.
 */
package com.nd.sdp.liveplay.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The device's network state. */
public class NetworkChecker {
    private final ConnectivityManager connectivityManager;

    public NetworkChecker(Context context) {
        // Uses the application context, so the checker keeps no reference to an activity passed
        // in.
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isOnline(Context context) {
        // The manager is queried on each call, so the answer reflects the network at that moment;
        // no active network gives null, which counts as offline.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isWifi(Context context) {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // A connected network of any other type, such as mobile, returns false here.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
