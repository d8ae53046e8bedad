/*
 * Turns system broadcasts about connectivity and wifi signal strength into event objects posted
 * through a BusWrapper. register must be called to start receiving broadcasts, and unregister to
 * stop. The receiver classifies each broadcast with a NetworkChecker at the moment it arrives, so
 * each posted status reflects the network state then, not the broadcast's contents.
 */
package com.nd.sdp.liveplay.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;
import com.nd.sdp.liveplay.common.network.event.ConnectivityChanged;
import com.nd.sdp.liveplay.common.network.event.WifiSignalStrengthChanged;

/**
 * Tells the bus of the device's network changes: a ConnectivityChanged with the new status on each connectivity
 * change, a WifiSignalStrengthChanged on each wifi signal change.
 */
public class NetworkEvents {
    private final Context context;
    private final BusWrapper busWrapper;
    private final NetworkChecker networkChecker;

    /**
     * An RSSI change posts a signal event; any other action is treated as a connectivity change
     * and posts OFFLINE, WIFI_CONNECTED or MOBILE_CONNECTED, never WIFI_CONNECTED_HAS_NO_INTERNET.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.RSSI_CHANGED_ACTION.equals(intent.getAction())) {
                busWrapper.post(new WifiSignalStrengthChanged());
            } else if (!networkChecker.isOnline(context)) {
                busWrapper.post(new ConnectivityChanged(ConnectivityStatus.OFFLINE));
            } else {
                busWrapper.post(new ConnectivityChanged(networkChecker.isWifi(context)
                        ? ConnectivityStatus.WIFI_CONNECTED : ConnectivityStatus.MOBILE_CONNECTED));
            }
        }
    };

    public NetworkEvents(Context context, BusWrapper busWrapper) {
        // Keeps the application context, so the registered receiver is not tied to a short-lived
        // activity.
        this.context = context.getApplicationContext();
        this.busWrapper = busWrapper;
        this.networkChecker = new NetworkChecker(context);
    }

    public void register() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        context.registerReceiver(receiver, filter);
        // The instance itself is also registered with the bus, alongside the broadcast receiver.
        busWrapper.register(this);
    }

    public void unregister() {
        // Must follow a matching register call; Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered.
        context.unregisterReceiver(receiver);
        busWrapper.unregister(this);
    }

    /** Where the events go. */
    public interface BusWrapper {
        void register(Object object);

        void unregister(Object object);

        void post(Object event);
    }
}
